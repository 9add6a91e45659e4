/*
 * Declares the DNS modes and holds nothing else.
 */
package unnamed;

/**
 * DNS settings of the player.
 */
public class DnsConfig {
    public enum DnsMode {
        NORMAL,
        FREE_HTTP_DNS
    }
}
