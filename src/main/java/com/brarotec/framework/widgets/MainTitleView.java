/*
 * Inflates main_title_layout into this RelativeLayout and serves as a shared title bar: a centre
 * text, a left and a right image button, each wrapped in a clickable layout. Both constructors run
 * init, so every setter can assume the child views are already looked up. The view registers
 * itself as the click handler for both buttons and both wrapping layouts. onClick sends left-side
 * taps to onLeftBtnClick and right-side taps to onRightBtnClick of one optional
 * MainTitleBtnClickListener. The other methods only change text, colours, images, backgrounds or
 * visibility of those children.
 */
package com.brarotec.framework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarotec.R;

/**
 * 公用title
 */
public class MainTitleView extends RelativeLayout implements View.OnClickListener {

    private TextView mMainTitleTextView;

    private ImageButton mMainTitleLeftBtn;
    private ImageButton mMainTitleRightBtn;
    private LinearLayout mMainTitleLeftBtnLayout;
    private LinearLayout mMainTitleRightBtnLayout;


    private MainTitleBtnClickListener mMainTitleBtnClickListener;

    /**
     * Context from the constructor, used to get the inflater and to resolve string, colour and
     * drawable resource ids.
     */
    private Context mCtx;

    public MainTitleView(Context context) {
        super(context);
        mCtx = context;
        init();
    }

    public MainTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below must run after this step.
        inflater.inflate(R.layout.main_title_layout, this);

        mMainTitleTextView = (TextView) findViewById(R.id.main_title_text);

        mMainTitleLeftBtn = (ImageButton) findViewById(R.id.main_title_left_btn);
        mMainTitleLeftBtn.setOnClickListener(this);

        mMainTitleRightBtn = (ImageButton) findViewById(R.id.main_title_right_btn);
        mMainTitleRightBtn.setOnClickListener(this);


        // The wrapping layout gets the same listener, so a tap on it reaches the same left handler
        // as a tap on the button.
        mMainTitleLeftBtnLayout = (LinearLayout) findViewById(R.id.Main_title_left_btn_layout);
        mMainTitleLeftBtnLayout.setOnClickListener(this);

        mMainTitleRightBtnLayout = (LinearLayout) findViewById(R.id.main_title_right_btn_layout);
        mMainTitleRightBtnLayout.setOnClickListener(this);
    }

    /**
     * 设置title 背景颜色
     *
     * @param colorRes 颜色资源id
     */
    public void setTitleBackgroundColor(int colorRes) {
        // colorRes is a resource id turned into a colour value here, and it is applied to the
        // inner main_title view, not to this view.
        findViewById(R.id.main_title).setBackgroundColor(mCtx.getResources().getColor(colorRes));
    }

    /**
     * 设置title 背景图片
     */
    public void setTitleBackgroundImg(int imgRes) {
        findViewById(R.id.main_title).setBackgroundResource(imgRes);
    }

    /**
     * 设置title 内容
     *
     * @param titleRes 文字资源id
     */
    public void setTitle(int titleRes) {
        String title = mCtx.getString(titleRes);
        setTitle(title);
    }

    /**
     * 设置title 内容
     */
    public void setTitle(String title) {
        mMainTitleTextView.setText(title);
    }

    /**
     * 设置标题的字体颜色
     */
    public void setTitleColor(int color) {
        // color is also a resource id, resolved through getResources before use.
        mMainTitleTextView.setTextColor(this.getResources().getColor(color));
    }

    /**
     * 设置title是否显示
     */
    public void setTitleShow(boolean _isShow) {
        // Hiding uses INVISIBLE, so the text keeps its space and the buttons do not shift.
        mMainTitleTextView.setVisibility(_isShow ? VISIBLE : INVISIBLE);
    }

    /**
     * 获取title的textview
     */
    public TextView getTitleView() {
        if (mMainTitleTextView != null) {
            return mMainTitleTextView;
        } else {
            return null;
        }
    }

    /**
     * 设置左按钮是否显示
     */
    public ImageButton setLeftBtnShow(boolean _isShow) {
        // Returns the button so the caller can keep configuring it.
        mMainTitleLeftBtn.setVisibility(_isShow ? VISIBLE : INVISIBLE);
        return mMainTitleLeftBtn;
    }

    /**
     * 设置右按钮是否显示
     */
    public ImageButton setRightBtnShow(boolean _isShow) {
        mMainTitleRightBtn.setVisibility(_isShow ? VISIBLE : INVISIBLE);
        return mMainTitleRightBtn;
    }

    /**
     * 设置左按钮图片
     */
    public void setLeftBtnImgRes(int res) {
        mMainTitleLeftBtn.setImageDrawable(mCtx.getResources().getDrawable(res));
    }

    public void setRightBtnImgRes(int res) {
        mMainTitleRightBtn.setImageResource(res);
    }

    public void setRightBtnImgRes2(int res) {
        // Changes the existing layout params to a fixed 60 by 60 pixels; setLayoutParams is then
        // called so the new size is applied.
        ViewGroup.LayoutParams layoutParams = mMainTitleRightBtn.getLayoutParams();
        layoutParams.height = 60;
        layoutParams.width = 60;
        mMainTitleRightBtn.setLayoutParams(layoutParams);
        mMainTitleRightBtn.setImageResource(res);
    }

    /**
     * 设置左按钮背景图片
     */
    public void setLeftBtnBgImgRes(int res) {
        mMainTitleLeftBtn.setBackgroundResource(res);
    }

    /**
     * 设置右按钮背景图片
     */
    public void setRightBtnBgImgRes(int res) {
        mMainTitleRightBtn.setBackgroundResource(res);
    }

    public ImageButton getMainTitleLeftBtn() {
        return mMainTitleLeftBtn;
    }

    public ImageButton getMainTitleRightBtn() {
        return mMainTitleRightBtn;
    }

    /**
     * 标题栏按钮点击监听
     */
    public void setMainTitleBtnClickListener(MainTitleBtnClickListener _mainTitleBtnClickListener) {
        mMainTitleBtnClickListener = _mainTitleBtnClickListener;
    }

    @Override
    public void onClick(View v) {
        // The view passed on is the one actually tapped, button or layout, so a listener can tell
        // the two apart.
        switch (v.getId()) {
            case R.id.main_title_left_btn:
            case R.id.Main_title_left_btn_layout:
                // Without a listener set, clicks are ignored.
                if (mMainTitleBtnClickListener != null) {
                    mMainTitleBtnClickListener.onLeftBtnClick(v);
                }
                break;
            case R.id.main_title_right_btn:
            case R.id.main_title_right_btn_layout:
                if (mMainTitleBtnClickListener != null) {
                    mMainTitleBtnClickListener.onRightBtnClick(v);
                }
                break;
        }
    }


    /**
     * Callback for the title bar buttons; each method receives the tapped view.
     */
    public interface MainTitleBtnClickListener {
        //左按钮点击
        public void onLeftBtnClick(View view);

        //right按钮点击
        public void onRightBtnClick(View view);
    }


}
