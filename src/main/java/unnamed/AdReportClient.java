/*
 * Each report builds a JSON body that always carries the media id and the encoded device id, adds
 * its own fields, and hands the body to post. reportEvent and reportLog differ only in the fields
 * they add. post enqueues the call, so the caller never waits on the network. The shared instance
 * has no fields, so calls from any thread build separate bodies.
 */
package unnamed;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends ad event reports and remote ad logs, each as one JSON POST to the report URL of the ad
 * settings. The outcome goes to the given listener (which may be null); a request that cannot be
 * built is a failed Event.
 */
public class AdReportClient {
    public static final AdReportClient sInstance = new AdReportClient();

    public static AdReportClient getInstance() {
        return sInstance;
    }

    public void reportEvent(String eventType, String position, String vid, String cid, String first,
                            String second, EventListener listener) {
        // Every field is added even when it is null, because Gson's addProperty stores a null
        // argument as JSON null rather than leaving the key out.
        JsonObject body = newBody();
        body.addProperty("event", eventType);
        body.addProperty("position", position);
        body.addProperty("vid", vid);
        body.addProperty("cid", cid);
        body.addProperty("first", first);
        body.addProperty("second", second);
        post(body, listener);
    }

    public void reportLog(String adId, int logType, String command, String namespace, Integer vid,
                          String actionField, String requestId, String ext, EventListener listener) {
        JsonObject body = newBody();
        body.addProperty("adId", adId);
        body.addProperty("logType", logType);
        body.addProperty("command", command);
        body.addProperty("namespace", namespace);
        // vid is boxed here, so a null vid is sent as JSON null instead of failing when it is
        // unboxed.
        body.addProperty("vid", vid);
        body.addProperty("actionField", actionField);
        body.addProperty("requestId", requestId);
        body.addProperty("ext", ext);
        post(body, listener);
    }

    public JsonObject newBody() {
        JsonObject body = new JsonObject();
        AdKleinOptions options = AdKleinManager.getInstance().getOptions();
        // Before the manager has options, mediaId is sent as JSON null instead of throwing.
        body.addProperty("mediaId", options == null ? null : options.getMediaId());
        body.addProperty("deviceId", DeviceIdentity.getInstance().getEncodedDeviceId());
        return body;
    }

    public void post(JsonObject body, EventListener listener) {
        try {
            String contentType = UserAgentHelper.getContentType();
            Request.Builder builder = new Request.Builder().url(AdConfig.getInstance().getReportUrl())
                    .post(RequestBody.create(MediaType.parse(contentType), body.toString()))
                    .header("Content-Type", contentType);
            // header() replaces any earlier value of a name, while addHeadersTo below appends
            // through addHeader, which keeps earlier values.
            String userAgent = UserAgentHelper.resolveUserAgent(null);
            if (userAgent != null) {
                builder.header("User-Agent", userAgent);
            }
            UserAgentHelper.addHeadersTo(builder::addHeader);
            // enqueue returns at once, and OkHttp calls CallbackAdapter later on one of its own
            // threads.
            TrackingApi.getClient().newCall(builder.build()).enqueue(new CallbackAdapter(listener));
        } catch (Throwable e) {
            Logger.logError("AdKleinSDK", "report not sent", e);
            if (listener != null) {
                listener.onEvent(new Event());
            }
        }
    }
}
