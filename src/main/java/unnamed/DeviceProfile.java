/*
 * A plain bean with a getter and a setter for each of four string fields, each null until set.
 */
package unnamed;

/**
 * The stored identity of this install: a random device id, the OAID, IMEI and the user id.
 */
public class DeviceProfile {
    /**
     * Gson fills these fields by name when DeviceInfoStore loads a profile, so renaming one leaves
     * it null for profiles saved earlier.
     */
    public String deviceId;
    public String oaid;
    public String imei;
    public String userId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
