// Stand-in for the player SDK's P2P task handle (the P2P engine is not available).
package com.hunantv.media.p2p;

public interface IP2pTask {
    Object getImgoTask();
}
