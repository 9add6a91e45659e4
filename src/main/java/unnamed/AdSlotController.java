/*
 * Runs one ad slot from request to close. The constructor registers lifecycle callbacks and
 * creates the requester. startCountdown schedules a 100 ms elapsed-time task, and loadAd builds
 * the source for the configured channel and may create a Countdown; show then displays the ad and
 * starts that countdown. Source events come back through the listener overrides, which log and
 * report them and forward them to adListener. The flags clicked, closePending and closed are
 * shared by these callbacks, the countdown and the helpers reached through the static accessors;
 * once closed is set, close and tick events do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * 广告位控制器
 */
public class AdSlotController implements AdEventListener, AdRequestCallback {
    // 广告位
    public String slotId;
    // 广告位状态
    public AdLoadState loadState = new AdLoadState();
    // 广告容器
    public ViewGroup adContainer;
    // 广告回调
    public AdListener adListener;
    // activity
    public WeakReference<Activity> activityRef;
    // 广告控制
    public AdSource adSource;
    // 广告请求
    public AdRequester adRequester;
    // 广告报告
    public AdBehaviorReporter adReporter;
    // 跳过按钮
    public View skipView = null;
    // 广告渠道
    public String sourceName;
    // 广告位id
    public String placementId;
    // 广告appId
    public String appId;
    // 显示时长
    public int displayDuration = 4000;
    // 静音
    public boolean muted = false;
    /**
     * Set by a click, and by a close event while a close is pending; helpers read it through
     * isClicked.
     */
    public boolean clicked = false;
    // 是否延迟关闭
    public boolean closePending = false;
    // 是否关闭
    public boolean closed = false;
    // 应用生命周期回调
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new AdLifecycleCallbacks(this);

    /**
     * 构造函数 本初为广告初始化
     * @param activity 广告所在的activity
     * @param container 广告容器
     * @param slotId 广告id
     * @param listener 回调
     */
    public AdSlotController(Activity activity, ViewGroup container, String slotId, AdListener listener) {
        // The activity is held weakly; loadAd and startCountdown check get() for null before using
        // it.
        activityRef = new WeakReference<>(activity);
        this.adContainer = container;
        this.slotId = slotId;
        this.adListener = listener;
        adReporter = new AdBehaviorReporter();
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        adRequester = new AdRequester(slotId, this, 0);
        reportEvent(AdEvent.AD_INIT.getValue(), "创建成功");
    }

    /**
     * Static accessors let code outside the class read or change a controller's fields.
     */
    public static AdListener getListener(AdSlotController controller) {
        return controller.adListener;
    }

    public static Countdown getCountdown(AdSlotController controller) {
        return controller.countdown;
    }

    public static AdLoadState getLoadState(AdSlotController controller) {
        return controller.loadState;
    }

    public static AdRequester getRequester(AdSlotController controller) {
        return controller.adRequester;
    }

    public static WeakReference getActivityRef(AdSlotController controller) {
        return controller.activityRef;
    }

    public static boolean isClicked(AdSlotController controller) {
        return controller.clicked;
    }

    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks(AdSlotController controller) {
        return controller.lifecycleCallbacks;
    }

    /**
     * Returns the value it has just stored.
     */
    public static boolean setClosePending(AdSlotController controller, boolean closePending) {
        controller.closePending = closePending;
        return closePending;
    }

    /**
     * 广告的点击事件
     */
    @Override
    public void onAdClicked() {
        adReporter.onClick(activityRef.get());
        AdEventReporter.reportClick(slotId, sourceName, String.valueOf(adRequester.getRequestCount()), appId, placementId);
        reportEvent(AdEvent.AD_CLICK.getValue(), AdEventStatus.AD_SUCCESS.getValue());
        clicked = true;
        // The delayed runnable is posted only while the ad is open and a container exists; the
        // listener is told of the click either way.
        if(!closed && adContainer != null) {
            adContainer.postDelayed(new SlotClickDelayRunnable(this), 1000L);
        }
        adListener.onAdClicked();
    }

    /**
     * 广告关闭事件
     */
    @Override
    public void onAdClosed() {
        // While a close is pending, a close event only marks the ad as clicked; the close is not
        // reported and the listener is not told. Once closed, later closes are dropped.
        if (this.closePending) {
            clicked = true;
        } else if (!closed) {
            reportEvent(AdEvent.AD_CLOSE.getValue(), AdEventStatus.AD_SUCCESS.getValue());
            closed = true;
            // AdInfo holds the show report back for sd ms, posted with its slot id (the placement
            // id) as token: an ad closed before then sends none.
            if (placementId != null) {
                MainHandler.getInstance().handler.removeCallbacksAndMessages(placementId);
            }
            adListener.onAdClosed();
        }
    }

    /**
     * 广告展示事件
     */
    @Override
    public void onAdShow() {
        adReporter.onShow(activityRef.get());
        AdEventReporter.reportShow(slotId, sourceName, String.valueOf(adRequester.getRequestCount()), appId, placementId);
        reportEvent(AdEvent.AD_SHOW.getValue(), AdEventStatus.AD_SUCCESS.getValue());
        adListener.onAdShow();
    }

    /**
     * 广告加载成功事件
     */
    @Override
    public void onLoaded() {
        AdEventReporter.reportLoaded( slotId, sourceName, String.valueOf(adRequester.getRequestCount()), appId, placementId);
        reportEvent(AdEvent.AD_LOAD.getValue(), AdEventStatus.AD_SUCCESS.getValue());
        adListener.onAdLoaded();
    }

    /**
     * 加载广告
     * @param config
     * @param callback
     */
    @Override
    public void loadAd(AdSourceConfig config, final AdLoadCallback callback) {
        loadState.setStatus(AdLoadState.Status.SUCCESS);
        // Fails with ERROR_NOACTIVITY, before any source is created, when the activity is gone or
        // finishing.
        if(activityRef.get() == null || activityRef.get().isFinishing()){
            callback.onFailed(AdError.ERROR_NOACTIVITY);
            return;
        }
        AdSourceType sourceType = AdSourceType.fromName(config.getSourceName());
        // A channel name that fromName does not know gives null and ERROR_SOURCE_UNSUPPORT.
        if(sourceType == null){
            callback.onFailed(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }
        sourceName = config.getSourceName();
        placementId = config.getPlacementId();
        // The channel, placement and appId are stored only after both checks pass; the reports and
        // onAdClosed read them. The source gets displayDuration as its time value only for GDT
        // with a skip view, and the config timeout otherwise; for example, GDT with a skip view
        // and the defaults gets 4000.
        appId = AdConfig.getAppId(activityRef.get(), sourceName);
        //获取广告对象
        adSource = AdSource.create(sourceType, activityRef.get(),
                adContainer, config.getPlacementId(),
                callback, this,
                sourceType == AdSourceType.GDT && skipView != null ? displayDuration : config.getTimeout().intValue(),
                skipView);
        // A null source from the factory is reported as unsupported as well.
        if(adSource == null){
            callback.onFailed(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }

        // The load attempt is reported before the source starts loading.
        AdEventReporter.reportLoad( slotId, sourceName, String.valueOf(adRequester.getRequestCount()), appId, placementId);
        reportEvent(AdEvent.AD_LOAD.getValue(), AdEventStatus.AD_SUCCESS.getValue());
        //设置声音
        adSource.setMuted(muted);
        //拉取广告
        adSource.load();
        // Non-GDT sources with a skip view get a local countdown that ticks every 1000 ms, and so
        // does Mobius without one, as nothing else ends its display.
        if(skipView != null && sourceType != AdSourceType.GDT) {
            countdown = new Countdown(displayDuration, 1000);
            // Only non-GDT sources get SkipClickListener on the skip view, although every source
            // receives skipView through create.
            skipView.setOnClickListener(new SkipClickListener(this));
        } else if(sourceType == AdSourceType.MOBIUS) {
            countdown = new Countdown(displayDuration, 1000);
        }
    }

    /**
     * 加载广告失败
     * @param err
     */
    @Override
    public void onLoadFailed(AdError err) {
        // Failures go to the error-log overload with err.toString() as the description.
        reportEvent(AdEvent.AD_LOAD.getValue(), AdEventStatus.AD_FAILED.getValue(), err.toString());
        loadState.setStatus(AdLoadState.Status.SUCCESS);
        adListener.onAdFailed(err);
    }

    /**
     * 计时器
     */
    public class Countdown {
        public int state; // 0 - READY  1 - RUNNING  2 - FINISHED
        public final int mCountdownInterval; // 计时器间隔
        public int mMillisInFuture; // 剩余时间

        public Countdown(int millisInFuture, int countDownInterval) {
            mMillisInFuture = millisInFuture;
            mCountdownInterval = countDownInterval;
            state = 0;
        }

        /**
         * 计时器开始
         */
        public synchronized void start() {
            // start acts only from READY, so a second show() does not begin a second chain of
            // ticks.
            if (state == 0) {
                state = 1;
                tick();
            }
        }

        /**
         * 计时器结束
         */
        public synchronized void finish() {
            // Setting FINISHED makes a tick that is already posted see state 2 and stop.
            state = 2;
            onAdClosed();
        }

        /**
         * 按间隔回调剩余秒数
         */
        public synchronized void tick() {

            // A closed ad (e.g. by a click) gets no more ticks.
            if (state == 1 && !closed) {

                // Traced with the default 4000 ms: the calls report 4, 3, 2 and 1, then the fifth
                // call, with 0 ms left, closes the ad.
                if (mMillisInFuture < 1000) {
                    // There are less than one second left, approximate
                    onAdClosed();
                }
                else {
                    // Whole seconds round down: 2500 ms left reports 2.
                    AdSlotController.this.adListener.onAdTick(mMillisInFuture / 1000);
                    mMillisInFuture -= mCountdownInterval;
                    // The next tick is posted through TaskScheduler one interval later. Because
                    // start, finish and tick are all synchronized on the countdown, they never run
                    // at the same time.
                    TaskScheduler.getInstance().postDelayed(new CountdownTickRunnable(this), mCountdownInterval);
                }
            }
        }
    }

    /**
     * Null until loadAd creates one, for a skip view on a non-GDT source or for MOBIUS; show and
     * getCountdown read it.
     */
    public Countdown countdown;

    /**
     * 广告开启加载
     */
    public void startCountdown() {
        // Both failures reach the listener as errors and not as exceptions, and no timer is
        // started for them.
        if(this.adContainer == null) {
            this.adListener.onAdFailed(AdError.ERROR_AD_CONTAINER_NULL);
            return;
        }
        if(!ThreadUtils.isMainThread()){
            this.adListener.onAdFailed(AdError.ERROR_MAIN_THREAD_ERR);
            return;
        }
        Timer timer = new Timer();
        long start = System.currentTimeMillis();
        // ElapsedTimeTask receives the start time and its own timer and runs every 100 ms from
        // now.
        timer.scheduleAtFixedRate(new ElapsedTimeTask(this, start, timer), 0L, 100L);
        if(activityRef.get() != null) {
            adReporter.onRequest(activityRef.get(), slotId, DeviceInfo.getScreenWidth(activityRef.get()), DeviceInfo.getScreenHeight(activityRef.get()));
        }
    }

    /**
     * 显示广告
     */
    public void show() {
        // Before loadAd has set a source, only the countdown can start; the countdown starts after
        // the source is shown.
        if(adSource != null) {
            adSource.show();
            reportEvent(AdEvent.AD_SHOW.getValue(), AdEventStatus.AD_REQUEST.getValue());
        }
        if(countdown != null) {
            countdown.start();
        }
    }

    /**
     * The three-argument form goes to the error log with a description and the two-argument form
     * to the debug log; both pass 0 as the third value.
     */
    public final void reportEvent(String event, String eventStatus, String desc) {
        AdEventReporter.errorLog(slotId, sourceName, Integer.valueOf(0), event, eventStatus, desc);
    }

    public final void reportEvent(String event, String eventStatus) {
        AdEventReporter.debugLog(slotId, sourceName, Integer.valueOf(0), event, eventStatus);
    }

    /**
     * Request callbacks are forwarded unchanged to the ad listener; ticks only until the ad is
     * closed.
     */
    @Override
    public void onTick(int seconds) {
        if (!closed) {
            this.adListener.onAdTick(seconds);
        }
    }

    @Override
    public void onError(AdError err) {
        this.adListener.onAdFailed(err);
    }
}
