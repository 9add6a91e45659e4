/*
 * Debounced click handler built from a fragment and its view binding; each click that gets through
 * the debounce calls the fragment's onViewClicked.
 */
package unnamed;

import android.view.View;

import com.game.strategy.ui.fragment.HomePageFragment;
import com.game.strategy.ui.fragment.HomePageFragment_ViewBinding;

public class FragmentClickListener extends DebouncingOnClickListener {

    public final HomePageFragment_ViewBinding binding;
    public final HomePageFragment fragment;

    public FragmentClickListener(HomePageFragment_ViewBinding binding, HomePageFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked();
    }

}
