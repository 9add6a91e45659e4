/*
 * isIpAddress accepts a string when either the IPv4 check or the IPv6 check passes. The IPv6 check
 * first strips brackets and the zone and replaces an IPv4 tail, then counts hex groups with
 * countGroups.
 */
package unnamed;

/**
 * Tells IP literals by their text alone (no DNS lookups).
 */
public class IpAddressUtil {

    public static boolean isIpAddress(String ip) {
        return isIpv4(ip) || isIpv6(ip);
    }

    public static boolean isIpv4(String ip) {
        if (ip == null) {
            return false;
        }
        // The -1 limit keeps empty parts, so "1.2.3." splits into four parts with an empty last
        // one and is rejected.
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.length() < 1 || part.length() > 3 || !part.matches("[0-9]+") || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hex groups with at most one "::", optionally in brackets, with a %zone or a dotted IPv4 tail.
     */
    public static boolean isIpv6(String ip) {
        if (ip == null) {
            return false;
        }
        String s = ip;
        if (s.startsWith("[") && s.endsWith("]")) {
            s = s.substring(1, s.length() - 1);
        }
        int zone = s.indexOf('%');
        if (zone >= 0) {
            s = s.substring(0, zone);
        }
        int lastColon = s.lastIndexOf(':');
        if (lastColon < 0) {
            return false;
        }
        if (s.indexOf('.') >= 0) {
            // The IPv4 tail stands for two groups.
            if (!isIpv4(s.substring(lastColon + 1))) {
                return false;
            }
            s = s.substring(0, lastColon + 1) + "0:0";
        }
        int doubleColon = s.indexOf("::");
        if (doubleColon < 0) {
            return countGroups(s) == 8;
        }
        if (s.indexOf("::", doubleColon + 1) >= 0) {
            return false;
        }
        int head = countGroups(s.substring(0, doubleColon));
        int tail = countGroups(s.substring(doubleColon + 2));
        // The "::" must stand for at least one group, so the two sides may hold at most 7 groups
        // together; "1::" gives 1 + 0 and passes.
        return head >= 0 && tail >= 0 && head + tail <= 7;
    }

    /**
     * Number of hex groups separated by ':', 0 for "", or -1 if any group is invalid.
     */
    private static int countGroups(String s) {
        if (s.isEmpty()) {
            return 0;
        }
        String[] groups = s.split(":", -1);
        for (String group : groups) {
            // An empty group, such as the one that ":1" produces before its first colon, fails
            // here and makes the whole count -1.
            if (!group.matches("[0-9a-fA-F]{1,4}")) {
                return -1;
            }
        }
        return groups.length;
    }
}
