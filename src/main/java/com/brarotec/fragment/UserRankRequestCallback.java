/*
 * Passes a successful rank response body, decoded as text, to the fragment; a failure is ignored,
 * so the list keeps whatever it already showed.
 */
package com.brarotec.fragment;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class UserRankRequestCallback extends RequestCallBackBase {
		final UserRankFragment fragment;
		UserRankRequestCallback(UserRankFragment fragment){
			this.fragment=fragment;
		}
	    @Override
	    public void onSuccess (int statusCode, Header[] headers, byte[] responseBody){
	    	fragment.parseRankResponse(new String(responseBody));
	    }
	    @Override
	    public void onFailure (int statusCode, Header[] headers, byte[] responseBody, Throwable error){

	    }
}
