// Stand-in for the player SDK's surface render view (vendor library not available): a plain
// SurfaceView.
package com.hunantv.media.player.render;

import android.content.Context;
import android.view.SurfaceView;

import com.hunantv.media.player.IMgtvRenderView;

public class SurfaceRenderView extends SurfaceView implements IMgtvRenderView {
    public SurfaceRenderView(Context context) {
        super(context);
    }
}
