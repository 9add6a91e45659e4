/*
 * Plain fields read through getters. timeout is an Integer, so a missing value comes back as null,
 * and callers must not unbox it without checking.
 */
package unnamed;

/**
 * One source of a slot's waterfall, as the ad settings list it: the network's name, its placement
 * id and the load timeout in milliseconds.
 */
public class AdSourceConfig {
    public String sourceName;
    public String placementId;
    public Integer timeout;

    public String getSourceName() {
        return sourceName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public Integer getTimeout() {
        return timeout;
    }
}
