/*
 * Routes a banner tap by the banner's type: 1 goes to jumpDemandCourse, 2 to jumpLiveCourse and 3
 * to openVideoDetail, all on the fragment; any other type does nothing.
 */
package com.brarotec.fragment;

import com.brarotec.widgets.banner.Banner;

class SquareBannerClickListener implements Banner.OnBannerClickListener {
		final SquareFragment fragment;
	
		SquareBannerClickListener(SquareFragment fragment){
			this.fragment=fragment;
		}
	
	    @Override
	    public void onBannerClick(int position){
	        // position indexes the fragment's banners list, the same list the banner adapter
	        // reads.
	        switch (fragment.banners.get(position).getType()) {
	            case 1:
	                fragment.jumpDemandCourse(fragment.banners.get(position).getGoodsId(), fragment.banners.get(position).getCouResourceId());
	                break;
	            case 2:
	                fragment.jumpLiveCourse(fragment.banners.get(position).getGoodsId(), fragment.banners.get(position).getCouResourceId());
	                break;
	            case 3:
	                fragment.openVideoDetail("" + fragment.banners.get(position).getCouResourceId());
	                break;
	        }
	    }
};
