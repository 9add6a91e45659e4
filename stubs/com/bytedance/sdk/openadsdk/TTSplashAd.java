// Stand-in for the CSJ splash ad (the ad network's SDK is not part of this project); see
// PlaceholderSplashAd for the ad that the stand-in loader serves.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    /**
     * The app counts the display down itself; the ad then never ends on its own.
     */
    void setNotAllowSdkCountdown();

    /**
     * The SDK's listener also has onAdSkip.
     */
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdTimeOver();
    }
}
