/*
 * Declares one callback, with no arguments, for an ad that has finished loading.
 */
package unnamed;

/**
 * Called once a network has loaded the ad and its holder keeps it.
 */
public interface AdLoadedCallback {
    void onLoaded();
}
