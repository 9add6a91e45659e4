// Stand-in for the GDT native express ad loader: serves placeholder views on the main thread; an
// empty position id gets onNoAD.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * No request is made here: any non-empty position id gets count placeholder views, while the
     * SDK fetches ads over the network and can fail for other reasons.
     */
    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "position id is empty"));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError error);
    }
}
