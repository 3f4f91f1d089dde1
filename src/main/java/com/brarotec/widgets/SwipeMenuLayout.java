/*
 * Shows a row's content with a menu just off its right edge, and slides both left so the menu
 * comes into view. Touches arrive only through handleTouch, which the owner must call because it
 * is not a framework override. During a drag the views are laid out directly. On release, openMenu
 * or closeMenu starts a scroller, and computeScroll moves the views each frame using the scroller
 * that menuState selects. Every move goes through moveContent, which keeps the offset between zero
 * and the menu width.
 */
package com.brarotec.widgets;

import android.support.v4.widget.ScrollerCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class SwipeMenuLayout extends FrameLayout {

	private static final int STATE_CLOSED = 0;
	private static final int STATE_OPEN = 1;

	private View contentView = null;
	private View menuView = null;

	private Interpolator contentInterpolator = null;
	private Interpolator menuInterpolator = null;

	private ScrollerCompat contentScroller;
	private ScrollerCompat menuScroller;

	private int downX;
	private int startX;

	private int menuState = STATE_CLOSED;

	/**
	 * Constructor
	 * @param contentInterpolator interpolator of the content motion, null for default
	 * @param menuInterpolator interpolator of the menu motion, null for default
	 */
	public SwipeMenuLayout(
			View contentView, 
			View menuView,
			Interpolator contentInterpolator, 
			Interpolator menuInterpolator) {

		// Takes its context from contentView, so contentView must not be null.
		super(contentView.getContext());

		this.contentView = contentView;
		this.menuView = menuView;
		this.contentInterpolator = contentInterpolator;
		this.menuInterpolator = menuInterpolator;

		initViews();
	}

	private void initViews() {

		setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT));

		if (contentInterpolator != null) {
			contentScroller = ScrollerCompat.create(getContext(), contentInterpolator);
		} else {
			contentScroller = ScrollerCompat.create(getContext());
		}

		if (menuInterpolator != null) {
			menuScroller = ScrollerCompat.create(getContext(), menuInterpolator);
		} else {
			menuScroller = ScrollerCompat.create(getContext());
		}

		LayoutParams contentParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT);
		contentView.setLayoutParams(contentParams);

		LayoutParams menuParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		menuView.setLayoutParams(menuParams);

		addView(contentView);
		addView(menuView);
	}

	public boolean handleTouch(MotionEvent ev) {

		switch (ev.getAction()) {
		
			case MotionEvent.ACTION_DOWN: {
				downX = (int) ev.getX();
			}
					break;
			
			case MotionEvent.ACTION_MOVE: {
				
				// Positive when the finger moved left.
				int distance = (int) (downX - ev.getX());
				
				// Move menu layout
				if (menuState == SwipeMenuLayout.STATE_OPEN) {
					// Adding the menu width continues the drag from the open position: with a 200
					// px menu, a 50 px drag to the right gives 150.
					distance += menuView.getWidth();
				}
				moveContent(distance);
			}
					break;
			
			case MotionEvent.ACTION_UP: {
				
				// Smooth move
				float offset = downX - ev.getX();
				// With a 200 px menu the split is at 100: a 120 px left swipe opens the menu,
				// while an 80 px one closes it and returns false.
				if (offset > menuView.getWidth() / 2) {
					
					openMenu();
				} else {
				
					closeMenu();
					return false;
				}
			}
					break;
			
			default:
				break;
		}
		return true;
	}

	public boolean isMenuOpen() {

		return menuState == STATE_OPEN;
	}

	/**
	 * Move the content layout
	 */
	private void moveContent(int offset) {

		if (offset > menuView.getWidth()) {
			offset = menuView.getWidth();
		} 
		if (offset < 0) {
			offset = 0;
		}

		// With offset 80 the content spans -80 to width - 80, and the menu starts right where the
		// content ends.
		contentView.layout(
					-offset, 
					contentView.getTop(), 
					contentView.getWidth() - offset,
					getMeasuredHeight());

		menuView.layout(
				contentView.getWidth() - offset,
				menuView.getTop(), 
				contentView.getWidth()	+ menuView.getWidth() - offset,
				menuView.getBottom());
	}

	@Override
	public void computeScroll() {

		if (menuState == STATE_OPEN) {
			
			if (menuScroller.computeScrollOffset()) {
				
				moveContent(menuScroller.getCurrX());
				postInvalidate();
			}
		} else {
			
			if (contentScroller.computeScrollOffset()) {
				
				// startX - currX walks the offset from startX down to 0 as the content scroller
				// runs from 0 to startX.
				moveContent(startX - contentScroller.getCurrX());
				postInvalidate();
			}
		}
	}

	public void closeMenu() {
		
		menuState = STATE_CLOSED;

		// Content laid out at -80 gives startX 80, the distance back to rest.
		startX = -contentView.getLeft();
		System.out.println(startX);
		contentScroller.startScroll(
					0, 
					0, 
					startX, 
					0,
					350);

		postInvalidate();
	}

	public void openMenu() {

		menuState = STATE_OPEN;

		// Runs forward by the menu width from the current offset; moveContent caps each step at
		// the menu width.
		menuScroller.startScroll(
					-contentView.getLeft(), 
					0,
					menuView.getWidth(), 
					0,
					350);

		postInvalidate();
	}

	/**
	 * Abort the scroll
	 * and close an open menu immediately
	 */
	public void abortScroll() {

		// Only the content scroller is stopped; an open menu is then closed at once without
		// animation.
		if (contentScroller.computeScrollOffset()) {
			contentScroller.abortAnimation();
		}

		if (menuState == STATE_OPEN) {
			menuState = STATE_CLOSED;
			moveContent(0);
		}
	}

	/**
	 * Open the menu immediately
	 */
	public void openMenuImmediately() {

		if (menuState == STATE_CLOSED) {
			menuState = STATE_OPEN;
			moveContent(menuView.getWidth());
		}
	}

	public View getContentView() {

		return contentView;
	}
	
	public View getMenuView() {

		return menuView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Gives the menu its natural width and exactly this layout's height, so it matches the
		// row.
		menuView.measure(
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		contentView.layout(0, 0, getMeasuredWidth(), contentView.getMeasuredHeight());
		menuView.layout(
				getMeasuredWidth(), 
				0, 
				getMeasuredWidth() + menuView.getMeasuredWidth(),
				contentView.getMeasuredHeight());
	}

}
