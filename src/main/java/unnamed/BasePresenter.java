/*
 * Keeps the view for subclasses; the activity argument is not stored.
 */
package unnamed;

import android.app.Activity;

public class BasePresenter<V> {
    public V view;

    public BasePresenter(Activity context, V view) {
        this.view = view;
    }
}
