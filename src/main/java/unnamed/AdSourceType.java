/*
 * Each network carries the lowercase name that the settings use.
 */
package unnamed;

/**
 * The ad networks a slot can load from, by the name the ad settings use.
 */
public enum AdSourceType {
    GDT("gdt"),
    CSJ("csj"),
    MOBIUS("mobius");

    private final String value;

    AdSourceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns null for an unknown name.
     */
    public static AdSourceType fromName(String name) {
        for (AdSourceType type : values()) {
            // The match ignores case, so "GDT" gives GDT. String.valueOf turns a null name into
            // "null", which matches no network, so a null name returns null instead of throwing.
            if (type.value.equalsIgnoreCase(String.valueOf(name))) {
                return type;
            }
        }
        return null;
    }
}
