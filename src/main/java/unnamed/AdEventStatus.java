/*
 * Each of the three stages carries the lowercase word that is logged; for example, AD_FAILED gives
 * "failed".
 */
package unnamed;

/**
 * 广告事件状态, as written to the ad event log beside an AdEvent.
 */
public enum AdEventStatus {
    AD_REQUEST("request"),
    AD_SUCCESS("success"),
    AD_FAILED("failed");

    private final String value;

    AdEventStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
