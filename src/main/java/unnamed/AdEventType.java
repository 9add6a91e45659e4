/*
 * Each type maps to the word sent for it; for example, LOADED_EVENT gives "loaded", which differs
 * from LOAD_EVENT's "load".
 */
package unnamed;

/**
 * The ad events that AdEventReporter sends.
 */
public enum AdEventType {
    CLICK_EVENT("click"),
    LOAD_EVENT("load"),
    LOADED_EVENT("loaded"),
    SHOW_EVENT("show");

    private final String value;

    AdEventType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
