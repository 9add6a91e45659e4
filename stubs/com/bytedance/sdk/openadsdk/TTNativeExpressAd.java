// Stand-in for a loaded CSJ express (banner) ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    void setSlideIntervalTime(int intervalMs);

    View getExpressAdView();
}
