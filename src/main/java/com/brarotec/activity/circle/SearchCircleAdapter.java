/*
 * Binds circle search results to rows. Each row shows the circle image, name and description, and
 * a join button whose state follows isNormal. The button's click handler goes through
 * SearchCircleJoinClickListener.
 */
package com.brarotec.activity.circle;

import android.content.Context;
import android.graphics.Color;

import com.brarotec.R;
import com.brarotec.bean.CircleItemListBean;
import com.brarotec.utils.CommonAdapter;
import com.brarotec.utils.ViewHolder;

import java.util.List;

/**
 * 搜索圈子结果
 */
class SearchCircleAdapter extends CommonAdapter {

    final SeachCircleActivty activity;

    SearchCircleAdapter(SeachCircleActivty seachCircleActivty, Context context, List<?> dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.activity = seachCircleActivty;
    }

    @Override
    public void convert(ViewHolder helper, Object item) {
        // Items are cast to CircleItemListBean, so any other type in the list throws
        // ClassCastException.
        bindCircleItem(helper, (CircleItemListBean) item);
    }

    public void bindCircleItem(ViewHolder holder, CircleItemListBean bean) {
        holder.setImageFromNet(activity,R.id.image,bean.getHeadImg());
        holder.setText(R.id.min_circle_title, bean.getName());
        holder.setText(R.id.content, bean.getDescription());
        // If isNormal is true, the row shows an enabled join label; otherwise it shows a disabled
        // joined label in white text.
        if (bean.isNormal()){
            holder.setText(R.id.join_circle, "加入");
            holder.setTextEnable(R.id.join_circle,true);
        }else {
            holder.setText(R.id.join_circle, "已加入");
            holder.setTextEnable(R.id.join_circle,false);
            holder.setTextColor(R.id.join_circle, Color.WHITE);
        }
        // The handler receives the row position from ViewHolder and looks up the circle in the
        // activity's circles list.
        holder.setViewOnClick(new SearchCircleJoinClickListener(this), R.id.join_circle);
    }
}
