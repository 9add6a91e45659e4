/*
 * The callback carries no ad data, so the implementer must already know which ad it was given for.
 */
package unnamed;

/**
 * The app's callback for one ad's show and click.
 */
public interface AdEventCallback {
    void onAdShow();

    void onAdClicked();
}
