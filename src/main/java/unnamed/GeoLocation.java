/*
 * A plain holder for a city and its coordinates; city has a setter but no getter.
 */
package unnamed;

public class GeoLocation {
    public String city;
    /**
     * Boxed, so null can stand for a coordinate that was never set.
     */
    public Double latitude;
    public Double longitude;

    public void setCity(String city) {
        this.city = city;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
