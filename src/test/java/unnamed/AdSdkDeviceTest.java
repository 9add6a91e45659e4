/*
 * Tests device information collection, the persisted device identity and the tagged binary packet
 * codec under Robolectric. DeviceUtils and DeviceIdentity keep their results in static fields, so
 * setUp clears them before every test so that each test starts from an empty cache. The codec
 * tests write objects with JceOutputStream, read them back with JceInputStream, and check
 * optional, required and skipped tags.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AdSdkDeviceTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Without these resets, device info cached by an earlier test, or an OAID or singleton it
        // set, would carry over into this one.
        DeviceUtils.sDeviceInfo = null;
        DeviceUtils.sOaid = null;
        DeviceIdentity.sInstance = null;
    }

    @Test
    public void deviceInfoIsCollectedOnceAndOaidFirstWins() throws Exception {
        // The brand and the installed store package with versionCode 4002 must exist before the
        // first getDeviceInfo call, because the test expects that call to read them and later
        // calls to reuse the result.
        ShadowBuild.setBrand("Xiaomi");
        PackageInfo market = new PackageInfo();
        market.packageName = "com.xiaomi.market";
        market.versionCode = 4002;
        market.applicationInfo = new ApplicationInfo();
        market.applicationInfo.packageName = market.packageName;
        shadowOf(app.getPackageManager()).installPackage(market);
        DeviceUtils.setOaid("OAID-1");
        // The second OAID is expected to be ignored, which is why info.oaid below is "OAID-1".
        DeviceUtils.setOaid("OAID-2");
        AdDeviceInfo info = DeviceUtils.getDeviceInfo(app);
        assertEquals(DeviceUtils.getScreenWidth(app), info.screenWidth);
        // 160 and orientation 1 (Configuration.ORIENTATION_PORTRAIT) are Robolectric's default
        // mdpi portrait screen.
        assertEquals(160, info.dpi);
        assertEquals(1, info.orientation);
        assertEquals("Xiaomi", info.vendor);
        assertEquals(4002, info.appStoreVersion);
        assertEquals("OAID-1", info.oaid);
        // The brand is changed after the first collection, yet appStoreVersion stays 4002, so the
        // second getDeviceInfo returns the cached object and does not re-read the brand or the
        // packages.
        ShadowBuild.setBrand("other");
        assertEquals(-1, DeviceUtils.getAppVersionCode(app));
        assertEquals(4002, DeviceUtils.getDeviceInfo(app).appStoreVersion);
    }

    /**
     * The xxhdpi qualifier gives a density of 480, and getScreenPpi is expected to return exactly
     * that value.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void screenPpiIsTheDensity() {
        assertEquals(480, DeviceUtils.getScreenPpi(app));
    }

    @Test
    public void deviceJsonHasTheLastGpsFix() throws Exception {
        // No location permission is granted yet, so the expected latitude is 0.0 and there is no
        // "mac" key.
        JSONObject json = DeviceInfo.buildDeviceJson(app);
        assertEquals(0.0, json.getDouble("lat"), 0);
        assertFalse(json.has("mac"));
        // A GPS fix only shows up in the JSON once fine location permission is granted and a last
        // known fix exists. The delta of 0 demands exact doubles.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.2);
        fix.setLongitude(112.9);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        json = DeviceInfo.buildDeviceJson(app);
        assertEquals(28.2, json.getDouble("lat"), 0);
        assertEquals(112.9, json.getDouble("lng"), 0);
        assertEquals(DeviceInfo.getScreenWidth(app), json.getInt("screenWidth"));
    }

    @Test
    public void deviceIdIsStoredAcrossRestartsAndFirstUserIdWins() throws Exception {
        // Before init runs, the encoded id is expected to be an empty string.
        assertEquals("", DeviceIdentity.getInstance().getEncodedDeviceId());
        DeviceIdentity.getInstance().init(app);
        String id = DeviceInfoStore.load(app).getDeviceId();
        String hash = DeviceIdentity.getInstance().deviceIdHash;
        // The public id is the URL-encoded form of deviceIdHash, so any characters in the hash
        // that are unsafe in a URL get escaped.
        assertEquals(URLEncoder.encode(hash, "UTF-8"), DeviceIdentity.getInstance().getEncodedDeviceId());
        DeviceIdentity.getInstance().setUserId(app, "u1");
        // Only the first user id is persisted, so "u2" must leave the stored "u1" unchanged.
        DeviceIdentity.getInstance().setUserId(app, "u2");
        // Clearing the singleton and calling init again simulates a process restart. The id must
        // come back from DeviceInfoStore and not be regenerated.
        DeviceIdentity.sInstance = null;
        DeviceIdentity.getInstance().init(app);
        assertEquals(id, DeviceIdentity.getInstance().deviceInfo.getDeviceId());
        assertEquals("u1", DeviceInfoStore.load(app).getUserId());

        SdkHolder.init("ch");
        assertEquals("ch", SdkHolder.getChannel());
        assertEquals(0.0, SdkHolder.getLocation().getLatitude(), 0);
    }

    @Test
    public void packetsRoundTripWithOptionalTagsAbsent() {
        AdRequestInfo info = new AdRequestInfo();
        info.requestId = "r1";
        // A 300-character non-ASCII string checks that long multi-byte text survives the round
        // trip intact.
        info.userId = new String(new char[300]).replace('\0', '\u6d4b');
        info.deviceId = null;
        JceOutputStream out = new JceOutputStream();
        info.writeTo(out);
        AdRequestInfo read = new AdRequestInfo();
        read.readFrom(new JceInputStream(out.toByteArray()));
        assertEquals("r1", read.requestId);
        assertEquals(info.userId, read.userId);
        assertNull(read.deviceId);
        // channel was never assigned, and the reader is expected to yield "" for it rather than
        // null.
        assertEquals("", read.channel);

        RequestPacket packet = new RequestPacket();
        packet.type = 7;
        packet.value = null;
        packet.items = new ArrayList<>(Arrays.asList(new PacketItem(), new PacketItem()));
        packet.extras = new HashMap<>();
        packet.extras.put("a", "1");
        packet.extras.put("b", "2");
        out = new JceOutputStream();
        packet.writeTo(out);
        RequestPacket back = new RequestPacket();
        back.readFrom(new JceInputStream(out.toByteArray()));
        assertEquals(7, back.type);
        // The unset key reads back as "" while the explicitly null value stays null, so the two
        // kinds of absence stay distinct.
        assertEquals("", back.key);
        assertNull(back.value);
        assertEquals(2, back.items.size());
        assertEquals(packet.extras, back.extras);

        // This stream holds only tag 5, so the required tag 0 is missing. The AssertionError
        // inside the try is not an IllegalStateException, so it escapes the catch and fails the
        // test.
        out = new JceOutputStream();
        out.write(Collections.singletonMap("x", "y"), 5);
        try {
            new RequestPacket().readFrom(new JceInputStream(out.toByteArray()));
            throw new AssertionError("tag 0 is required");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("tag 0"));
        }
    }

    @Test
    public void readerPassesOverFieldsItIsNotAskedFor() {
        AdRequestInfo info = new AdRequestInfo();
        info.userId = new String(new char[300]).replace('\0', 'u');
        info.channel = "xiaomi";
        JceOutputStream out = new JceOutputStream();
        info.writeTo(out);
        // Extra fields at tags 5 and 6 are appended after the AdRequestInfo fields.
        out.write(Arrays.asList("a", "b"), 5);
        out.write("end", 6);
        JceInputStream in = new JceInputStream(out.toByteArray());
        // Asking directly for tag 4 makes the reader skip every earlier tag, including the
        // 300-character user id.
        assertEquals("xiaomi", in.readString(4, false));
        // Reaching tag 6 requires skipping the list at tag 5 whole.
        assertEquals("end", in.readString(6, false));
        try {
            // Tag 7 is absent and required, so reading it at the end of the data must throw with
            // the tag number in the message.
            in.readString(7, true);
            throw new AssertionError("tag 7 is required");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("tag 7"));
        }
    }
}
