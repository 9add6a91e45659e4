/*
 * Robolectric drives the app's activities and checks what a user would see and trigger: the tag
 * index bar, debounced clicks, the strategy list's tip dialog and timed load-more, the settings
 * agreement link, the launcher's navigation-bar observer, the reward-video step before a strategy
 * list, and the avatar upload against a MockWebServer. Work posted to the main looper only runs
 * when a test idles it, which is how each test steps time and lets results from background threads
 * land. Several values are static and shared between tests (the click gate, DataModel.baseUrl,
 * DialogUtils.loading, AdConfig slots, stored preferences), so each test sets the ones it depends
 * on.
 */
package com.game.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.game.strategy.ui.activity.MainActivity;
import com.game.strategy.ui.activity.SettingActivity;
import com.game.strategy.ui.activity.StrategyListActivity;
import com.game.strategy.ui.activity.TagActivity;
import com.game.strategy.ui.activity.UnlockActivity;
import com.game.strategy.ui.activity.UserAgreementActivity;
import com.game.strategy.ui.fragment.StrategyFragment;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdConfig;
import unnamed.DataModel;
import unnamed.DebouncingOnClickListener;
import unnamed.DialogUtils;
import unnamed.PrefsStore;
import unnamed.StatusBarManager;
import unnamed.StrategyFragmentAdListener;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
    /**
     * The click gate is a static flag shared by every view, and a click keeps it closed until the
     * main looper runs, so a test that ends without idling would leave the next one unable to
     * click.
     */
    @Before
    public void enableClicks() {
        DebouncingOnClickListener.enabled = true;
    }

    @Test
    public void tagBackFinishesAndIndexBarScrollsToTheLetter() {
        TagActivity a = Robolectric.buildActivity(TagActivity.class).setup().get();
        IndexBar bar = a.findViewById(R.id.index_bar);
        // Laying the bar out 270 px tall gives each of its 27 letters 10 px, so y=105 falls in
        // index 10, "K", and y=255 in index 25, "Z".
        bar.layout(0, 0, 24, 270);
        TextView hint = a.findViewById(R.id.hint);
        ListView list = a.findViewById(R.id.list);
        // "K" is the 11th of 27 letters; Knight is the 6th tag.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 105, 0));
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("K", hint.getText().toString());
        // Position 5 is the zero-based index of the sixth tag, the first one under "K".
        assertEquals(5, list.getSelectedItemPosition());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 255, 0));
        assertEquals("Z", hint.getText().toString());
        assertEquals(5, list.getSelectedItemPosition()); // "Z" has no entry: the list stays
        // Lifting the finger hides the floating letter hint.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 255, 0));
        assertEquals(View.GONE, hint.getVisibility());
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void clicksAreDebouncedUntilTheLooperRuns() {
        // Two separate activities show the gate is global: the second back click, on another
        // screen, is swallowed because the looper has not yet reopened the gate after the first.
        UnlockActivity a = Robolectric.buildActivity(UnlockActivity.class).setup().get();
        UnlockActivity b = Robolectric.buildActivity(UnlockActivity.class).setup().get();
        a.findViewById(R.id.back).performClick();
        b.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        assertFalse(b.isFinishing());
        // Idling runs the pending work that reopens the gate, so the same click on b now finishes
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        b.findViewById(R.id.back).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void strategyListShowsTitleTipAndLoadsMoreFor3s() {
        // The list screen reads its heading from the "title" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrategyListActivity.class).putExtra("title", "Boss guide");
        StrategyListActivity a = Robolectric.buildActivity(StrategyListActivity.class, intent).setup().get();
        assertEquals("Boss guide", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // A tip dialog is open as soon as the screen is set up, and its close button is reached
        // through the most recently shown dialog.
        assertTrue(a.dialog.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertFalse(a.dialog.isShowing());
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh);
        // autoLoadMore reports true when it starts a load, which the screen ends after 3000 ms: at
        // 2999 ms it is still loading and one more millisecond ends it.
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertTrue(refresh.isLoading());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(refresh.isLoading());
    }

    @Test
    public void settingsAgreementLineOpensTheAgreementWithoutLinkLook() {
        // Set before the screen is built, so any request it makes on create goes to a local port
        // instead of a real host.
        DataModel.baseUrl = "http://127.0.0.1:1/";
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The window is expected to resize for the soft keyboard rather than pan.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, s.getWindow().getAttributes().softInputMode);
        TextView line = s.findViewById(R.id.agreement);
        // The agreement line must carry exactly one clickable span.
        ClickableSpan[] spans = ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(line);
        // The span starts UserAgreementActivity with type 0, and building that activity from the
        // captured intent shows text beginning "User Agreement".
        Intent started = shadowOf(s).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("type", -1));
        UserAgreementActivity a = Robolectric.buildActivity(UserAgreementActivity.class, started).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.content)).getText().toString().startsWith("User Agreement"));
        // Starting from an underlined paint shows that updateDrawState removes the underline and
        // applies the asserted colour instead of the default link look.
        TextPaint paint = new TextPaint();
        paint.setUnderlineText(true);
        spans[0].updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
        assertEquals(0xFFFAD505, paint.getColor());
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), for work done on background threads, idling
     * the main looper each round so results posted back get handled; on timeout it returns quietly
     * and the next assertion fails instead.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void launcherOpensSettingsAndFollowsTheNavigationBarSetting() {
        // The controller is kept so the activity can be destroyed later in the test.
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        a.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ContentResolver cr = a.getContentResolver();
        // The navigation bar view comes from the status bar manager's params; the test watches it
        // together with the content padding.
        View bar = StatusBarManager.getBarParams(a.statusBarManager).navigationBarView;
        View content = a.findViewById(android.R.id.content);
        // Distinct padding values make it visible which sides the observer rewrites.
        content.setPadding(1, 50, 2, 3);
        // Writing the setting and notifying its URI reaches the activity's content observer once
        // the looper idles; 1 hides the bar and zeroes left, right and bottom padding while the
        // top 50 stays.
        Settings.System.putInt(cr, "navigationbar_is_min", 1);
        cr.notifyChange(Settings.System.getUriFor("navigationbar_is_min"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("0 50 0 0", content.getPaddingLeft() + " " + content.getPaddingTop() + " " + content.getPaddingRight() + " " + content.getPaddingBottom());
        // Back at 0 the bar shows again and the bottom padding equals the configured navigation
        // bar height, which must be positive for the check to mean anything.
        Settings.System.putInt(cr, "navigationbar_is_min", 0);
        cr.notifyChange(Settings.System.getUriFor("navigationbar_is_min"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(StatusBarManager.getBarConfig(a.statusBarManager).getNavigationBarHeight(), content.getPaddingBottom());
        assertTrue(content.getPaddingBottom() > 0);
        // With hideNavigationBar forced, calling the observer directly drops the bottom padding to
        // 0 even though the setting still reads 0.
        StatusBarManager.getBarParams(a.statusBarManager).hideNavigationBar = true;
        a.statusBarManager.navigationObserver.onChange(false);
        assertEquals(0, content.getPaddingBottom());
        // After destroy the observer no longer reacts: flipping the setting to 1 leaves the bar
        // visible.
        c.destroy();
        Settings.System.putInt(cr, "navigationbar_is_min", 1);
        cr.notifyChange(Settings.System.getUriFor("navigationbar_is_min"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void strategyEntryPlaysRewardVideoThenOpensItsList() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences prefs = a.getSharedPreferences(PrefsStore.NAME, 0);
        PrefsStore.putInt(a, "count", 3);
        // The click first shows a loading dialog while the reward video loads; idling lets the
        // load finish and the ad dialog appear.
        a.findViewById(R.id.entry).performClick();
        assertTrue(DialogUtils.loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // The ad layout is the first child of the dialog's content view.
        ViewGroup ad = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0, prefs.getInt("count", -1)); // the placeholder video completes on show
        // Restoring 3 before pressing the ad's second child shows the count ends at 0 again on
        // this path, while the loading dialog is cleared and the list opens.
        PrefsStore.putInt(a, "count", 3);
        ad.getChildAt(1).performClick();
        assertEquals(0, prefs.getInt("count", -1));
        assertNull(DialogUtils.loading);
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(StrategyListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Boss guide", list.getStringExtra("title"));
        // Only one list activity is started, so the close does not launch a duplicate.
        assertNull(shadowOf(a).getNextStartedActivity());
        StrategyListActivity l = Robolectric.buildActivity(StrategyListActivity.class, list).setup().get();
        SmartRefreshLayout refresh = l.findViewById(R.id.refresh);
        for (int i = 0; i < 2; i++) { // pull-ups at 0 ms and, while loading, at 1499 ms
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                // Each gesture presses at y=300 and moves and releases at y=100, a 200 px upward
                // drag that triggers load more.
                l.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 300 : 100, 0));
            }
            // The passes idle 1499 ms and 1500 ms, 2999 ms in total; the load begun at 0 ms still
            // runs, so the pull at 1499 ms did not restart its 3 s timer, and 1 ms more ends it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499 + i));
            assertTrue(refresh.isLoading());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(refresh.isLoading());
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()); // no second load pending
    }

    @Test
    public void adErrorAndSkipAlsoOpenTheListButKeepTheCount() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrefsStore.putInt(a, "count", 3);
        AdConfig.getInstance().slots.clear(); // no reward-video source: the SDK fails the load
        a.findViewById(R.id.entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A failed load still closes the loading dialog and opens the list with its title.
        assertNull(DialogUtils.loading);
        assertEquals("Boss guide", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
        StrategyFragment f = (StrategyFragment) a.getFragmentManager().findFragmentById(R.id.strategy);
        // Skipping the video through the fragment's ad listener opens the list again.
        new StrategyFragmentAdListener(f).onSkippedVideo();
        assertEquals(StrategyListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Neither the error nor the skip touches the stored count, which stays 3.
        assertEquals(3, a.getSharedPreferences(PrefsStore.NAME, 0).getInt("count", -1));
    }

    @Test
    public void avatarUploadHandsTheStoredKeyToTheServerAndFailureOnlyClosesLoading() throws Exception {
        MockWebServer server = new MockWebServer();
        // MockWebServer answers in the order responses are queued: the user id and upload token,
        // the upload reply with its stored key, the avatar save, then a 401 for the second upload.
        String policy = Base64.encodeToString("{\"scope\":\"avatars\",\"deadline\":4102444800}".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"id\":\"42\",\"token\":\"ak:sig:" + policy + "\"}}"));
        server.enqueue(new MockResponse().setHeader("X-Reqid", "r1").setHeader("Content-Type", "application/json").setBody("{\"key\":\"avatar_42.jpg\",\"hash\":\"h\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{}}"));
        server.enqueue(new MockResponse().setResponseCode(401).setHeader("X-Reqid", "r2").setHeader("Content-Type", "application/json").setBody("{\"error\":\"bad token\"}"));
        server.start();
        // The data model and the upload host both point at the mock server, the upload over plain
        // HTTP.
        DataModel.baseUrl = server.url("/").toString();
        SettingActivity.uploadHost = "127.0.0.1:" + server.getPort();
        SettingActivity.uploadHttps = false;
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The screen fetches the user id and token on a background thread when created; that first
        // recorded request is then discarded.
        idleUntil(() -> a.uploadToken != null);
        assertEquals("42", a.userId);
        server.takeRequest();
        File file = File.createTempFile("avatar", ".jpg", a.getCacheDir());
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3});
        // upload shows the loading dialog at once and clears it when the upload ends.
        a.upload(file);
        assertTrue(DialogUtils.loading.isShowing());
        idleUntil(() -> DialogUtils.loading == null);
        server.takeRequest();
        // The third request hands the key from the upload reply, with the user id, to /avatar as a
        // form body.
        RecordedRequest key = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("/avatar", key.getPath());
        assertEquals("id=42&key=avatar_42.jpg", key.getBody().readUtf8());
        // The temporary file is deleted after a successful upload.
        assertFalse(file.exists());
        File second = File.createTempFile("avatar", ".jpg", a.getCacheDir());
        java.nio.file.Files.write(second.toPath(), new byte[]{1, 2, 3});
        // The second upload gets the 401: loading still closes and the file is still deleted, but
        // no /avatar call follows, leaving four requests in all.
        a.upload(second);
        idleUntil(() -> DialogUtils.loading == null);
        assertFalse(second.exists());
        assertEquals(4, server.getRequestCount());
        server.shutdown();
    }
}
