/*
 * Adds a second content level for circle screens. It supplies container_layout as the base content
 * and inflates the subclass's circle layout into that layout's contain_view frame. It chains to
 * AbsActivity's hooks: subclasses get onCircleViewCreated during view setup, initCircleData after
 * it, and bindListeners after the base listeners and the first data request.
 */
package com.brarotec.activity.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brarotec.R;

public abstract class BaseCircleActivity extends AbsActivity {
    private View circleContentView;
    private FrameLayout contentContainer;

    @Override
    protected int getContainerLayoutId() {
        return R.layout.container_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        initCircleData();
    }

    protected abstract void initCircleData();

    @Override
    protected void initViews() {
        super.initViews();
        // getContentLayout is only filled in by super.initViews, so the super call must come
        // first.
        contentContainer = (FrameLayout) getContentLayout().findViewById(R.id.contain_view);
        circleContentView = LayoutInflater.from(getActivityContext()).inflate(getCircleLayoutId(), null);
        contentContainer.addView(circleContentView);
        // The hook runs once the circle view is already attached to the container, so subclasses
        // can find its views through the activity.
        onCircleViewCreated(circleContentView);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        bindListeners();
    }

    protected abstract void onCircleViewCreated(View circleView);

    protected abstract void bindListeners();

    protected abstract int getCircleLayoutId();
}
