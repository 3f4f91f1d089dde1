/*
 * Binds circle rows with image, name and description and hides the join_circle button, so these
 * rows offer no join action.
 */
package com.brarotec.fragment;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.bean.CircleItemListBean;
import com.brarotec.utils.CommonAdapter;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class CircleMiniAdapter extends CommonAdapter {

    final MinCircleFragment fragment;

    CircleMiniAdapter(MinCircleFragment fragment, Context context, List<CircleItemListBean>
            itemList, int layoutId) {
        super(context, itemList, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder viewHolder, Object object) {
        // convert gets an untyped object from CommonAdapter and casts it, so the constructor's
        // list must hold only CircleItemListBean.
        bindMiniCircle(viewHolder, (CircleItemListBean) object);
    }

    public void bindMiniCircle(ViewHolder vh, CircleItemListBean bean) {
        // The button is hidden on each bind, so a row view reused from elsewhere cannot keep it
        // showing.
        vh.setViewVisibility(R.id.join_circle, false);
        vh.setImageFromNet(fragment.getActivity(), R.id.image, bean.getHeadImg());
        vh.setText(R.id.min_circle_title, bean.getName());
        vh.setText(R.id.content, bean.getDescription());
    }


}
