/*
 * Binds one row of the square list to a recycled item view; each row holds a left resource and an
 * optional right one. Visibilities are set on every bind because item views are reused across
 * rows. The resource type decides which extra views show, and both cells share one click listener
 * that tells the halves apart by view id.
 */
package com.brarotec.fragment;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.utils.CommonAdapter;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class SquareAdapter extends CommonAdapter {
		final SquareFragment fragment;
		SquareAdapter(SquareFragment fragment,Context context,List pDatas,int pLayoutId){
			super(context,pDatas,pLayoutId);
			this.fragment=fragment;
		}
		
		   @Override
	    public void convert(ViewHolder holder, Object itemData){
	        bindSquareRow(holder,(SquareFragment.SquareRow)itemData);
	    }


	    public void bindSquareRow(final ViewHolder holder, SquareFragment.SquareRow row) {
	        // Reset first, since a reused view may still show the avatars or strip from an earlier
	        // row.
	        holder.setViewVisibility(R.id.user_image, false);
	        holder.setViewVisibility(R.id.user_image2, false);
	        holder.setImageFromNet(fragment.getActivity(),R.id.cover_image,row.left.getCoverUrl());
	        holder.setText(R.id.description, row.left.getName());
	        holder.setViewVisibility(R.id.line1, false);

	        // A video item shows the line1 strip and fills user_image and title from the item's
	        // image path and nickname.
	        if("video".equals(row.left.getType())) {
	            holder.setViewVisibility(R.id.line1, true);
	            holder.setImageHeaderFromNet(fragment.getActivity(), R.id.user_image, row.left.getImgpath());
	            holder.setText(R.id.title, row.left.getNickname());
	        }
	        // List-type items hide their description and show only cover and name.
	        if ("videolist".equals(row.left.getType()))
	            holder.setViewVisibility(R.id.description, false);
	        if ("userlist".equals(row.left.getType()))
	            holder.setViewVisibility(R.id.description, false);

	        holder.setViewOnClick(new SquareItemClickListener(this),R.id.item, R.id.item2);

	        // A row without a right item is the odd last row of the list, so its second cell is
	        // hidden.
	        if (row.right == null) {
	            holder.setViewVisibility(R.id.item2, false);
	        }else {
	            holder.setViewVisibility(R.id.line2, false);
	            holder.setViewVisibility(R.id.item2, true);
	            holder.setImageFromNet(fragment.getActivity(),R.id.cover_image2,row.right.getCoverUrl());
	            holder.setText(R.id.description2, row.right.getName());
	            if("video".equals(row.right.getType())) {
	                holder.setViewVisibility(R.id.line2, true);
	                holder.setImageHeaderFromNet(fragment.getActivity(), R.id.user_image2, row.right.getImgpath());
	                holder.setText(R.id.title2, row.right.getNickname());
	            }
	            if ("userlist".equals(row.right.getType()))
	                holder.setViewVisibility(R.id.description2, false);

	            // Whatever the type branches set, a row with two items ends with both avatars and
	            // both titles hidden.
	            holder.setViewVisibility(R.id.user_image,false);
	            holder.setViewVisibility(R.id.user_image2,false);
	            holder.setViewVisibility(R.id.title,false);
	            holder.setViewVisibility(R.id.title2,false);
	        }

	    }
	    
};
