package unnamed;

import android.app.Activity;

public class BasePresenter<V> {
    public Activity context;
    public V view;

    public BasePresenter(Activity context, V view) {
        this.context = context;
        this.view = view;
    }
}
