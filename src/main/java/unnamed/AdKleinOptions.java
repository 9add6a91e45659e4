/*
 * The media id is fixed at construction. logTag starts as "AdKleinSDK" and, being a public field,
 * can be changed afterwards.
 */
package unnamed;

/**
 * The app's options for AdKleinSdk.init: its media id, and the tag of the SDK's log.
 */
public class AdKleinOptions {
    public final String mediaId;
    public String logTag = "AdKleinSDK";

    public AdKleinOptions(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getLogTag() {
        return logTag;
    }
}
