package android.support.v7.widget;

import android.widget.ListView;

/**
 * Stand-in for recyclerview-v7's LinearLayoutManager (an AAR only): it scrolls the ListView that it
 * lays out.
 */
public class LinearLayoutManager {
    private final ListView list;

    /**
     * Takes a ListView; recyclerview's constructor takes a Context.
     */
    public LinearLayoutManager(ListView list) {
        this.list = list;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        list.setSelectionFromTop(position, offset);
    }
}
