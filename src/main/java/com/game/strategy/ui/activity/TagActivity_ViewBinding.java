/*
 * Finds the back view in the given root and gives it a TagActivityClickListener made from this
 * binding and the activity. unbind removes that listener and nulls both fields, so the view no
 * longer leads back to the activity.
 */
package com.game.strategy.ui.activity;

import android.view.View;

import com.game.strategy.R;

import unnamed.TagActivityClickListener;

/**
 * Binds TagActivity's back view to onViewClicked, as ButterKnife's generated binding does.
 */
public class TagActivity_ViewBinding {
    public TagActivity target;
    public View back;

    public TagActivity_ViewBinding(TagActivity target, View source) {
        this.target = target;
        back = source.findViewById(R.id.back);
        back.setOnClickListener(new TagActivityClickListener(this, target));
    }

    public void unbind() {
        back.setOnClickListener(null);
        back = null;
        target = null;
    }
}
