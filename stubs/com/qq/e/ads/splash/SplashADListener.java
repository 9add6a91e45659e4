// Stand-in for GDT's splash ad callbacks (the ad network's SDK is not part of this project).
package com.qq.e.ads.splash;

/**
 * Has no onNoAD or onADExposure, unlike the SDK's listener.
 */
public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADDismissed();
}
