/*
 * Binds post cover rows for MinCircleFragment, showing the first image URL, the author's header
 * image, the nickname and the title.
 */
package com.brarotec.fragment;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.bean.PostCoverBean;
import com.brarotec.utils.CommonAdapter;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class PostCoverAdapter extends CommonAdapter {

    final MinCircleFragment fragment;

    PostCoverAdapter(MinCircleFragment fragment, Context context, List<PostCoverBean> datas, int
            layoutId) {
        super(context, datas, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder viewHolder, Object object) {
        // convert gets an untyped object from CommonAdapter and casts it, so the constructor's
        // list must hold only PostCoverBean.
        bindPostCover(viewHolder, (PostCoverBean) object);
    }

    public void bindPostCover(ViewHolder vh, PostCoverBean bean) {
        // Only the first image URL is shown; a post without one loads no url and shows the error
        // image.
        vh.setImageFromNet(fragment.getActivity(), R.id.image, bean.getImgUrl().isEmpty() ? null : bean.getImgUrl().get(0));
        // The author image goes through the header-image loader, separately from the cover image
        // above.
        vh.setImageHeaderFromNet(fragment.getActivity(), R.id.user_image, bean.getUserImg());
        vh.setText(R.id.name, bean.getNickname());
        vh.setText(R.id.title, bean.getTitle());
    }
}
