// Stand-in for the player SDK's render view contract (vendor library not available).
package com.hunantv.media.player;

import unnamed.PlayerController;

public interface IMgtvRenderView {

    interface ISurfaceHolder {
        void bindToMediaPlayer(PlayerController player);

        IMgtvRenderView getRenderView();
    }
}
