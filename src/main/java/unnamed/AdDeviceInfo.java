/*
 * A plain mutable holder for the device fields. Each setter stores its argument unchecked, and the
 * public fields can also be written directly. Unset fields keep Java's defaults, null or 0.
 */
package unnamed;

/**
 * The device snapshot sent with ad requests (see DeviceUtils.getDeviceInfo).
 */
public class AdDeviceInfo {
    public String deviceId;
    public String imei;
    public String os;
    public String osVersion;
    public int screenWidth;
    public int screenHeight;
    public String vendor;
    public String model;
    public String language;
    public String mac;
    public int orientation;
    public int dpi;
    public String imsi;
    public String systemV;
    public int appStoreVersion;
    public int ppi;
    public long elapseTime;
    public int net;
    public String oaid;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setSystemV(String systemV) {
        this.systemV = systemV;
    }

    public void setAppStoreVersion(int appStoreVersion) {
        this.appStoreVersion = appStoreVersion;
    }

    public void setPpi(int ppi) {
        this.ppi = ppi;
    }

    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
