/*
 * Fills each circle member row with the nickname, a formatted join time and a round avatar loaded
 * from the network, parsing the join time with the activity's dateFormat.
 */
package com.brarotec.activity.my;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.bean.CircleMemberListModel;
import com.brarotec.utils.CommentUtils;
import com.brarotec.utils.CommonAdapter;
import com.brarotec.utils.ViewHolder;

import java.text.ParseException;
import java.util.List;

class JoinCircleMemberAdapter extends CommonAdapter {

    private final MyJoinCircleMemberActivity activity;

    JoinCircleMemberAdapter(MyJoinCircleMemberActivity activity, Context context, List members, int layoutId) {
        super(context, members, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, Object item) {
        // The cast throws ClassCastException if the list holds anything other than
        // CircleMemberListModel.
        bindView(holder, (CircleMemberListModel) item);
    }
    public void bindView(ViewHolder holder, CircleMemberListModel member) {
        //添加数据给item
        holder.setText(R.id.nickname, member.getNickname());
        try {
            // The join time is turned into text, parsed with the activity's dateFormat, then
            // formatted by CommentUtils.format, and on ParseException the join-time text is not
            // set.
            holder.setText(R.id.joinTime, CommentUtils.format(activity.dateFormat.parse("" + member.getJoinTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.setCircleImageFromNet(activity, R.id.image, member.getImgpath());

    }
}
