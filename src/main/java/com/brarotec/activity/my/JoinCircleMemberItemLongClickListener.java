/*
 * On a long press of a member row, opens a confirm dialog asking whether to delete that member,
 * and JoinCircleMemberDeleteListener handles the answer.
 */
package com.brarotec.activity.my;

import android.view.View;
import android.widget.AdapterView;

import com.brarotec.bean.CircleMemberListModel;
import com.brarotec.widgets.ConfirmDialog;

class JoinCircleMemberItemLongClickListener implements AdapterView.OnItemLongClickListener{

    /**
     * Package-private so the delete listener can reach the activity's dialog, circle id and
     * removeMember.
     */
    final MyJoinCircleMemberActivity activity;

    JoinCircleMemberItemLongClickListener(MyJoinCircleMemberActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

        // The new dialog replaces activity.dialog before the footer check, so even a footer press
        // swaps it.
        activity.dialog = new ConfirmDialog(activity);

        if (position == (activity.circleMembers.size() + 1)) {
            // Returning false leaves the footer's long press unconsumed.
            return false;
        }
        final CircleMemberListModel model = activity.circleMembers.get(position-1);
        activity.dialog.setTitle("删除此成员？");
        activity.dialog.setListener(new JoinCircleMemberDeleteListener(this,model, position));
        activity.dialog.show();
        return true;
    }
}
