// Stand-in for the Mobius ad network's reward video: build() starts the load, which calls back on
// the main thread (an empty slot id fails it); show() puts up a placeholder "video" of no length,
// a screen with the ad and a close button.
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MobiusRewardVideo {
    public final int width;
    public final int height;
    public final String slotId;
    public MobiusRewardVideoListener listener;

    MobiusRewardVideo(Builder builder) {
        width = builder.width;
        height = builder.height;
        slotId = builder.slotId;
        listener = builder.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(slotId)) {
                listener.onLoadError(4001, "slot id is empty");
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        if (listener == null) {
            return;
        }
        MobiusRewardVideoListener shownListener = listener;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x6a, 0x1b, 0x9a));
        ad.setOnClickListener(v -> shownListener.onAdClicked());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            shownListener.onAdClose();
        });
        layout.addView(ad, new LinearLayout.LayoutParams(-1, 0, 1f));
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
        shownListener.onAdShown();
        shownListener.onVideoComplete();
        shownListener.onRewarded();
    }

    public void destroy() {
        listener = null;
    }

    public static class Builder {
        int width;
        int height;
        String slotId;
        MobiusRewardVideoListener listener;

        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setListener(MobiusRewardVideoListener listener) {
            this.listener = listener;
            return this;
        }

        public MobiusRewardVideo build() {
            return new MobiusRewardVideo(this);
        }
    }
}
