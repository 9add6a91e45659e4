/*
 * Tests the string helpers, the SharedPreferences wrapper, the SQLite helper and a presenter that
 * loads data over HTTP. In the presenter test the MockWebServer replies to requests in the order
 * they were queued, and the presenter delivers results to the view only after the main looper has
 * been idled. For that reason await idles the looper while it polls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

    @Test
    public void stringUtils() {
        // A string holding only whitespace counts as empty.
        assertTrue(StringUtils.isEmpty(" "));
        assertFalse(StringUtils.isEmpty("a"));
        // Every element is followed by a comma, including the last one.
        assertEquals("a,b,", StringUtils.joinWithComma(new String[] {"a", "b"}));
    }

    @Test
    public void prefsHelperStoresEachType() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInstance build a fresh helper for this application
        // context.
        SharedPrefsHelper.sInstance = null;
        // A byte is expected to be stored as an int, a list as list_size plus list_0, list_1 and
        // so on, and a null value to remove the key that was set earlier in the chain.
        SharedPrefsHelper.getInstance(context).put("n", 3).put("b", (byte) 7).put("s", "x")
                .put("list", new ArrayList<>(Arrays.asList("a", "b"))).put("s", null);
        SharedPreferences p = context.getSharedPreferences("cn.net.duofu.nxperf", Context.MODE_PRIVATE);
        assertEquals(3, p.getInt("n", -1));
        assertEquals(7, p.getInt("b", -1));
        assertEquals(2, p.getInt("list_size", -1));
        assertEquals("b", p.getString("list_1", null));
        assertFalse(p.contains("s"));
    }

    @Test
    public void comicDatabaseOpensAtVersionOne() {
        SQLiteDatabase db = new ComicDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals(1, db.getVersion());
        assertTrue(db.getPath().endsWith("comic.db"));
        db.close();
    }

    @Test
    public void presenterLoadsFromServerIntoView() throws Exception {
        final List<Object> seen = new ArrayList<>();
        ContractView view = new ContractView() {
            public void onDataLoaded(Object data) { seen.add(data); }
            public void onDataFailed(String msg) { seen.add(msg); }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityPresenter presenter = new ActivityPresenter(activity, view);
        MockWebServer server = new MockWebServer();
        // The three responses are used in order: data for loadData("42"), a 500 error for
        // loadData("43"), then the reply to the upload.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"name\":\"n\"}}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"avatar\":\"k\"}}"));
        server.start();
        DataModel.baseUrl = server.url("/").toString();
        try {
            presenter.loadData("42");
            assertEquals("/data?id=42", server.takeRequest().getPath());
            assertEquals("n", ((JsonObject) await(seen, 1)).get("name").getAsString());
            presenter.loadData("43");
            assertEquals("request failed", await(seen, 2));
            presenter.uploadKey("42", "k");
            // This request is the one made by loadData("43"), which was never taken off the
            // server's queue. It has to be drained before the POST can be read.
            server.takeRequest();
            RecordedRequest upload = server.takeRequest();
            assertEquals("POST /avatar id=42&key=k", upload.getMethod() + " " + upload.getPath() + " " + upload.getBody().readUtf8());
            assertEquals("k", ((JsonObject) await(seen, 3)).get("avatar").getAsString());
        } finally {
            server.shutdown();
        }
    }

    /**
     * Polls at most 500 times with 10 ms sleeps, about 5 seconds in all, and idles the main looper
     * each time so that posted callbacks run. If fewer than n items ever arrive, seen.get throws
     * IndexOutOfBoundsException.
     */
    static Object await(List<Object> seen, int n) throws InterruptedException {
        for (int i = 0; i < 500 && seen.size() < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return seen.get(n - 1);
    }
}
