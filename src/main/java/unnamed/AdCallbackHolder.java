/*
 * This is a single static field, so each new request overwrites the previous callback.
 */
package unnamed;

/**
 * The error callback of the ad request that is running now.
 */
public class AdCallbackHolder {
    public interface Callback {
        void onError(int code, String msg);
    }

    public static Callback callback;
}
