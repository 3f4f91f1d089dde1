/*
 * Binds one ranked user to a row: avatar, nickname and click count, plus a rank badge when the
 * fragment has assigned one.
 */
package com.brarotec.fragment;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.bean.UserHotBean;
import com.brarotec.utils.CommonAdapter;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class UserRankAdapter extends CommonAdapter {
		final UserRankFragment fragment;
		UserRankAdapter(UserRankFragment fragment,Context context,List pDatas,int pLayoutId){
			super(context,pDatas,pLayoutId);
			this.fragment=fragment;
		}
		
		 @Override
	    public void convert(ViewHolder holder, Object itemData){
	        bindUser(holder, (UserHotBean)itemData);
	    }
	    public void bindUser(ViewHolder holder, UserHotBean user){
	        holder.setImageHeaderFromNet(fragment.getActivity(), R.id.image, user.getImgpath());

	        // Hidden first because rows are reused; it shows again only for a badge id other than
	        // -1, and the fragment gives badges to the top ten.
	        holder.setViewVisibility(R.id.rank, false);
	        if (user.getRankDrawId() != -1) {
	            holder.setViewVisibility(R.id.rank, true);
	            holder.setImageFromResource(R.id.rank, user.getRankDrawId());
	        }
	        holder.setText(R.id.title,user.getNickname());
	        holder.setText(R.id.see, user.getClickNumAll());
	    }
};
