/*
 * Shows at most one blocking, non-cancelable loading dialog at a time, held in a static field.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

/**
 * The one loading dialog of the app, with the spinner.
 */
public class DialogUtils {
    public static Dialog loading;

    public static void showLoading(Context context) {
        // Closes any dialog still open, so a second call replaces the first instead of stacking on
        // it.
        dismissLoading();
        ImageView view = new ImageView(context);
        MaterialProgressDrawable spinner = new MaterialProgressDrawable(view);
        view.setImageDrawable(spinner);
        loading = new Dialog(context);
        loading.setContentView(view);
        loading.setCancelable(false);
        loading.show();
        spinner.start();
    }

    public static void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            // An exception from dismiss is printed and ignored. loading is cleared either way, so
            // the next show starts fresh.
            try {
                loading.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loading = null;
    }
}
