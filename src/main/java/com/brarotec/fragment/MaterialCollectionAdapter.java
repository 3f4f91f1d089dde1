/*
 * Binds each favorite to a checkable list row, with the cover loaded from its URL into
 * material_img and the name set into material_name.
 */
package com.brarotec.fragment;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.parse.FavoritesListParse;
import com.brarotec.utils.ViewHolder;

import java.util.List;

/**
 * 资料收藏条目: 封面和名称
 */
class MaterialCollectionAdapter extends CheckableListAdapter<FavoritesListParse.Favorite> {

    final MaterialCollectionFragment fragment;

    MaterialCollectionAdapter(MaterialCollectionFragment fragment, Context context,
            List<FavoritesListParse.Favorite> itemList, int layoutId) {
        super(context, itemList, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder vh, FavoritesListParse.Favorite item) {
        // The owning fragment's activity is the image-loading context, so rows are meant to bind
        // only while the fragment is attached; getActivity() returns null once it is detached.
        vh.setImageFromNet(fragment.getActivity(), R.id.material_img, item.getCoverUrl());
        vh.setText(R.id.material_name, item.getName());
    }
}
