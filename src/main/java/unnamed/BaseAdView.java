/*
 * Base for an ad drawn into a caller-supplied parent view. bindData stores the creative and calls
 * loadAd, which either downloads the first image URL or, when the view is ready or in fallback
 * mode, attaches scroll and layout observers and click handling. trackExposure records one
 * exposure once the parent is visible enough, then removes those observers, and clicks count only
 * after that. Listener callbacks are posted to the main thread, and the context is held weakly, so
 * getContext returns null once it has been collected.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseAdView {

    public WeakReference<Context> contextRef;
    public RelativeLayout adContainer;
    public AdCreative adData;
    public AdListener listener;
    public ViewGroup parentView;
    /**
     * When ready or fallback is set, bindData adds no container and loadAd downloads no image.
     */
    public boolean ready = false;
    public boolean fallback = false;
    /**
     * Set once by trackExposure and never cleared here, so exposure is reported at most once per
     * instance and trackClick stays inert until then.
     */
    public boolean exposed;
    /**
     * Created once per instance so that the same listener objects can later be removed from the
     * view tree observer.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener = new AdScrollChangedListener(this);
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new AdGlobalLayoutListener(this);

    public abstract void render();

    public BaseAdView(Context context, ViewGroup parentView, AdListener listener) {
        this.contextRef = new WeakReference<Context>(context);
        this.parentView = parentView;
        this.listener = listener;
    }

    public BaseAdView(Context context, ViewGroup parent, AdListener listener, boolean fallback) {
        this.contextRef = new WeakReference<Context>(context);
        this.parentView = parent;
        this.listener = listener;
        this.fallback = fallback;
    }

    @Nullable
    public Context getContext() {
        return this.contextRef != null ? this.contextRef.get() : null;
    }

    public void bindData(@NonNull AdCreative creative) {
        // Returns without storing the creative when the context is gone.
        if (this.contextRef == null || this.contextRef.get() == null) {
            return;
        }
        // The container fills the parent, and a new one is added on every such bind, so binding
        // twice adds a second container.
        if (!ready && !fallback) {
            adContainer = new RelativeLayout(contextRef.get());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parentView.addView(adContainer, layoutParams);
        }
        setAdData(creative);
        loadAd();
    }

    public void setAdData(AdCreative creative) {
        this.adData = creative;
    }

    public final void loadAd() {
        try {
            // Error codes: 1001 means no parent view, 1005 no creative, and 1002 no usable first
            // image URL; each is sent through reportError.
            if (parentView == null) {
                reportError(1001, "广告视图不存在");
                return;
            }
            if (adData == null) {
                reportError(1005, "广告内容不存在");
                return;
            }
            // Ready or fallback path: nothing is fetched, and only the exposure observers and
            // click handling are attached.
            if (ready || fallback) {
                parentView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
                parentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

                setupClick();
                return;
            }
            List<String> checkUrl = adData.getImageUrls();
            // Only the first URL is used; a null list, an empty list or an empty first entry is an
            // error.
            if (checkUrl == null || checkUrl.size() == 0 || TextUtils.isEmpty(checkUrl.get(0))) {
                reportError(1002, "广告资源错误");
                return;
            }
            String resourceUrl = checkUrl.get(0);
            loadImage(resourceUrl);
        } catch (Exception e) {
            // Any other exception is only logged, and the listener gets no error for it.
            Logger.logError("MobiusAd", "exception = " + e.toString());
        }
    }

    public final void loadImage(String url) {
        Sites.download(url, "",
                new ImageLoadCallback(this));
    }

    /**
     * Decodes the HTTP body and adds it to adContainer as a full-size, stretched image. A null
     * body, or a null adContainer as in ready or fallback mode, throws inside the try and is
     * reported as 1003.
     */
    public final void showBitmap(HttpResult response) {
        try {
            byte[] buffer = response.getBody();
            Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(bitmap);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams layoutParams
                    = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adContainer.addView(imageView, layoutParams);
        } catch (Throwable e) {
            Logger.logError("MobiusAd", new Object[]{"加载图片错误", e});
            reportError(1003, "广告资源图片加载失败");
        }
    }

    public final void addLogo() {
        ImageView logo = new ImageView(getContext());
        logo.setImageResource(DrawableIds.mobius_ad_logo);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The logo is 50 dp wide and pinned bottom-start with an 8 dp left margin; dpToPx converts
        // dp to pixels for the current density.
        layoutParams.width = DisplayUtils.dpToPx(getContext(), 50);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.leftMargin = DisplayUtils.dpToPx(getContext(), 8);
        adContainer.addView(logo, layoutParams);
    }

    public final void setupClick() {
        if (parentView == null) {
            return;
        }
        // adData must already be set, as loadAd ensures. The touch listener is attached only when
        // a tracker is registered for this position and request id, but the click listener is set
        // either way.
        ClickInfo touchListener = new ClickInfo();
        AdInfo tracker = ClickTrackerRegistry.getInstance().get(adData.getPositionId(), adData.getRequestId());
        if (tracker != null) {
            tracker.setClickInfo(touchListener);
            parentView.setOnTouchListener(touchListener);
        }
        parentView.setOnClickListener(new AdClickListener(this));
    }

    public void reportError(int code, String msg) {
        if (listener != null) {
            // Nothing is posted when no listener is set.
            MainThreadExecutor.getInstance().execute(new ErrorRunnable(this, code, msg));
        }
    }

    public final void recordExposure() {
        if (adData == null) {
            return;
        }
        AdEventReporter.getInstance().reportExposure(adData.getPositionId(), adData.getRequestId());
    }

    public final void recordClick() {
        if (adData == null) {
            return;
        }
        AdEventReporter.getInstance().reportClick(adData.getPositionId(), adData.getRequestId());
    }

    public final void trackExposure() {
        // The visibility check runs first, so an off-screen call leaves exposed false and keeps
        // the observers for the next scroll or layout.
        if (!isViewVisible(parentView)) {
            return;
        }
        if (exposed) {
            return;
        }
        exposed = true;
        recordExposure();
        if (listener != null) {
            MainThreadExecutor.getInstance().execute(new ExposureRunnable(this));
        }
        // Removed after the first exposure, since later scroll or layout events can no longer
        // change the result.
        parentView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        parentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * The full measured width and at least half the measured height must be on screen. For a
     * 300x200 view, a visible rect of 300x100 passes (100 >= 200/2), while 300x99 or 299x200
     * fails. A view with no visible area fails because getGlobalVisibleRect returns false.
     */
    public final boolean isViewVisible(View view) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        if (view.getGlobalVisibleRect(rect)) {
            if (rect.width() >= view.getMeasuredWidth() && rect.height() >= view.getMeasuredHeight() / 2) {
                return true;
            }
        }
        return false;
    }

    public final void trackClick() {
        // Called by AdClickListener on the user's click. Does nothing before exposure; after it, a
        // click event is recorded and the listener is notified.
        if (!exposed) {
            return;
        }
        recordClick();
        if (listener != null) {
            MainThreadExecutor.getInstance().execute(new DetachRunnable(this));
        }
    }

}
