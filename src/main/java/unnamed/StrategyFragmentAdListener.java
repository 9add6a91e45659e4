/*
 * Reward video callbacks for StrategyFragment. On error, skip or close, they finish the ad flow
 * and open StrategyListActivity with the fragment's title as the "title" extra. A completed video
 * or a close resets the stored "count" preference to 0; an error or skip leaves it unchanged, and
 * show, click and load do nothing.
 */
package unnamed;

import android.content.Intent;

import com.game.strategy.ui.activity.StrategyListActivity;
import com.game.strategy.ui.fragment.StrategyFragment;

public class StrategyFragmentAdListener implements RewardVideoCallback {

    public final StrategyFragment fragment;

    public StrategyFragmentAdListener(StrategyFragment strategyFragment) {
        this.fragment = strategyFragment;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onError(String message) {
        AdFlow.finish(this.fragment.context);
        this.fragment.startActivity(new Intent(this.fragment.context, StrategyListActivity.class).putExtra("title", StrategyFragment.getTitle(this.fragment)));
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onVideoComplete() {
        PrefsStore.putInt(this.fragment.context, "count", 0);
    }

    @Override
    public void onSkippedVideo() {
        AdFlow.finish(this.fragment.context);
        this.fragment.startActivity(new Intent(this.fragment.context, StrategyListActivity.class).putExtra("title", StrategyFragment.getTitle(this.fragment)));
    }

    /**
     * Close both resets the count and opens the list, so a completed video followed by close
     * writes 0 twice.
     */
    @Override
    public void onAdClose() {
        PrefsStore.putInt(this.fragment.context, "count", 0);
        AdFlow.finish(this.fragment.context);
        this.fragment.startActivity(new Intent(this.fragment.context, StrategyListActivity.class).putExtra("title", StrategyFragment.getTitle(this.fragment)));
    }
}
