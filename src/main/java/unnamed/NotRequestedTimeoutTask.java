/*
 * When run, reports error 1006 with its message to the static AdCallbackHolder callback.
 */
package unnamed;

public class NotRequestedTimeoutTask implements Runnable {
    public final AdLoadHandler owner;

    public NotRequestedTimeoutTask(AdLoadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdCallbackHolder.callback.onError(1006, "未请求到广告");
    }
}
