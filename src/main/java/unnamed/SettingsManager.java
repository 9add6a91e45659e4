/*
 * A singleton created on first request behind a synchronized getter. maxRetries starts at 3 and,
 * being public, can be changed directly.
 */
package unnamed;

/**
 * Tracking settings: how many times one tracking event is sent before it counts as failed.
 */
public class SettingsManager {
    public static SettingsManager instance;

    public int maxRetries = 3;

    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public int getMaxRetries() {
        return maxRetries;
    }
}
