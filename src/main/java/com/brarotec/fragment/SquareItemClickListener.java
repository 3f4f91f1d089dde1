/*
 * Opens the resource behind a tapped cell: item maps to the row's left resource and item2 to its
 * right one, looked up in the fragment's rows at the given position.
 */
package com.brarotec.fragment;

import android.view.View;

import com.brarotec.R;
import com.brarotec.utils.ViewHolder;

class SquareItemClickListener implements ViewHolder.ViewClick {
	final SquareAdapter adapter;
	
	SquareItemClickListener(SquareAdapter adapter){
		this.adapter=adapter;
	}
	
    @Override
    public void onClick(View v, int position) {
        switch (v.getId()) {
            case R.id.item:
                adapter.fragment.openResource(adapter.fragment.rows.get(position).left, position);
                break;
            case R.id.item2:
                adapter.fragment.openResource(adapter.fragment.rows.get(position).right, position);
                break;
        }
    }
};
