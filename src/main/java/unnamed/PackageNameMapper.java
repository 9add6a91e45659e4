/*
 * Looks up a vendor's app store package from the device brand name, ignoring case.
 */
package unnamed;

import java.util.Locale;

public class PackageNameMapper {
    /**
     * The app store package of the device's vendor, or null for a brand with no known store.
     */
    public static String map(String brand) {
        // String.valueOf turns a null brand into "null", which falls to the default case and
        // returns null. Locale.ROOT keeps lowercasing the same in every locale.
        switch (String.valueOf(brand).toLowerCase(Locale.ROOT)) {
            case "huawei":
            case "honor":
                return "com.huawei.appmarket";
            case "xiaomi":
            case "redmi":
                return "com.xiaomi.market";
            case "oppo":
            case "realme":
            case "oneplus":
                return "com.heytap.market";
            case "vivo":
                return "com.bbk.appstore";
            case "meizu":
                return "com.meizu.mstore";
            default:
                return null;
        }
    }
}
