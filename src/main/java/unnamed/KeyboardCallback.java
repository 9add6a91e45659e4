/*
 * Receives whether the keyboard is showing, and its height.
 */
package unnamed;

public interface KeyboardCallback {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
