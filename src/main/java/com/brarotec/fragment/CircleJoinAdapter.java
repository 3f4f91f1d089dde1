/*
 * Binds circle rows with image, name and description, plus a join button. The button's text, color
 * and enabled state follow the bean's isNormal flag, and its clicks go to JoinClickListener.
 */
package com.brarotec.fragment;

import android.content.Context;
import android.graphics.Color;

import com.brarotec.R;
import com.brarotec.bean.CircleItemListBean;
import com.brarotec.utils.CommonAdapter;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class CircleJoinAdapter extends CommonAdapter {

    final MinCircleFragment fragment;

    CircleJoinAdapter(MinCircleFragment fragment, Context context, List<CircleItemListBean>
            itemList, int layoutId) {
        super(context, itemList, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder viewHolder, Object object) {
        bindCircleJoin(viewHolder, (CircleItemListBean) object);
    }

    public void bindCircleJoin(ViewHolder vh, CircleItemListBean bean) {
        vh.setImageFromNet(fragment.getActivity(), R.id.image, bean.getHeadImg());
        vh.setText(R.id.min_circle_title, bean.getName());
        vh.setText(R.id.content, bean.getDescription());
        // A normal circle gets an enabled pink "加入" button. Otherwise the button says "已加入" in
        // white and is disabled.
        if (bean.isNormal()) {
            vh.setText(R.id.join_circle, "加入");
            vh.setTextColor(R.id.join_circle, 0xffff44a5);
            vh.setTextEnable(R.id.join_circle, true);

        } else {
            vh.setText(R.id.join_circle, "已加入");
            vh.setTextEnable(R.id.join_circle, false);
            vh.setTextColor(R.id.join_circle, Color.WHITE);
        }
        // A new listener is made on every bind, and it receives the row position at click time
        // instead of holding the bean.
        vh.setViewOnClick(new JoinClickListener(this), R.id.join_circle);
    }

}
