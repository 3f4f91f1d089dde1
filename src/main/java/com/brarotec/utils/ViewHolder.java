/*
 * Recycles list-row views for an adapter. getViewHolder either inflates a layout and stores the
 * new holder in the root view's tag, or, given a recycled view, reads the holder back from that
 * tag and updates its position. The setters find a child by id, change it and return the holder,
 * so calls can be chained. Checkbox state lives in static collections keyed by item position,
 * shared by every holder, so it survives recycling until clearPos empties it. Click and
 * checked-change listeners forward events to the callback interfaces, and clicks report the
 * holder's position at click time.
 */
package com.brarotec.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brarotec.R;
import com.brarotec.framework.log.L;
import com.brarotec.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的viewholder
 */
public class ViewHolder {
    private SparseArray<View> mViews;

    private View mConvertView;

    private Context mContext;
    // 条目位置
    int mPosition;
    private ViewClick mClick;
    private ViewCheckedChangeClick mCheckedChangeClick;
    private boolean isChecked;
    private LayoutInflater mInflater;
    /**
     * The checkbox bound by the latest setCheckBox call. It is null until then, which is why
     * checkBoxshow and checkedall test it first.
     */
    CheckBox cb;
    /**
     * Static and shared by all holders: the checked positions, in the order they were ticked. It
     * is created together with mPos on the first setCheckBox call and is null before that.
     */
    static List<Integer> mCheckedPosition;
    /**
     * Maps position to checked state and is read when a row is bound. An unticked position is
     * deleted rather than stored as false, so get falls back to its default of false.
     */
    static SparseBooleanArray mPos;

    /**
     * Inflates with attachToRoot false, so the parent's layout params are applied but the adapter
     * adds the view itself. The tag set below is what getViewHolder reads back when the view is
     * reused.
     */
    private ViewHolder(Context mContext, int layoutId, ViewGroup mParent, int position) {
        this.mContext = mContext;
        mViews = new SparseArray<>();
        mInflater = LayoutInflater.from(mContext);
        mConvertView = mInflater.inflate(layoutId, mParent, false);
        this.mPosition = position;
        mConvertView.setTag(this);
    }

    /**
     * A null convertView means there is no recycled row, so a new holder is built. Otherwise the
     * recycled view's tag must hold a ViewHolder, and only its position changes, so the caller
     * must rebind every field for the new item.
     */
    public static ViewHolder getViewHolder(Context mContext, View convertView, ViewGroup mParent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(mContext, layoutId, mParent, position);
        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.mPosition = position;
            return viewHolder;
        }
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Searches the row for the id and casts the result unchecked to the caller's type. A wrong id
     * gives null, and a wrong type fails with ClassCastException where the result is assigned.
     */
    public <E extends View> E getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
        }
        return (E) view;
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * Also forces VISIBLE, so a view hidden while the row showed an earlier item appears again
     * when the row is reused.
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        return this;
    }
    public ViewHolder setOriginalText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        // setFlags replaces the paint's whole flag set with the strike-through flag alone; it does
        // not add to the existing flags.
        view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        view.setVisibility(View.VISIBLE);
        return this;
    }
    /**
     * The given value replaces every paint flag, so pass a combination to keep the others.
     */
    public ViewHolder setTextViewPaintFlags(int viewId, int paintFlags) {
        TextView view = getView(viewId);
        view.getPaint().setFlags(paintFlags);
        return this;
    }

    public void checkBoxshow(int isVisibility) {
        if (cb != null) {
            cb.setVisibility(isVisibility);
        }
    }

    public void checkedall(boolean isChecked) {
        if (cb != null) {
            cb.setChecked(isChecked);
        }
    }


    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setTextColor2(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public void setTextEnable(int viewId, boolean enable) {
        TextView view = getView(viewId);
        view.setEnabled(enable);
    }

    public ViewHolder setImageFromResource(int viewId, int resid) {
        ImageView view = getView(viewId);
        view.setVisibility(View.VISIBLE);
        view.setImageResource(resid);
        return this;
    }

    public ViewHolder setCircleImageFromResource(int viewId, int resid) {
        CircleImageView view = getView(viewId);
        view.setImageResource(resid);
        return this;
    }

    public ViewHolder setImageBackBround(int viewId, int resid) {
        ImageView view = getView(viewId);
        view.setBackgroundResource(resid);
        return this;
    }

    /**
     * The argument is applied as a colour value, not as a resource id.
     */
    public ViewHolder setImageBackBroundColor(int viewId, int resid) {
        ImageView view = getView(viewId);
        view.setBackgroundColor(resid);
        return this;
    }

    public ViewHolder setImageFromNet(Activity act, int viewId, String url) {
        ImageView imgView = getView(viewId);
        imgView.setVisibility(View.VISIBLE);
        try {
            // Glide shows icon_stub while loading and icon_error on failure, and caches on disk.
            // Any exception thrown while starting the load is swallowed, so binding goes on and
            // the holder is still returned.
            Glide.with(act).load(url).error(R.mipmap.icon_error).placeholder(R.mipmap.icon_stub)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView);
        } catch (Exception exception) {
        }

        return this;
    }

    public ViewHolder setImageHeaderFromNet(Activity act, int viewId, String url) {
        ImageView imgView = getView(viewId);
        imgView.setVisibility(View.VISIBLE);
        try {
            // Same as setImageFromNet, but on failure the default header image is shown.
            Glide.with(act).load(url).error(R.mipmap.brarotec_header_img).placeholder(R.mipmap.icon_stub)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView);
        } catch (Exception exception) {
        }

        return this;
    }

    public ViewHolder setCircleImageFromNet(Activity act, int viewId, String url) {
        CircleImageView imgView = getView(viewId);
        try {
            // asBitmap makes Glide decode a still bitmap for the circular view, with the header
            // image on error.
            Glide.with(act).load(url).asBitmap().error(R.mipmap.brarotec_header_img).placeholder(R.mipmap.icon_stub)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView);
        } catch (Exception exception) {
        }

        return this;
    }

    /**
     * Creates the shared collections lazily and restores the box from mPos for the current
     * position. The click handler reads mPosition at click time, so after recycling it updates the
     * row's current item.
     */
    public ViewHolder setCheckBox(int viewId) {
        if (mPos == null) {
            mPos = new SparseBooleanArray();
            mCheckedPosition = new ArrayList<>();
        }
        cb = getView(viewId);
        cb.setChecked(mPos.get(mPosition));
        cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb.isChecked()) {
                    mPos.put(mPosition, cb.isChecked());
                    // Each tick appends the position. An untick removes one occurrence by value;
                    // Integer.valueOf is used so that remove(Object) is chosen over remove(int
                    // index).
                    mCheckedPosition.add(mPosition);
                } else {
                    mPos.delete(mPosition);
                    mCheckedPosition.remove(Integer.valueOf(mPosition));
                }
            }
        });
        return this;
    }

    public static List<Integer> getCheckedPosition() {
        return mCheckedPosition;
    }

    public static void clearPos() {
        if (mPos != null || mCheckedPosition != null) {
            mPos.clear();
            mCheckedPosition.clear();
        }
    }

    public ViewHolder setProgress(int viewId, int progress) {
        ProgressBar progressBar = getView(viewId);
        progressBar.setProgress(progress);
        return this;
    }

    public ViewHolder setButtonVisible(int viewId, boolean isVisiable) {
        Button button = getView(viewId);
        if (isVisiable) {
            button.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's layout space, unlike GONE.
            button.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * The Boolean is unboxed, so it must not be null. As with buttons, false gives INVISIBLE.
     */
    public ViewHolder setViewVisibility(int viewId, Boolean visibility) {
        View viewOB = getView(viewId);
        if (visibility) {
            viewOB.setVisibility(View.VISIBLE);
        } else {
            viewOB.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * Only the first callback is kept; later calls on the same holder reuse it. Each call attaches
     * a new forwarding listener to every listed radio button and logs the position.
     */
    public void setViewOnCheckedChange(ViewCheckedChangeClick mCheckedChangeClick, int... viewIds) {
        if (this.mCheckedChangeClick == null) {
            this.mCheckedChangeClick = mCheckedChangeClick;
        }
        for (int viewId : viewIds) {
            RadioButton view = getView(viewId);
            L.s("mPosition----"+mPosition);
            view.setOnCheckedChangeListener(new MyCheckedChangeClickListener());
        }
    }
    /**
     * Keeps the first callback, as setViewOnCheckedChange does, and gives every listed view a
     * listener that forwards to it.
     */
    public void setViewOnClick(ViewClick mClick, int... viewIds) {
        if (this.mClick == null) {
            this.mClick = mClick;
        }
        for (int viewId : viewIds) {
            View view = getView(viewId);
            view.setOnClickListener(new MyClickListener());
        }
    }

    class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // mPosition is read when the click happens, not when the listener is set, so a
            // recycled row reports its current item.
            mClick.onClick(v, mPosition);
        }
    }
    class MyCheckedChangeClickListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mCheckedChangeClick.onCheckedChangeClick(buttonView, isChecked);

        }
    }
    public interface ViewClick {
        public void onClick(View view, int mPosition);
    }
    public interface ViewCheckedChangeClick {
        public void onCheckedChangeClick(View view, boolean isChecked);
    }
}
