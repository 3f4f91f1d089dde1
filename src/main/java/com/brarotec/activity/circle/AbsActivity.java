/*
 * Base activity that places a subclass's content inside a shared layout with a title bar, a
 * loading view, a network-failure view and a data container. onCreate sets the shared layout and
 * then calls initViews, initData and setupListeners in that order. Subclasses extend these hooks
 * and supply the content layout id, the data request and the handler for received data. showData,
 * showNetworkError and showLoading each leave exactly one of the three areas visible, and showData
 * then passes the string on to onDataReceived.
 */
package com.brarotec.activity.circle;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarotec.R;
import com.brarotec.framework.BaseActivity;

/**
 * Activity基类，负责网络失败、数据加载和数据内容布局的切换
 */
public abstract class AbsActivity extends BaseActivity {
    private LinearLayout networkFailLayout;              //网络请求失败布局
    private LinearLayout dataLayout;                     //数据加载布局
    private ImageView refreshButton;                    //网络请求失败刷新按钮
    private LinearLayout contentLayout;                 //内容布局

    private FrameLayout dataContainer;                  //动态数据容器
    private Context context;                            //上下文
    private ImageView backButton;                       //回退
    private TextView titleText;                         //标题
    private ImageView editorButton;                     //编辑按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared layout must be set before initViews, which looks up its views by id.
        setContentView(R.layout.activity_absbase);
        // The activity is kept as context so getActivityContext can hand it to subclasses and
        // listeners.
        context = this;
        initViews();
        initData();
        setupListeners();
    }

    protected void setupListeners() {
        // The data request is sent before any click listener is attached. Subclasses that override
        // this and call super first therefore also send the request before binding their own
        // listeners.
        requestData();
        refreshButton.setOnClickListener(new ActivityClickListener(this));
        backButton.setOnClickListener(new ActivityCloseListener(this));
        editorButton.setOnClickListener(new ActivityActionListener(this));
    }

    protected void onEditorClick() {
    }

    protected void initData() {
    }

    protected void initViews() {
        networkFailLayout = (LinearLayout) findViewById(R.id.network_fail_layout);
        dataLayout = (LinearLayout) findViewById(R.id.getdata_layout);
        dataContainer = (FrameLayout) findViewById(R.id.data_container);
        refreshButton = (ImageView) findViewById(R.id.refresh);
        // The subclass layout is inflated without a parent and added to dataContainer. Hiding the
        // container in showNetworkError or showLoading therefore also hides the subclass content.
        contentLayout = (LinearLayout) LayoutInflater.from(this).inflate(getContainerLayoutId(), null);
        // getContainerLayoutId is called here during onCreate, so subclasses must be able to
        // answer it before their own setup hooks have run.
        dataContainer.addView(contentLayout);
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title_text);
        editorButton = (ImageView) findViewById(R.id.editor);
    }

    /**
     * 获取布局资源ID
     */
    protected abstract int getContainerLayoutId();

    /**
     * 获取数据
     */
    protected abstract void requestData();

    /**
     * 接收数据
     */
    protected abstract void onDataReceived(String data);

    /**
     * 获取上下文
     */
    protected Context getActivityContext() {
        return context;
    }

    /**
     * 显示网络请求异常
     */
    public void showNetworkError() {
        dataLayout.setVisibility(View.GONE);
        dataContainer.setVisibility(View.GONE);
        networkFailLayout.setVisibility(View.VISIBLE);
        // Besides switching to the failure view, a short toast is shown using the stored context.
        Toast.makeText(getActivityContext(), "数据请求失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 接收数据
     */
    public void showData(String data) {
        dataLayout.setVisibility(View.GONE);
        networkFailLayout.setVisibility(View.GONE);
        dataContainer.setVisibility(View.VISIBLE);
        // Visibility is switched before onDataReceived, so the subclass fills views that are
        // already shown.
        onDataReceived(data);
    }

    /**
     * 显示网络加载
     */
    void showLoading() {
        dataContainer.setVisibility(View.GONE);
        networkFailLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
    }

    protected LinearLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the slide pair replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    protected void setTitleText(String title) {
        titleText.setText(title);
    }

    protected void setEditorImageResource(int resId) {
        // setEditorImageResource and setEditorImage both change the same editor button; they
        // differ only in how the drawable is loaded.
        this.editorButton.setImageResource(resId);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusTranslucent(boolean isTranslucent) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (isTranslucent) {
            winParams.flags |= bits;// 透明
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void setEditorVisibility(int visibility) {
        editorButton.setVisibility(visibility);
    }

    public void setEditorImage(int resId) {
      editorButton.setImageDrawable(getResources().getDrawable(resId));
    }

}
