/*
 * Lists the tags from the string-array resource and gives an IndexBar the upper-cased first letter
 * of each tag, in the same order. A pressed letter can then be shown in the hint view.
 * TagActivity_ViewBinding wires the back view to onViewClicked and is unbound in onDestroy.
 */
package com.game.strategy.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.game.strategy.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag list, with an index bar of first letters.
 */
public class TagActivity extends Activity {
    public TagActivity_ViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        binding = new TagActivity_ViewBinding(this, getWindow().getDecorView());
        String[] tags = getResources().getStringArray(R.array.tags);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tags));
        List<String> index = new ArrayList<>();
        for (String tag : tags) {
            // There is one index entry per tag; for example, "apple" gives "A". Each tag must be
            // non-empty, because substring(0, 1) throws on an empty string.
            index.add(tag.substring(0, 1).toUpperCase());
        }
        IndexBar indexBar = findViewById(R.id.index_bar);
        indexBar.setmPressedShowTextView((TextView) findViewById(R.id.hint))
                .setmLayoutManager(new LinearLayoutManager(list))
                .setmSourceDatas(index);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        binding.unbind();
        super.onDestroy();
    }
}
