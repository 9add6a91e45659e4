// Stand-in for the player SDK's P2P playlist record (vendor library not available).
package com.hunantv.media.player.datasource.p2p;

public class CdnM3u8Entity {
    public boolean isSizeError;
    public long contentLength;
    public long httpBodySize;
}
