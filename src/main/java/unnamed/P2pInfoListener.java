/*
 * Keeps a reference to the player controller for the P2P data source; no callback bodies are
 * defined here.
 */
package unnamed;

import com.hunantv.media.player.libnative.IMGTVMediaDataSource;

/**
 * Info listener of the main P2P direct data source.
 */
public class P2pInfoListener implements IMGTVMediaDataSource.IInfoListener {
    public final PlayerController player;

    public P2pInfoListener(PlayerController player) {
        this.player = player;
    }
}
