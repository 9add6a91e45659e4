package unnamed;

public class SdkHolder {
    public static GeoLocation location;
    public static String channel;

    /**
     * Stores the channel and resets the location to city "unknown" at 0,0. getLocation() returns
     * null until this runs.
     */
    public static void init(String channel) {
        SdkHolder.channel = channel;
        SdkHolder.location = new GeoLocation();
        SdkHolder.location.setCity("unknown");
        SdkHolder.location.setLatitude(Double.valueOf(0.0d));
        SdkHolder.location.setLongitude(Double.valueOf(0.0d));
    }

    public static GeoLocation getLocation() {
        return SdkHolder.location;
    }

    public static String getChannel() {
        return SdkHolder.channel;
    }
}
