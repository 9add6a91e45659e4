// Stand-in for the player SDK's texture render view (vendor library not available): a plain
// TextureView.
package com.hunantv.media.player.render;

import android.content.Context;
import android.view.TextureView;

import com.hunantv.media.player.IMgtvRenderView;

public class TextureRenderView extends TextureView implements IMgtvRenderView {
    public TextureRenderView(Context context) {
        super(context);
    }
}
