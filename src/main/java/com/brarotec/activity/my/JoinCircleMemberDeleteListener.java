/*
 * Confirm-dialog handler for removing one circle member. Cancel closes the activity's dialog, and
 * confirm asks the activity to remove that member from its circle.
 */
package com.brarotec.activity.my;

import com.brarotec.bean.CircleMemberListModel;
import com.brarotec.widgets.ConfirmDialog;

class JoinCircleMemberDeleteListener implements ConfirmDialog.ConfirmDialogListener {

    private final JoinCircleMemberItemLongClickListener parent;
    private final CircleMemberListModel model;
    /**
     * List position as received on the long press, which runs one ahead of the index in
     * circleMembers.
     */
    private final int position;

    JoinCircleMemberDeleteListener(JoinCircleMemberItemLongClickListener parent, CircleMemberListModel model, int position) {
        this.parent = parent;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClickExit() {
        parent.activity.dialog.dismiss();
    }

    @Override
    public void onClickConfirm() {
        // Passes position - 1 as the index into circleMembers, e.g. list position 3 refers to
        // member index 2.
        parent.activity.removeMember(parent.activity.circleId,
                model.getUid(), position - 1);
    }
}
