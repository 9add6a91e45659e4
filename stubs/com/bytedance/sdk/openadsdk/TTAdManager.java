// Stand-in for the CSJ ad manager: its ad loader serves plain placeholder ads, calling back on the
// main thread as the network would; an empty code id fails the load.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

public class TTAdManager {
    /**
     * Returns a new loader that fetches nothing, unlike the SDK's, which requests ads over the
     * network.
     */
    public TTAdNative createAdNative(Context context) {
        return new PlaceholderAdNative(context);
    }

    static TextView placeholderView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1e, 0x5a, 0x96));
        view.setMinimumHeight(150);
        return view;
    }

    static class PlaceholderAdNative implements TTAdNative {
        final Context context;
        final Handler handler = new Handler(Looper.getMainLooper());

        PlaceholderAdNative(Context context) {
            this.context = context;
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            handler.post(() -> {
                // Only an empty code id fails, always with 40006; the SDK also fails on network
                // errors or no fill.
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onError(40006, "code id is empty");
                } else {
                    listener.onNativeExpressAdLoad(Collections.singletonList(new PlaceholderExpressAd(context)));
                }
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            handler.post(() -> {
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onError(40006, "code id is empty");
                    return;
                }
                PlaceholderRewardVideoAd ad = new PlaceholderRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
            // The timeout is ignored; the SDK fails the splash load once it passes.
            handler.post(() -> {
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onError(40006, "code id is empty");
                } else {
                    listener.onSplashAdLoad(new PlaceholderSplashAd(context));
                }
            });
        }
    }

    static class PlaceholderExpressAd implements TTNativeExpressAd {
        final View view;
        int slideIntervalTime;

        PlaceholderExpressAd(Context context) {
            view = placeholderView(context);
        }

        @Override
        public void setSlideIntervalTime(int intervalMs) {
            // Only stored; the SDK uses it to rotate the banner.
            slideIntervalTime = intervalMs;
        }

        @Override
        public View getExpressAdView() {
            return view;
        }
    }

    /** A reward "video" of no length: a screen with the placeholder and a close button. */
    static class PlaceholderRewardVideoAd implements TTRewardVideoAd {
        RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView ad = placeholderView(activity);
            ad.setOnClickListener(v -> listener.onAdVideoBarClick());
            Button close = new Button(activity);
            close.setText("Close");
            close.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onAdClose();
            });
            layout.addView(ad, new LinearLayout.LayoutParams(-1, 0, 1f));
            layout.addView(close);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            dialog.show();
            listener.onAdShow();
            // Completion is reported right on show, not when the video ends as in the SDK.
            listener.onVideoComplete();
        }
    }
}
