/*
 * Keeps one process-wide device profile and a hash of its serialized form. init loads the profile
 * from DeviceInfoStore, or creates one with a random UUID. It then fills OAID and IMEI when they
 * are absent, saves only if something new was obtained, and computes the hash. updateHash keeps
 * the first non-empty hash, so a user id set later is saved with the profile but does not change
 * the hash.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.UUID;

public class DeviceIdentity {
    public static volatile DeviceIdentity sInstance;
    public DeviceProfile deviceInfo = null ;
    public String deviceIdHash = null;

    public static synchronized DeviceIdentity getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceIdentity();
        }
        return sInstance;
    }

    public synchronized void init(Context context) {
        if (deviceInfo != null) return;
        deviceInfo = DeviceInfoStore.load(context);
        boolean needSave = false;
        if (deviceInfo == null) {
            deviceInfo = new DeviceProfile();
            deviceInfo.setDeviceId(UUID.randomUUID().toString());
            needSave = true;
        }

        if (deviceInfo.getOaid() == null) {
            deviceInfo.setOaid(SystemIdentifiers.getOaid(context));
            // needSave turns true only when the lookup produced a non-empty value, so an empty
            // result is kept in memory without forcing a save.
            needSave |= !TextUtils.isEmpty(deviceInfo.getOaid());
        }
        if (deviceInfo.getImei() == null) {
            deviceInfo.setImei(SystemIdentifiers.getImei(context));
            needSave |= !TextUtils.isEmpty(deviceInfo.getImei());
        }
        if(needSave){
            DeviceInfoStore.save(context, deviceInfo);
        }
        updateHash();
    }

    public String getEncodedDeviceId() {
       String deviceId = "";

        try{
            // Before init the hash is null; the resulting exception is caught and the empty string
            // is returned.
            deviceId = URLEncoder.encode(deviceIdHash);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return deviceId;
    }

    public synchronized void setUserId(Context context,String userId) {
       if(null != context && deviceInfo != null){
           // The user id is written only while the profile has none, so the first stored id is
           // kept.
           if(TextUtils.isEmpty(deviceInfo.getUserId())){
               deviceInfo.setUserId(userId);
               DeviceInfoStore.save(context, deviceInfo);
               updateHash();
           }
       }
    }

    public final void updateHash() {
        if(!TextUtils.isEmpty(deviceIdHash)) return;
        deviceIdHash = HashUtils.hash(Serializer.serialize(deviceInfo));
    }

}
