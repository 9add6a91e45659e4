/*
 * Links an image download to its BaseAdView: success runs the view's steps in a fixed order, and
 * failure reports error 1004.
 */
package unnamed;

/**
 * The ad image has downloaded: show it with the logo, then wire exposure and click.
 */
public class ImageLoadCallback implements Sites.Callback {
    public final BaseAdView owner;

    public ImageLoadCallback(BaseAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpResult result) {
        // The bitmap and the logo are in place and ready is set before loadAd runs, so all three
        // are done by the time loadAd starts.
        owner.showBitmap(result);
        owner.addLogo();
        owner.ready = true;
        owner.loadAd();
    }

    @Override
    public void onFailure(Exception e) {
        owner.reportError(1004, "广告资源下载失败");
    }
}
