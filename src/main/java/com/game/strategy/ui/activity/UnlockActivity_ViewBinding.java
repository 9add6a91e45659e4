/*
 * Finds the back view in the given root and gives it a ViewClickHandler made from this binding and
 * the activity. unbind removes that listener and nulls both fields, so the view no longer leads
 * back to the activity.
 */
package com.game.strategy.ui.activity;

import android.view.View;

import com.game.strategy.R;

import unnamed.ViewClickHandler;

/**
 * Binds UnlockActivity's views to onViewClicked(View), as ButterKnife's generated binding does.
 */
public class UnlockActivity_ViewBinding {
    public UnlockActivity target;
    public View back;

    public UnlockActivity_ViewBinding(UnlockActivity target, View source) {
        this.target = target;
        back = source.findViewById(R.id.back);
        back.setOnClickListener(new ViewClickHandler(this, target));
    }

    public void unbind() {
        back.setOnClickListener(null);
        back = null;
        target = null;
    }
}
