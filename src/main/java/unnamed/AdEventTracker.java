/*
 * Sends tracking events for one ad session and gates most of them on a small state machine.
 * onLoaded moves to LOADED, onShow reports only from LOADED and moves to SHOW, and onClick reports
 * only from SHOW and moves to CLICK. The post-click events (started, deeplink, download, install,
 * video load failure) fire only in CLICK, while video start, progress, completion and load success
 * fire in any state. Every report looks up the ad's tracking URLs for the event type, builds one
 * TrackEvent per URL and hands the list to a new TrackingDispatcher.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class AdEventTracker {

    /**
     * Owning session, which AdInfo passes as itself. Every reporting method returns without
     * sending when it is null.
     */
    public AdInfo session;

    /**
     * Changed only by onLoaded, onShow and onClick. onLoaded sets LOADED from any state, so
     * calling it again after a show or click makes onShow report again.
     */
    public State state = State.NOT_LOADED;


    public enum State {
        NOT_LOADED,
        LOADED,
        SHOW,
        CLICK
    }

    public AdEventTracker(AdInfo session) {
        this.session = session;
    }

    /**
     * Builds one event per tracking URL, and each event's three time arguments share one clock
     * reading. When getUrls returns null, the dispatcher still starts with an empty list. The
     * callback goes to the dispatcher unchanged, and every caller in this class passes null.
     */
    public void sendEvent(TrackEvent.Type type, TrackingDispatcher.TrackingFinishListener callback) {
        AdItem ad = this.session.getAdData();
        LinkedList<TrackEvent> events = new LinkedList<>();
        List<TrackingUrl> urls = TrackEvent.getUrls(type, ad);
        if (urls != null) {
            for (TrackingUrl url : urls) {
                long currentTimeMillis = System.currentTimeMillis();
                events.add(new TrackEvent(type, url, currentTimeMillis, currentTimeMillis, currentTimeMillis));
            }
        }
        new TrackingDispatcher(events, UserAgentHelper.resolveUserAgent(null), callback).startTracking();
    }

    public boolean isNotLoaded() {
        return this.state == State.NOT_LOADED;
    }

    /**
     * Reported only after a click. In any earlier state the call is dropped, not queued, and the
     * other post-click methods below follow the same rule.
     */
    public void onStarted() {
        if (session != null && this.state == State.CLICK) {
            sendEvent(TrackEvent.Type.STARTED, null);
        }
    }

    public void onDeeplinkFail() {
        if (session != null && this.state == State.CLICK) {
            sendEvent(TrackEvent.Type.DEEPLINK_FAIL, null);
        }
    }

    public void onDeeplinkSuccess() {
        if (session != null && this.state == State.CLICK) {
            sendEvent(TrackEvent.Type.DEEPLINK_SUCCESS, null);
        }
    }

    public void onDownload() {
        if (session != null && this.state == State.CLICK) {
            sendEvent(TrackEvent.Type.DOWNLOAD, null);
        }
    }

    public void onDownloaded() {
        if (session != null && this.state == State.CLICK) {
            sendEvent(TrackEvent.Type.DOWNLOADED, null);
        }
    }

    public void onInstall() {
        if (session != null && this.state == State.CLICK) {
            sendEvent(TrackEvent.Type.INSTALL, null);
        }
    }

    public void onInstalled() {
        if (session != null && this.state == State.CLICK) {
            sendEvent(TrackEvent.Type.INSTALLED, null);
        }
    }

    public void onLoaded() {
        this.state = State.LOADED;
    }

    public void onShow() {
        // Reports SHOW once. The state then moves to SHOW, so a second call is ignored until
        // onLoaded runs again.
        if (session != null && this.state == State.LOADED) {
            sendEvent(TrackEvent.Type.SHOW, null);
            this.state = State.SHOW;
        }
    }

    public void onVideoCompleted() {
        // Video playback events skip the state check and fire even in NOT_LOADED.
        if (this.session == null) {
            return;
        }
        sendEvent(TrackEvent.Type.VIDEO_PLAY_COMPLETED, null);
    }

    public void onVideoLoadedFail() {
        if (session != null && this.state == State.CLICK) {
            sendEvent(TrackEvent.Type.VIDEO_LOADED_FAIL, null);
        }
    }

    public void onVideoLoadedSuccess() {
        if (this.session == null) {
            return;
        }
        sendEvent(TrackEvent.Type.VIDEO_LOADED_SUCCESS, null);
    }

    public void onVideoPlay75() {
        if (this.session == null) {
            return;
        }
        sendEvent(TrackEvent.Type.VIDEO_PLAY_75_PERCENT, null);
    }

    public void onVideoPlay50() {
        if (this.session == null) {
            return;
        }
        sendEvent(TrackEvent.Type.VIDEO_PLAY_50_PERCENT, null);
    }

    public void onVideoPlay25() {
        if (this.session == null) {
            return;
        }
        sendEvent(TrackEvent.Type.VIDEO_PLAY_25_PERCENT, null);
    }

    public void onVideoPlayStart() {
        if (this.session == null) {
            return;
        }
        sendEvent(TrackEvent.Type.VIDEO_PLAY_START, null);
    }

    /**
     * Runs once per show. From SHOW it sends CLICK events carrying touch coordinates and times and
     * moves to CLICK; in any other state nothing is sent.
     */
    public void onClick() {
        if (session != null && this.state == State.SHOW) {
            AdItem ad = this.session.getAdData();
            LinkedList<TrackEvent> events = new LinkedList<>();
            List<TrackingUrl> urls = TrackEvent.getUrls(TrackEvent.Type.CLICK, ad);
            // Click and video details are read once and shared by the events for all URLs.
            ClickInfo clickInfo = this.session.getClickInfo();
            VideoExtraInfo extraInfo = this.session.getExtraInfo();
            if (urls != null) {
                for (TrackingUrl url : urls) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // -999 is sent when no click details are available
                    double downX = -999.0d;
                    double downY = -999.0d;
                    double upX = -999.0d;
                    double upY = -999.0d;
                    double rawDownX = -999.0d;
                    double rawDownY = -999.0d;
                    double rawUpX = -999.0d;
                    double rawUpY = -999.0d;
                    // Without click info, both the down and up times fall back to the current
                    // time.
                    long upTime = currentTimeMillis;
                    long downTime = upTime;
                    if (clickInfo != null) {
                        downX = clickInfo.getDownX();
                        downY = clickInfo.getDownY();
                        upX = clickInfo.getUpX();
                        upY = clickInfo.getUpY();
                        rawDownX = clickInfo.getRawDownX();
                        rawDownY = clickInfo.getRawDownY();
                        rawUpX = clickInfo.getRawUpX();
                        rawUpY = clickInfo.getRawUpY();
                        downTime = clickInfo.getDownTime();
                        upTime = clickInfo.getUpTime();
                    }
                    // With video extra info, the event also carries video timing, first and last
                    // frame, scene, type, behavior, status and play mode. Otherwise the shorter
                    // constructor is used. In both forms downTime is passed twice.
                    if (extraInfo != null) {
                        events.add(new TrackEvent(TrackEvent.Type.CLICK, url, downX, downY, upX, upY, rawDownX, rawDownY, rawUpX, rawUpY, this.session.getClickId(), downTime, upTime, downTime, extraInfo.getVideoTime(), extraInfo.getBeginTime(), extraInfo.getEndTime(), extraInfo.getPlayFirstFrame(), extraInfo.getPlayLastFrame(), extraInfo.getScene(), extraInfo.getType(), extraInfo.getBehavior(), extraInfo.getStatus(), extraInfo.getPlayMode(), ad.getExtra()));
                    } else {
                        events.add(new TrackEvent(TrackEvent.Type.CLICK, url, downX, downY, upX, upY, rawDownX, rawDownY, rawUpX, rawUpY, this.session.getClickId(), downTime, upTime, downTime, ad.getExtra()));
                    }
                }
            }
            new TrackingDispatcher(events, UserAgentHelper.resolveUserAgent(null), null).startTracking();
            // The state moves to CLICK even when there were no URLs, which still unlocks the
            // post-click events.
            this.state = State.CLICK;
        }
    }
}
