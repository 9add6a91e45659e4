/*
 * Carries a load failure as plain strings: network name, slot id and message.
 */
package unnamed;

/**
 * A network's load failure for one slot, reported with the network's name.
 */
public interface AdSourceCallback {
    void onLoadError(String sourceName, String slotId, String message);
}
