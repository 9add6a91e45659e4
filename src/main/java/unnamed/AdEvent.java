/*
 * Each constant carries the lowercase word that is logged, and getValue returns it; for example,
 * AD_CLICK gives "click".
 */
package unnamed;

/**
 * 广告事件, as written to the ad event log.
 */
public enum AdEvent {
    AD_INIT("init"),
    AD_LOAD("load"),
    AD_SHOW("show"),
    AD_CLICK("click"),
    AD_CLOSE("close");

    private final String value;

    AdEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
