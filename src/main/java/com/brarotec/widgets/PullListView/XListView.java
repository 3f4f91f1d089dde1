/*
 * ListView that adds a text header grown by pulling and a text footer that loads more. Pulling
 * down at the top grows the header by half the finger's travel; releasing beyond refreshHeight
 * holds it open and calls onRefresh, and anything shorter closes it again. Scrolling to the end,
 * or tapping the footer, calls onLoadMore once until stopLoadMore or setPullLoadEnable clears the
 * loading flag. refreshing and loading block repeat callbacks, so the listener must call
 * stopRefresh and stopLoadMore when its work ends.
 */
package com.brarotec.widgets.PullListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、加载更多的ListView。下拉头是第0行，加载更多的脚是最后一行，所以数据行的position要减1。
 */
public class XListView extends ListView {

    private final TextView headerText;
    private final TextView footerText;
    /**
     * 松手时下拉头高过这个值就刷新
     */
    private final int refreshHeight;
    /**
     * Current header height in px, never below 0 because setHeaderHeight clamps it.
     */
    private int headerHeight;
    /**
     * -1 means no reference point yet for the current gesture.
     */
    private float lastY = -1;
    private boolean pullRefreshEnable;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private XListViewListener listener;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp in pixels: at density 2 padding is 20 and refreshHeight is 120.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        refreshHeight = 6 * padding;

        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setText("下拉刷新");
        // The text sits in a container, because a list row of height 0 would be measured unbounded.
        LinearLayout header = new LinearLayout(context);
        header.addView(headerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // The header is not selectable, so taps on it are not treated as item clicks.
        addHeaderView(header, null, false);

        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setPadding(0, padding, 0, padding);
        footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // getCount includes both header and footer, so the footer is the row at getCount() - 1.
        addFooterView(footer, null, false);

        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a list that scrolled off its header loads by scrolling; a short one loads by a tap.
                if (scrollState == SCROLL_STATE_IDLE && getFirstVisiblePosition() > 0
                        && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Both features start enabled.
        setup();
    }

    /**
     * 打开下拉刷新和加载更多（构造时已调用）
     */
    public void setup() {
        setPullRefreshEnable(true);
        setPullLoadEnable(true);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    /**
     * 关闭时加载更多的脚收起，打开时回到"查看更多"
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Clearing loading means a request still running can be started again once loading is
        // enabled.
        loading = false;
        footerText.setText("查看更多");
        footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        // Calling this while not refreshing leaves a header the user is currently pulling
        // untouched.
        if (refreshing) {
            refreshing = false;
            headerText.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        loading = false;
        footerText.setText("查看更多");
    }

    private void startLoadMore() {
        // Ignored while disabled or while a load is already running, so several triggers give at
        // most one onLoadMore.
        if (pullLoadEnable && !loading) {
            loading = true;
            footerText.setText("正在加载");
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    private void setHeaderHeight(int height) {
        // Negative heights from upward drags become 0, which hides the header.
        headerHeight = Math.max(height, 0);
        ViewGroup.LayoutParams params = headerText.getLayoutParams();
        params.height = headerHeight;
        headerText.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The list may have taken the gesture over from a row, so it never saw the down.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                // Raw screen coordinates are used so the delta stays correct while the list itself
                // moves.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerHeight > 0 || deltaY > 0)) {
                    // Halving the movement gives resistance: a 40 px drag adds 20 px, so at
                    // density 2 more than 240 px of pull passes the 120 px threshold.
                    setHeaderHeight(headerHeight + (int) (deltaY / 2));
                    headerText.setText(headerHeight > refreshHeight ? "松开刷新" : "下拉刷新");
                    // Keeps the header row at the top while its height changes.
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so the next gesture starts without a stale reference point.
                lastY = -1;
                if (!refreshing && headerHeight > 0) {
                    if (headerHeight > refreshHeight) {
                        refreshing = true;
                        headerText.setText("正在刷新");
                        // The header stays open at exactly refreshHeight while refreshing, until
                        // stopRefresh closes it.
                        setHeaderHeight(refreshHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                // DOWN and other actions set the reference point for the following moves.
                lastY = ev.getRawY();
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
