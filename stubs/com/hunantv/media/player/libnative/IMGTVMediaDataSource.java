// Stand-in for the player SDK's readable data source contract (vendor library not available).
package com.hunantv.media.player.libnative;

import java.io.IOException;

public interface IMGTVMediaDataSource extends IMediaDataSource {

    interface IInfoListener {
    }

    long getSize(String taskId) throws IOException;

    long readAt(String taskId, byte[] buffer, long position, long size) throws IOException;

    void close(String taskId) throws IOException;

    int getVideoSourceType();

    String getDataSourceUrl();

    void setInfoListener(IInfoListener listener);

    void setLogTag(String tag);

    void release();
}
