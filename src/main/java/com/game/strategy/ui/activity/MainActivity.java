/*
 * Builds the launcher screen. It starts the AdKlein SDK with the app's media id, inflates the
 * layout and adds the home and strategy fragments to their containers. It also ties a
 * StatusBarManager to the activity from onCreate until onDestroy.
 */
package com.game.strategy.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.game.strategy.R;
import com.game.strategy.ui.fragment.HomePageFragment;
import com.game.strategy.ui.fragment.StrategyFragment;

import unnamed.AdKleinOptions;
import unnamed.AdKleinSdk;
import unnamed.StatusBarManager;

/**
 * The launcher screen: the home page and the strategy entries.
 */
public class MainActivity extends Activity {
    public StatusBarManager statusBarManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdKleinSdk.init(getApplicationContext(), new AdKleinOptions(getString(R.string.adklein_media_id)));
        setContentView(R.layout.activity_main);
        // This runs only on a fresh start. After recreation the fragment manager restores both
        // fragments itself, so adding them again would put a duplicate into each container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.home, new HomePageFragment())
                    .add(R.id.strategy, new StrategyFragment())
                    .commit();
        }
        statusBarManager = new StatusBarManager(this);
        statusBarManager.registerNavigationObserver();
    }

    @Override
    protected void onDestroy() {
        statusBarManager.destroy();
        super.onDestroy();
    }
}
