/*
 * start builds the intent with the type and launches it. onCreate fills the content view only for
 * type 0, and a missing extra also counts as 0.
 */
package com.game.strategy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.game.strategy.R;

/**
 * Shows the user agreement (type 0).
 */
public class UserAgreementActivity extends Activity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, UserAgreementActivity.class).putExtra("type", type);
        // Starting an activity from a context that is not an activity requires NEW_TASK, or the
        // framework throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        if (getIntent().getIntExtra("type", 0) == 0) {
            ((TextView) findViewById(R.id.content)).setText(R.string.user_agreement_text);
        }
    }
}
