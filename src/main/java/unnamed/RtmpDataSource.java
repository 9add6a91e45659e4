/*
 * Stores a single URL with a plain getter and setter; it holds null until setUrl is called.
 */
package unnamed;

import com.hunantv.media.player.libnative.IMediaDataSource;

/**
 * The live source behind the "ImgoRtmpIMediaDataSource:" prefix: it holds the stream URL.
 */
public class RtmpDataSource implements IMediaDataSource {
    public String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
