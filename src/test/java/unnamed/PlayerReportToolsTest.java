/*
 * Exercises four helpers under Robolectric: the file data source behind a native player, the
 * FFmpeg wrapper, the backup library loader that copies a .so out of the APK, and the
 * Content-Length parser. Each test builds its own input (a temp file, a fake APK zip, literal
 * header text) and checks the return codes and side effects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayerReportToolsTest {

    @Test
    public void fileDataSourceReadsWithItsCodes() throws Exception {
        File f = File.createTempFile("five", ".bin");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3, 4, 5});
        }
        String p = f.getAbsolutePath();
        PlayerController pc = new PlayerController(0, RuntimeEnvironment.getApplication());
        pc.localFileAllowed = true;
        // Robolectric's ShadowMediaPlayer needs media info for a data source before it can prepare
        // it; an empty MediaInfo is returned for any source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        PlayerCoreTest.nativePlayer(pc, p);
        FileMediaDataSource ds = (FileMediaDataSource) pc.getMainDataSource();
        byte[] buf = new byte[8];
        // Reads before getSize and after close both give -1, so reads only work between those two
        // calls for path p.
        assertEquals(-1, ds.readAt(p, buf, 0, 3));
        assertEquals(5, ds.getSize(p));
        // Three bytes from file position 1 land at buf[0], so buf[0] holds the file's second byte,
        // 2.
        assertEquals(3, ds.readAt(p, buf, 1, 3));
        assertEquals(2, buf[0]);
        assertEquals(0, ds.readAt(p, buf, 0, 0));
        // Reading at position 5, the end of the five-byte file, gives this code rather than -1 or
        // 0.
        assertEquals(-2018102641L, ds.readAt(p, buf, 5, 3));
        ds.close(p);
        assertEquals(-1, ds.readAt(p, buf, 0, 3));
        // A missing file gives -21 from getSize, distinct from the -1 of a read that was never
        // opened.
        assertEquals(-21, ds.getSize("/nonexistent/x"));
    }

    @Test
    public void ffmpegToolNeedsTheNativeLibs() {
        // Both entry points return -1001 here rather than throwing.
        assertEquals(-1001, FFmpegTool.processImageSequence("/a/img#03d.png", "/a/out.mp4", 25));
        assertEquals(-1001, FFmpegTool.processImageSequenceWithSize("/a/img#03d.png", "/a/out.mp4", "640x360", 25));
    }

    @Test
    public void backupLoaderCopiesTheLibOutOfTheApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = File.createTempFile("app", ".apk");
        // The fake APK holds one entry under an ABI folder named other-abi, whose six bytes are
        // not an ELF file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("lib/other-abi/libfoo.so"));
            zip.write("notelf".getBytes("UTF-8"));
            zip.closeEntry();
        }
        // The loader reads sourceDir as the APK, so this points it at the fake zip.
        app.getApplicationInfo().sourceDir = apk.getAbsolutePath();
        File copy = new File(BackupLibLoader.getBackupDir(app), "libfoo.so");
        try {
            BackupLibLoader.loadLibrary(app, "foo", "T");
            fail();
        } catch (UnsatisfiedLinkError e) {
            // Copied, then refused by System.load as no library.
            assertTrue(e.getMessage(), e.getMessage().startsWith("T BackupLibLoader load [" + copy.getAbsolutePath() + "] detail["));
        }
        // The copy has all six bytes of "notelf", so the entry was copied in full before loading
        // failed.
        assertEquals(6, copy.length());
        try {
            BackupLibLoader.loadLibrary(app, "bar", "T");
            fail();
        } catch (UnsatisfiedLinkError e) {
            // With no entry for libbar.so nothing is copied, and the path between "load" and
            // "detail" is empty, hence the double space.
            assertTrue(e.getMessage(), e.getMessage().startsWith("T BackupLibLoader load  detail["));
        }
    }

    @Test
    public void contentLengthEndsAtTheLineBreak() {
        // The number ends at the line break, for CRLF and bare LF alike; null, a missing header
        // and a non-numeric value all give -1.
        assertEquals(1234, HttpHeaderParser.parseContentLength("HTTP/1.1 200 OK\r\nContent-Length: 1234\r\n\r\n"));
        assertEquals(12, HttpHeaderParser.parseContentLength("HTTP/1.1 200 OK\nContent-Length: 12\n\n"));
        assertEquals(-1, HttpHeaderParser.parseContentLength(null));
        assertEquals(-1, HttpHeaderParser.parseContentLength("HTTP/1.1 200 OK\r\n\r\n"));
        assertEquals(-1, HttpHeaderParser.parseContentLength("Content-Length: abc\r\n"));
    }
}
