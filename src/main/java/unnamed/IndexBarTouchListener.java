package unnamed;

import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class IndexBarTouchListener implements IndexBar.a {
    public final IndexBar indexBar;

    public IndexBarTouchListener(IndexBar indexBar) {
        this.indexBar = indexBar;
    }

    @Override
    public void a(int index, String text) {
        // The hint view shows the touched letter when it exists.
        if (IndexBar.a(indexBar) != null) {
            IndexBar.a(indexBar).setVisibility(View.VISIBLE);
            IndexBar.a(indexBar).setText(text);
        }
        //索引列表定位
        if (IndexBar.b(indexBar) != null) {
            int position = IndexBar.a(indexBar, text);
            // -1 means no matching entry; otherwise the entry scrolls to the top with offset 0.
            if (position != -1) {
                IndexBar.b(indexBar).scrollToPositionWithOffset(position, 0);
            }
        }
    }

    @Override
    public void a() {
        //触摸结束，隐藏提示文字
        if (IndexBar.a(indexBar) != null) {
            IndexBar.a(indexBar).setVisibility(View.GONE);
        }
    }
}
