// Stand-in for a loaded GDT native express ad: a plain placeholder view with no video, so its media
// listener is kept but never called.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class NativeExpressADView extends TextView {
    private NativeExpressMediaListener mediaListener;

    public NativeExpressADView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        setMinimumHeight(150);
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Does nothing here, while in the GDT SDK render() lays out the ad and reports success or
     * failure to its listener.
     */
    public void render() {
    }
}
