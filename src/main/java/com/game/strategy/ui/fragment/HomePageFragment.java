/*
 * The home tab inflates its layout, binds the settings view through HomePageFragment_ViewBinding,
 * and opens SettingActivity from onViewClicked.
 */
package com.game.strategy.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.strategy.R;
import com.game.strategy.ui.activity.SettingActivity;

public class HomePageFragment extends Fragment {
    public HomePageFragment_ViewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        binding = new HomePageFragment_ViewBinding(this, view);
        return view;
    }

    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @Override
    public void onDestroyView() {
        // A binding is made for each view, so it is released with the view, not the fragment, and
        // the next onCreateView makes a new one.
        binding.unbind();
        super.onDestroyView();
    }
}
