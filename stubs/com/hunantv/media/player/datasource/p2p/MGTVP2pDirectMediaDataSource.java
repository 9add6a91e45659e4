// Stand-in for the player SDK's P2P direct data source (the P2P engine is not available): it keeps
// what it is given and has no data to read, so every read fails.
package com.hunantv.media.player.datasource.p2p;

import com.hunantv.media.player.libnative.IMGTVMediaDataSource;

import java.io.IOException;

import unnamed.PlayerController;

public class MGTVP2pDirectMediaDataSource implements IMGTVMediaDataSource {

    public static class Config {
        public long connectTimeOutUs;
        public long reciveDataTimeOutUs;

        public Config setConnectTimeOutUs(long us) {
            connectTimeOutUs = us;
            return this;
        }

        public Config setReciveDataTimeOutUs(long us) {
            reciveDataTimeOutUs = us;
            return this;
        }
    }

    public static boolean isP2pDirectTimeoutError(int what, int extra) {
        return false;
    }

    public final PlayerController player;
    public final String url;
    public final int streamType;
    public final Object imgoTask;
    public final Config config;
    public String logTag;
    public IInfoListener infoListener;
    public CdnM3u8Entity lastM3u8Entity;

    public MGTVP2pDirectMediaDataSource(PlayerController player, String url, int streamType, Object imgoTask, Config config) {
        this.player = player;
        this.url = url;
        this.streamType = streamType;
        this.imgoTask = imgoTask;
        this.config = config;
    }

    public CdnM3u8Entity getLastM3u8Entity() { return lastM3u8Entity; }

    @Override
    public long getSize(String taskId) throws IOException { return -1; }

    @Override
    public long readAt(String taskId, byte[] buffer, long position, long size) throws IOException { return -1; }

    @Override
    public void close(String taskId) throws IOException { }

    @Override
    public int getVideoSourceType() { return streamType; }

    @Override
    public String getDataSourceUrl() { return url; }

    @Override
    public void setInfoListener(IInfoListener listener) { infoListener = listener; }

    @Override
    public void setLogTag(String tag) { logTag = tag; }

    @Override
    public void release() { }
}
