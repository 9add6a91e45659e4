/*
 * Presenter that sends data loads and key uploads to its own DataModel, giving each request a new
 * DataCallback bound to this presenter.
 */
package unnamed;

import android.app.Activity;

public class ActivityPresenter extends BasePresenter<ContractView> implements DataPresenter {

    public DataModel loader;

    public ActivityPresenter(Activity context, ContractView delegate) {
        super(context, delegate);
        loader = new DataModel();
    }

    @Override
    public void loadData(String id) {
        loader.load(id, new DataCallback(this));
    }

    public void uploadKey(String userId, String key) {
        loader.uploadKey(userId, key, new DataCallback(this));
    }

}
