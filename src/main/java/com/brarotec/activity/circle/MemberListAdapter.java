/*
 * Binds each CircleMemberListModel row in the member list with nickname, join time and circular
 * avatar, using the owning JoinCircleUserActivity for its dateFormat and its static formatDateFor
 * helper.
 */
package com.brarotec.activity.circle;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.bean.CircleMemberListModel;
import com.brarotec.utils.CommonAdapter;
import com.brarotec.utils.ViewHolder;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

class MemberListAdapter extends CommonAdapter {

    final JoinCircleUserActivity activity;

    MemberListAdapter(JoinCircleUserActivity activity, Context context, List<CircleMemberListModel> datas, int layoutId) {
        super(context, datas, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        // The base adapter is untyped, so each item is cast to CircleMemberListModel and any other
        // item type would throw.
        bindMember(holder, (CircleMemberListModel) item);
    }

    public void bindMember(final ViewHolder holder, CircleMemberListModel model) {
        holder.setText(R.id.nickname, model.getNickname());
        try {
            // The join time is turned into a string and reparsed with the activity's dateFormat;
            // if parsing fails the exception is only printed, the joinTime view keeps whatever
            // text it had, and the avatar is still bound.
            Date date = activity.dateFormat.parse(model.getJoinTime() + "");
            holder.setText(R.id.joinTime, JoinCircleUserActivity.formatDateFor(activity, date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.setCircleImageFromNet(activity, R.id.image, model.getImgpath());
    }

}
