/*
 * Binds a created circle row and sets up its status button from getStatus. Statuses 1, 2 and 3
 * each give the button their own label and click callback. The callbacks for 1 and 2 only show a
 * toast, and the callback for 3 opens the member list for that circle. For any other status the
 * button gets no text or listener here.
 */
package com.brarotec.activity.my;

import android.content.Context;

import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.MyCreateCircleListModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class MyCreatedCircleAdapter extends CheckableListAdapter<MyCreateCircleListModel> {
	final MyCircleActivity activity;

	MyCreatedCircleAdapter(MyCircleActivity activity, Context context, List list, int layoutId) {
		super(context, list, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, MyCreateCircleListModel circle) {
		holder.setText(com.brarotec.R.id.mycircle_title, circle.getName());
		holder.setText(com.brarotec.R.id.mycircle_info, circle.getDescription());
		holder.setCircleImageFromNet(activity, com.brarotec.R.id.mycircle_img, circle.getHeadImg());
		if (circle.getStatus() == 1) {
			holder.setText(com.brarotec.R.id.myclrcle_btn, "\u5F85\u5BA1\u6838");
			// The position passed to each callback is used by ManageCircleClickCallback as a
			// direct index into createdCircleList.
			holder.setViewOnClick(new PendingReviewClickCallback(this), new int[] { com.brarotec.R.id.myclrcle_btn });
			return;
		}
		if (circle.getStatus() == 2) {
			holder.setText(com.brarotec.R.id.myclrcle_btn, "\u5BA1\u6838\u672A\u901A\u8FC7");
			holder.setViewOnClick(new RejectedReviewClickCallback(this), new int[] { com.brarotec.R.id.myclrcle_btn });
			return;
		}
		// Status 3 is the only case that leads to another screen.
		if (circle.getStatus() == 3) {
			holder.setText(com.brarotec.R.id.myclrcle_btn, "\u7BA1\u7406");
			holder.setViewOnClick(new ManageCircleClickCallback(this), new int[] { com.brarotec.R.id.myclrcle_btn });
		}
	}
}
