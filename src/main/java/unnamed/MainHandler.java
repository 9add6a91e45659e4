/*
 * A process-wide singleton holding one Handler on the main looper, so anything posted to it runs
 * on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    private static final MainHandler INSTANCE = new MainHandler();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static MainHandler getInstance() {
        return INSTANCE;
    }
}
