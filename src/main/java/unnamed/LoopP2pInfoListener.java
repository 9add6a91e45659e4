/*
 * Keeps a reference to the PlayerController; this class overrides none of the listener's methods
 * itself.
 */
package unnamed;

import com.hunantv.media.player.libnative.IMGTVMediaDataSource;

/**
 * Info listener of the loop P2P direct data source.
 */
public class LoopP2pInfoListener implements IMGTVMediaDataSource.IInfoListener {
    public final PlayerController player;

    public LoopP2pInfoListener(PlayerController player) {
        this.player = player;
    }
}
