/*
 * Passes a loaded result or a failure message to the view of the given presenter, reading
 * presenter.view again at each call.
 */
package unnamed;

/**
 * Hands the result or the failure to the presenter's view.
 */
public class DataCallback {
    public final ActivityPresenter presenter;

    public DataCallback(ActivityPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSuccess(Object data) {
        presenter.view.onDataLoaded(data);
    }

    public void onFailure(String msg) {
        presenter.view.onDataFailed(msg);
    }
}
