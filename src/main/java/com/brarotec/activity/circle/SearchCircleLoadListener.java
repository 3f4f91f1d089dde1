/*
 * Handles load-more for search results. While hasNext is set, it asks for page pageIndex of the
 * current search text; otherwise it turns off pull-to-load.
 */
package com.brarotec.activity.circle;

import com.brarotec.widgets.PullListView.XListView;

class SearchCircleLoadListener implements XListView.XListViewListener{
    final SeachCircleActivty activity;

    SearchCircleLoadListener(SeachCircleActivty activity) {
        this.activity = activity;
    }

    /**
     * A pull to refresh does nothing on this screen.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        if (activity.hasNext){
            // The text is read from the box at the moment of loading.
            SeachCircleActivty.requestSearch(activity, activity.pageIndex, activity.searchEdit.getText().toString());
        }else {
            // Once there are no further pages, the footer no longer offers loading.
            activity.listView.setPullLoadEnable(false);
        }
    }
}
