/*
 * Feeds the square's banner from the fragment's banner beans: titles stay empty, and each image is
 * loaded from its cover URL with Glide, showing a stub while loading and an error icon if the load
 * fails.
 */
package com.brarotec.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brarotec.R;
import com.brarotec.bean.SquareBannderBean;
import com.brarotec.widgets.banner.BannerAdapter;

import java.util.List;

class SquareBannerAdapter extends BannerAdapter<SquareBannderBean> {
		final SquareFragment fragment;
		SquareBannerAdapter(SquareFragment fragment,List<SquareBannderBean> pResList){
			super(pResList);
			this.fragment=fragment;
		}
		
		 @Override
        protected void bindTitle(TextView tv, SquareBannderBean res){

        }

	    @Override
        public void loadImage(ImageView imageView, SquareBannderBean res){
			Glide.with(fragment.getActivity()).load(res.getCoverUrl())
				.error(R.mipmap.icon_error).placeholder(R.mipmap.icon_stub)
		       	.diskCacheStrategy(DiskCacheStrategy.ALL)
		       	.into(imageView);
	    }


};
