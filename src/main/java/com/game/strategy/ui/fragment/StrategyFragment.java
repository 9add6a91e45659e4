/*
 * The strategy tab. Tapping the entry view stores its text as the title and starts AdFlow's reward
 * video with a StrategyFragmentAdListener built on this fragment, and the static getTitle exposes
 * the stored title.
 */
package com.game.strategy.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.strategy.R;

import unnamed.AdFlow;
import unnamed.StrategyFragmentAdListener;

/**
 * The strategy entries: opening one plays a reward video, then its list opens.
 */
public class StrategyFragment extends Fragment {
    public Context context;
    public String title;

    public static String getTitle(StrategyFragment fragment) {
        return fragment.title;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_strategy, container, false);
        view.findViewById(R.id.entry).setOnClickListener(v -> {
            // The entry must be a TextView or the cast throws. Each tap overwrites the title, so
            // it always holds the most recently tapped entry.
            title = ((TextView) v).getText().toString();
            AdFlow.play(getActivity(), new StrategyFragmentAdListener(this));
        });
        return view;
    }
}
