// Stand-in for the CSJ splash ad that the network serves: a plain placeholder view. It reports
// its show when it is attached to a window, its clicks, and, unless the app counts down itself,
// the end of its DISPLAY_MS display.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

class PlaceholderSplashAd implements TTSplashAd {
    static final long DISPLAY_MS = 5000L;

    final View view;
    final Handler handler = new Handler(Looper.getMainLooper());
    AdInteractionListener listener;
    boolean sdkCountdown = true;

    PlaceholderSplashAd(Context context) {
        view = TTAdManager.placeholderView(context);
        // Click and show always pass type 1; the SDK passes the served ad's interaction type.
        view.setOnClickListener(v -> listener.onAdClicked(v, 1));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(v, 1);
                if (sdkCountdown) {
                    handler.postDelayed(() -> listener.onAdTimeOver(), DISPLAY_MS);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public View getSplashView() {
        return view;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setNotAllowSdkCountdown() {
        sdkCountdown = false;
    }
}
