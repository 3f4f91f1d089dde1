/*
 * Handles a load-more response. Success appends the new resources, rebuilds every row from the
 * full list and updates hasNext, while a failed or unsuccessful response moves pageNo back by one.
 * The load-more spinner is stopped on every outcome.
 */
package com.brarotec.fragment;

import com.brarotec.bean.parse.SquareResponse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.utils.JsonParser;

import org.apache.http.Header;

class SquareMoreRequestCallback extends RequestCallBackBase {
		final SquareFragment fragment;
		SquareMoreRequestCallback(SquareFragment fragment){
			this.fragment=fragment;
		}
	    @Override
	    public void onSuccess (int statusCode, Header[] headers, byte[] responseBody){
	        String json = new String(responseBody);
	        SquareResponse squareResponse = JsonParser.getParseBean(json, SquareResponse.class);
	        if (squareResponse != null && squareResponse.isSuccess()) {
	            fragment.resList.addAll(squareResponse.getResList());
	            // Rows are rebuilt from all of resList because an odd page leaves a half-filled
	            // last row that the next page must fill; pages of 5 then 4 items give rows (0,1),
	            // (2,3), (4,5), (6,7) and (8,null).
	            fragment.rows.clear();
	            fragment.buildRows(fragment.resList);
	            fragment.hasNext = squareResponse.getPageInfo().isHasNext();
	        } else {
	            // The page did not load, so the next load-more asks for it again.
	            fragment.pageNo--;
	        }
	        fragment.listView.stopLoadMore();
	    }

	    @Override
	    public void	onFailure (int statusCode, Header[] headers, byte[] responseBody, Throwable error){
	        // With pageNo raised from 2 to 3 by onLoadMore, a failure sets it back to 2.
	        fragment.pageNo--;
	        fragment.listView.stopLoadMore();
	    }
}
