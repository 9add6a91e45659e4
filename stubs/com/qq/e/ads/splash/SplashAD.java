// Stand-in for GDT's splash ad (the ad network's SDK is not part of this project). It loads a
// placeholder ad, shows it in the container for DISPLAY_MS with a tick each second, and calls back
// on the main thread as the SDK does: a click on the ad gives onADClicked, the skip view or the
// end of the countdown onADDismissed.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAD {
    public static final long DISPLAY_MS = 5000L;

    private final Activity activity;
    private final View skipView;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining = DISPLAY_MS;
    private boolean dismissed;

    /**
     * appId, posId and fetchDelay are ignored here, while the SDK uses them to request the ad and
     * to time the fetch out.
     */
    public SplashAD(Activity activity, View skipView, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Loading never fails here and expires 30 minutes on, while the SDK requests an ad
                // and can report that none came.
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            }
        });
    }

    public void showAd(ViewGroup container) {
        TextView ad = new TextView(activity);
        ad.setText("GDT 广告");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x1e, 0x6f, 0xd9));
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (skipView != null) {
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        listener.onADPresent();
        tick();
    }

    private void tick() {
        if (dismissed) {
            return;
        }
        if (remaining <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(remaining);
        remaining -= 1000L;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 1000L);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
