package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.IndexBarTouchListener;

/**
 * Stand-in for the IndexBar library (not on Maven Central): a column of letters; touching one tells
 * the pressed listener, which the bar sets to IndexBarTouchListener as the library does.
 */
public class IndexBar extends View {
    public static final String[] INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface onIndexPressedListener {
        void onIndexPressed(int index, String text);

        void onMotionEventEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onIndexPressedListener indexPressedListener;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private List<String> sourceTags = new ArrayList<>();

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour and text size are fixed here, while the library reads them from the view's XML
        // attributes.
        paint.setColor(0xFF555555);
        paint.setTextSize(28f);
        paint.setTextAlign(Paint.Align.CENTER);
        setmOnIndexPressedListener(new IndexBarTouchListener(this));
    }

    public void setmOnIndexPressedListener(onIndexPressedListener listener) {
        this.indexPressedListener = listener;
    }

    public IndexBar setmPressedShowTextView(TextView view) {
        this.pressedShowTextView = view;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager manager) {
        this.layoutManager = manager;
        return this;
    }

    /** The index tag of each entry of the list, in list order. */
    public IndexBar setmSourceDatas(List<String> tags) {
        this.sourceTags = tags;
        return this;
    }

    public static TextView getPressedShowTextView(IndexBar bar) {
        return bar.pressedShowTextView;
    }

    public static LinearLayoutManager getLayoutManager(IndexBar bar) {
        return bar.layoutManager;
    }

    public static int getPosByTag(IndexBar bar, String tag) {
        return bar.sourceTags.indexOf(tag);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getHeight() / (float) INDEX.length;
        for (int i = 0; i < INDEX.length; i++) {
            canvas.drawText(INDEX[i], getWidth() / 2f, step * (i + 1) - step / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / getHeight() * INDEX.length);
                index = Math.max(0, Math.min(INDEX.length - 1, index));
                if (indexPressedListener != null) {
                    indexPressedListener.onIndexPressed(index, INDEX[index]);
                }
                return true;
            default:
                if (indexPressedListener != null) {
                    indexPressedListener.onMotionEventEnd();
                }
                return true;
        }
    }
}
