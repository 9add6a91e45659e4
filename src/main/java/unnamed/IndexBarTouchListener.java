/*
 * Handles index bar presses. It shows the pressed text in the hint view, scrolls the list to the
 * position found for that text, and hides the hint when the touch ends.
 */
package unnamed;

import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class IndexBarTouchListener implements IndexBar.onIndexPressedListener {
    public final IndexBar indexBar;

    public IndexBarTouchListener(IndexBar indexBar) {
        this.indexBar = indexBar;
    }

    @Override
    public void onIndexPressed(int index, String text) {
        if (IndexBar.getPressedShowTextView(indexBar) != null) {
            IndexBar.getPressedShowTextView(indexBar).setVisibility(View.VISIBLE);
            IndexBar.getPressedShowTextView(indexBar).setText(text);
        }
        //索引列表定位
        if (IndexBar.getLayoutManager(indexBar) != null) {
            int position = IndexBar.getPosByTag(indexBar, text);
            // A position of -1 leaves the list where it is; otherwise offset 0 puts that item at
            // the top.
            if (position != -1) {
                IndexBar.getLayoutManager(indexBar).scrollToPositionWithOffset(position, 0);
            }
        }
    }

    @Override
    public void onMotionEventEnd() {
        //触摸结束，隐藏提示文字
        if (IndexBar.getPressedShowTextView(indexBar) != null) {
            IndexBar.getPressedShowTextView(indexBar).setVisibility(View.GONE);
        }
    }
}
