/*
 * Binds the recommended circle list. Each row shows its circle's title and gets a join-button
 * listener that is tied to that row's holder.
 */
package com.brarotec.activity.circle;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.bean.MinCircleItemModel;
import com.brarotec.utils.CommonAdapter;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class MinCircleAdapter extends CommonAdapter {

    final RecommendCircleListActivity activity;

    MinCircleAdapter(RecommendCircleListActivity recommendCircleListActivity, Context context, List<?> dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.activity = recommendCircleListActivity;
    }

    @Override
    public void convert(ViewHolder helper, Object item) {
        // Each item is cast to MinCircleItemModel, so any other type in the list throws
        // ClassCastException.
        bindMinCircleItem(helper,(MinCircleItemModel)item);
    }

    public void bindMinCircleItem(ViewHolder holder,MinCircleItemModel model){
        holder.setText(R.id.min_circle_title,model.getCircleTitle());
        // A new listener is made on each bind, so it holds the holder of the row being bound.
        holder.setViewOnClick(new JoinCircleClickListener(this,holder),R.id.join_circle);

    }

}
