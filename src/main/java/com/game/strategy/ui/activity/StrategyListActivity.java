/*
 * Shows one strategy's list, titled from the "title" extra, and hooks the refresh layout's
 * load-more to RefreshDelayListener. It also opens the tip dialog at once, and the dialog's close
 * view dismisses it through DialogDismissListener.
 */
package com.game.strategy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.game.strategy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.DialogDismissListener;
import unnamed.RefreshDelayListener;

/**
 * The list of one strategy, with a tip dialog on opening.
 */
public class StrategyListActivity extends Activity {
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_list);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        SmartRefreshLayout refresh = findViewById(R.id.refresh);
        refresh.setOnLoadMoreListener(new RefreshDelayListener(refresh));
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissListener(this, dialog));
        // There is no savedInstanceState check, so the dialog shows again whenever the activity is
        // recreated.
        dialog.show();
    }
}
