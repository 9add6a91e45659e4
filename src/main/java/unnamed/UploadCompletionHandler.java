/*
 * Completion handler for a file upload from the settings screen. On success it passes the key from
 * the response to the presenter's uploadKey along with the user id; on failure it dismisses the
 * loading dialog. It deletes the temporary file in both cases.
 */
package unnamed;

import android.util.Log;

import com.game.strategy.ui.activity.SettingActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;

import org.json.JSONObject;

public class UploadCompletionHandler implements UpCompletionHandler {
     
    public final SettingActivity activity;
    public final File tempFile;
    
    public UploadCompletionHandler(SettingActivity activity, File file) {
        this.activity = activity;
        tempFile = file;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        if(info.isOK()) {
            // The key passed on is read from the response body, not taken from the key argument.
            String newName = res.optString("key");
            Log.i("上传结果：","Upload Success");
            activity.presenter.uploadKey(activity.userId, newName);
        } else {
            Log.i("上传结果：", "Upload Fail");
            DialogUtils.dismissLoading();
        }
        Log.i("key：",key + "\ninfo：" + info + "\nres：" + res);

        try {
            // File.delete reports failure by returning false rather than throwing.
            tempFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
