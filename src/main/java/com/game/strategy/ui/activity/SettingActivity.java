/*
 * Lets the user pick an image and uploads it to Qiniu as the avatar. onCreate makes the link tail
 * of the agreement line clickable, hooks the avatar view to the system content picker, and asks
 * the presenter for "user". onDataLoaded then keeps the id and upload token from that answer, so
 * an upload started before it arrives goes out with a null token. A picked image is copied into a
 * cache file and passed to upload, which shows a loading dialog that onDataLoaded and onDataFailed
 * both dismiss.
 */
package com.game.strategy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.game.strategy.R;
import com.google.gson.JsonObject;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.ActivityPresenter;
import unnamed.ContractView;
import unnamed.DialogUtils;
import unnamed.SoftInputAdjuster;
import unnamed.UploadCompletionHandler;
import unnamed.UserAgreementSpan;

/**
 * The settings: the user's avatar upload and the agreement line. The app server answers "user" with
 * the user's id and an upload token.
 */
public class SettingActivity extends Activity implements ContractView {
    /**
     * This request code links the picker result in onActivityResult back to the avatar click.
     */
    public static final int PICK_AVATAR = 1;
    /** Qiniu's upload host and scheme (settings). */
    public static String uploadHost = "upload.qiniup.com";
    public static boolean uploadHttps = true;
    public ActivityPresenter presenter;
    public String userId;
    /**
     * This is set only by an answer that has a "token" key, and until then it stays null.
     */
    public String uploadToken;
    public SoftInputAdjuster softInputAdjuster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        softInputAdjuster = SoftInputAdjuster.create(this, getWindow());
        // The window resizes while the soft keyboard is open, and onDestroy undoes this.
        softInputAdjuster.enable(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        String prefix = getString(R.string.agreement_prefix);
        SpannableString line = new SpannableString(prefix + getString(R.string.agreement_link));
        // The span covers only the link text, from the end of the prefix to the end of the line.
        // For example, a 10-character prefix and a 4-character link give a span from 10 to 14.
        line.setSpan(new UserAgreementSpan(this), prefix.length(), line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView agreement = findViewById(R.id.agreement);
        agreement.setText(line);
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.avatar).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR));
        presenter = new ActivityPresenter(this, this);
        presenter.loadData("user");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker, and a result that carries no content
        // URI.
        if (requestCode != PICK_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // The picked image is a content URI, so it is copied into a real file in the cache dir
            // for the uploader. The ".jpg" suffix is used whatever the image type is.
            File file = File.createTempFile("avatar", ".jpg", getCacheDir());
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in chunks of up to 8192 bytes until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            upload(file);
        } catch (Exception e) {
            // Any failure while copying or starting the upload shows its message, and
            // String.valueOf turns a null message into the text "null".
            Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /** Uploads the avatar file; Qiniu names the stored file, and the completion hands the name on. */
    public void upload(File file) {
        DialogUtils.showLoading(this);
        Configuration config = new Configuration.Builder().zone(new FixedZone(new String[]{uploadHost}))
                .useHttps(uploadHttps).build();
        new UploadManager(config).put(file, null, uploadToken, new UploadCompletionHandler(this, file), null);
    }

    @Override
    public void onDataLoaded(Object data) {
        DialogUtils.dismissLoading();
        JsonObject json = (JsonObject) data;
        // An answer without "token" leaves the earlier id and token in place, but the dialog is
        // dismissed either way.
        if (json.has("token")) {
            userId = json.get("id").getAsString();
            uploadToken = json.get("token").getAsString();
        }
    }

    @Override
    public void onDataFailed(String msg) {
        DialogUtils.dismissLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        softInputAdjuster.disable(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        super.onDestroy();
    }
}
