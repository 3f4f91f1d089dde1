/*
 * Splits the emoticon names into pages of PAGE_SIZE. Each page gets a seven-column GridView backed
 * by an EmoticonAdapter over that slice, and every page shares the same listener.
 */
package com.brarotec.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * 表情分页: 每页一个 GridView, 每页 PAGE_SIZE 个表情加一个删除键
 */
public class EmoticonPagerAdapter extends PagerAdapter {

    private static final int PAGE_SIZE = 20;
    private static final int COLUMNS = 7;

    private Context context;
    private ArrayList<String> names;
    private EmoticonAdapter.OnEmoticonClickListener listener;

    public EmoticonPagerAdapter(Context context, ArrayList<String> names,
                                EmoticonAdapter.OnEmoticonClickListener listener) {
        this.context = context;
        this.names = names;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Ceiling division: 45 names give (45 + 19) / 20 = 3 pages, 40 names give 2, and an empty
        // list gives 0.
        return (names.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 45 names, page 2 covers indexes 40 to 44. end is capped at the list size, so the
        // last page can be short.
        int end = Math.min(names.size(), (position + 1) * PAGE_SIZE);
        // subList is a view backed by names, so the list should not change size while pages exist.
        EmoticonAdapter adapter = new EmoticonAdapter(context, names.subList(position * PAGE_SIZE, end), listener);
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(adapter);
        container.addView(grid);
        // The grid itself is returned as the page key, and isViewFromObject matches it by
        // identity.
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
