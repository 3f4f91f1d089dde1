/*
 * Binds each collected-course row for ClassCollectionFragment. It sets the description, lecturer
 * and name texts and loads the cover URL into collection_img, using the fragment's activity as the
 * image-load context.
 */
package com.brarotec.fragment;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.CourseCollectListModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class CourseCollectAdapter extends CheckableListAdapter<CourseCollectListModel> {

    final ClassCollectionFragment fragment;

    CourseCollectAdapter(ClassCollectionFragment classCollectionFragment,
            Context context, List mData, int itemLayoutId) {
        super(context, mData, itemLayoutId);
        fragment = classCollectionFragment;
    }

    @Override
    public void convert(ViewHolder viewHolder,
            CourseCollectListModel t) {
        viewHolder.setText(R.id.collection__content, t.getDescription());
        viewHolder.setText(R.id.collection__guest, t.getLecturer());
        viewHolder.setText(R.id.collection_name, t.getName());
        viewHolder.setImageFromNet(fragment.getActivity(), R.id.collection_img,
                t.getCoverUrl());
    }

}
