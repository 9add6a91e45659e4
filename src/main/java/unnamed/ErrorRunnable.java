/*
 * When run, reports a failure with the stored code and message to the owner's listener, building
 * the AdError at that moment.
 */
package unnamed;

public class ErrorRunnable implements Runnable {
    public final BaseAdView owner;
    public final int code;
    public final String msg;

    public ErrorRunnable(BaseAdView owner, int code, String msg) {
        this.owner = owner;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void run() {
        owner.listener.onAdFailed(new AdError(code, msg));
    }
}
