package unnamed;

public class SdkHolder {
    public static GeoLocation instance;
    public static String channel;

    /**
     * Stores the channel and resets the location to city "unknown" at 0,0. getInstance() returns
     * null until this runs.
     */
    public static void init(String channel) {
        SdkHolder.channel = channel;
        SdkHolder.instance = new GeoLocation();
        SdkHolder.instance.setCity("unknown");
        SdkHolder.instance.setLatitude(Double.valueOf(0.0d));
        SdkHolder.instance.setLongitude(Double.valueOf(0.0d));
    }

    public static GeoLocation getInstance() {
        return SdkHolder.instance;
    }

    public static String getChannel() {
        return SdkHolder.channel;
    }
}
