/*
 * Paging listener for a collection fragment's posts list: refresh restarts from page one, and
 * load-more moves to the next page only while the last response reported more pages.
 */
package com.brarotec.fragment;

import com.brarotec.widgets.PullListView.XListView;

class PostListRefreshListener implements XListView.XListViewListener
{
		final CollectionFragment fragment;
		PostListRefreshListener(CollectionFragment fragment){
			this.fragment=fragment;
		}
		@Override
        public void onRefresh(){
            fragment.pageIndex = 1;
            fragment.requestPosts();
        }
        @Override
        public void onLoadMore(){
            if (fragment.hasNext) {
                fragment.pageIndex += 1;
                fragment.requestPosts();
            }else {
                // With no further pages, pull-to-load is turned off instead of sending a request.
                fragment.listView.setPullLoadEnable(false);
            }
        }
};
