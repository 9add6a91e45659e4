/*
 * Finds the setting view in the fragment's root and gives it a FragmentClickListener made from
 * this binding and the fragment. unbind removes that listener and nulls both fields, so the
 * discarded view no longer leads back to the fragment.
 */
package com.game.strategy.ui.fragment;

import android.view.View;

import com.game.strategy.R;

import unnamed.FragmentClickListener;

/**
 * Binds HomePageFragment's settings view to onViewClicked, as ButterKnife's generated binding does.
 */
public class HomePageFragment_ViewBinding {
    public HomePageFragment target;
    public View setting;

    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        this.target = target;
        setting = source.findViewById(R.id.setting);
        setting.setOnClickListener(new FragmentClickListener(this, target));
    }

    public void unbind() {
        setting.setOnClickListener(null);
        setting = null;
        target = null;
    }
}
