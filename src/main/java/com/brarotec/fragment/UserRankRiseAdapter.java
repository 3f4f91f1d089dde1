/*
 * Binds each UserHotBean of the user ranking into a list row. Each row shows the avatar loaded
 * from its path, the nickname, the total publication count, and a rank icon only when the bean
 * carries one.
 */
package com.brarotec.fragment;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.bean.UserHotBean;
import com.brarotec.utils.CommonAdapter;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class UserRankRiseAdapter extends CommonAdapter {
    final UserRankRiseFragment rankFragment;

    UserRankRiseAdapter(UserRankRiseFragment userRankFragment, Context context, List list, int layoutId) {
        super(context, list, layoutId);

        rankFragment = userRankFragment;
    }

    @Override
    public void convert(ViewHolder holder, Object o) {
        // Each item is cast to UserHotBean, so any other element type in the list throws a
        // ClassCastException here.
        bindRankItem(holder, (UserHotBean) o);
    }

    /**
     * 设置条目数据
     */
    public void bindRankItem(ViewHolder holder, final UserHotBean bean) {
        // The owning fragment's activity is the context used to load the avatar image from the
        // network.
        holder.setImageHeaderFromNet(rankFragment.getActivity(), R.id.image, bean.getImgpath());

        // List rows are recycled, so the rank view is hidden first and shown again only for beans
        // whose icon id is not -1. Without this reset, a reused row could keep the previous row's
        // icon.
        holder.setViewVisibility(R.id.rank, false);

        if (bean.getRankDrawId() != -1) {
            holder.setViewVisibility(R.id.rank, true);
            holder.setImageFromResource(R.id.rank, bean.getRankDrawId());
        }

        holder.setText(R.id.title, bean.getNickname());
        holder.setText(R.id.see, bean.getPubCtnAll());
    }

}
