/*
 * A single static switch that stays false until the host sets it.
 */
package unnamed;

/**
 * While enabled, report bodies are sent as plain text rather than JSON.
 */
public final class DebugConfig {
    public static boolean enabled;
}
