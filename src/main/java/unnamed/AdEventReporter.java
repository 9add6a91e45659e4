package unnamed;

/**
 * 广告事件上报类
 */

public class AdEventReporter {
    public static final AdEventReporter sInstance = new AdEventReporter();

    public static AdEventReporter getInstance() {
        return sInstance;
    }

    /**
     * Mobius native ads: the exposure and the click of an ad, sent as the show and click reports
     * with the ad's request id.
     */
    public void reportExposure(String positionId, String requestId) {
        reportShow(positionId, null, null, requestId, null);
    }

    public void reportClick(String positionId, String requestId) {
        reportClick(positionId, null, null, requestId, null);
    }

    /**
     * 点击事件上报
     *
     * @param position 页面位置
     * @param vid 视频vid
     * @param cid 视频cid
     * @param businessId 点击业务id
     * @param businessName 点击业务名称
     */
    public static void reportClick(String position, String vid, String cid, String businessId, String businessName) {
        // Each report method passes its event type and a new listener. Click puts the business id
        // and name where load, loaded and show put the two bids.
        AdReportClient.getInstance().reportEvent(AdEventType.CLICK_EVENT.getValue(), position, vid, cid,
                businessId, businessName, new ClickEventListener());
    }

    /**
     * 开始加载上报
     *
     * @param position 页面位置
     * @param vid 视频vid
     * @param cid 视频cid
     * @param singleBid 单广告bid
     * @param cornerBid 角标广告bid
     */
    public static void reportLoad(String position, String vid, String cid, String singleBid, String cornerBid) {
        AdReportClient.getInstance().reportEvent(AdEventType.LOAD_EVENT.getValue(), position, vid, cid,
                singleBid, cornerBid, new EmptyEventListener());
    }

    /**
     * 广告加载成功上报
     *
     * @param position 页面位置
     * @param vid 视频vid
     * @param cid 视频cid
     * @param singleBid 单广告bid
     * @param cornerBid 角标广告bid
     */
    public static void reportLoaded(String position, String vid, String cid, String singleBid, String cornerBid) {
        AdReportClient.getInstance().reportEvent(AdEventType.LOADED_EVENT.getValue(), position, vid, cid,
                singleBid, cornerBid, new LoadedEventListener());
    }
    /**
     * 广告显示上报
     *
     * @param position 页面位置
     * @param vid 视频vid
     * @param cid 视频cid
     * @param singleBid 单广告bid
     * @param cornerBid 角标广告bid
     */
    public static void reportShow(String position, String vid, String cid, String singleBid, String cornerBid) {
        AdReportClient.getInstance().reportEvent(AdEventType.SHOW_EVENT.getValue(), position, vid, cid,
                singleBid, cornerBid, new ShowEventListener());
    }

    /**
     * All debug and error overloads go through report. This one passes null for command and
     * namespace and puts command and data into the actionField and ext slots.
     */
    public static void debugLog(String command, String data) {
        report("c", AdLogType.AD_DEBUG.getCode(), null, null, null, command, data, null);
    }

    public static void debugLog(String command, String data, Integer vid, String actionField, String ext) {
        report("c", AdLogType.AD_DEBUG.getCode(), command, data, vid, actionField, ext, null);
    }

    public static void debugLog(String adId, String command, String data, Integer vid, String actionField, String ext) {
        report(adId, AdLogType.AD_DEBUG.getCode(), command, data, vid, actionField, ext ,null);
    }

    public static void errorLog(String command, String name, Integer vid, String actionField, String requestId, String ext) {
        report("c", AdLogType.AD_ERROR.getCode(), command, name, vid, actionField, ext, requestId);
    }

    public static void report(String adId, int logType, String command, String namespace, Integer vid, String actionField, String ext, String requestId) {
        // Logs are sent only when the switch is exactly 1. reportLog takes requestId before ext,
        // so the two are passed in that order.
        if (AdConfig.getInstance().getLogSwitch() == 1) {
            AdReportClient.getInstance().reportLog(adId, logType, command, namespace, vid, actionField, requestId, ext, null);
        }
    }
}
