/*
 * An unlock screen whose only handled click is back, which finishes it. UnlockActivity_ViewBinding
 * routes the clicks here and is unbound in onDestroy.
 */
package com.game.strategy.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.game.strategy.R;

public class UnlockActivity extends Activity {
    public UnlockActivity_ViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock);
        binding = new UnlockActivity_ViewBinding(this, getWindow().getDecorView());
    }

    public void onViewClicked(View view) {
        // Clicks from any other view id are ignored.
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        binding.unbind();
        super.onDestroy();
    }
}
