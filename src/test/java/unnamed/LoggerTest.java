/*
 * Checks that Logger writes nothing while disabled. When enabled, it writes error-level lines that
 * join the parts with a trailing colon after each, and it splits a long message across several
 * lines, all read back through Robolectric's ShadowLog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.util.Log;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    @Test
    public void logsInChunksOnlyWhenEnabled() {
        Logger.setEnabled(false);
        Logger.logError("T", "a");
        assertEquals(0, ShadowLog.getLogsForTag("T").size());
        Logger.setEnabled(true);
        Logger.logError("T", "a", "b");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("a:b:", logs.get(0).msg);
        // A 449-character message comes out as three lines. So a single line holds at least 150
        // and at most 224 characters.
        Logger.logDebug("L", new String(new char[449]));
        assertEquals(3, ShadowLog.getLogsForTag("L").size());
    }
}
