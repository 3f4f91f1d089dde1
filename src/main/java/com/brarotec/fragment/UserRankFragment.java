/*
 * Shows the hot user ranking. It builds the list and adapter and sends one request; on a
 * successful parse it gives the first ten users a numbered badge and then adds everyone to the
 * list. The users list is shared by the adapter and the item click listener, so it is filled in
 * place and the adapter is then notified.
 */
package com.brarotec.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.brarotec.R;
import com.brarotec.api.RequestFactory;
import com.brarotec.bean.UserHotBean;
import com.brarotec.bean.parse.UserHotResponse;
import com.brarotec.framework.http.Request;
import com.brarotec.framework.http.RequestManager;
import com.brarotec.utils.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class UserRankFragment extends LoginRequiredFragment {
	private ListView listView;
	List<UserHotBean> users = new ArrayList<>();

	private BaseAdapter adapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_rank_layout, container, false);
		listView = (ListView) v.findViewById(R.id.listview);
		// The adapter must exist before the request goes out, since the response is shown through
		// it.
		initAdapter();
		loadRankData();
		initItemClickListener();
		return v;
	}
	
	private void initItemClickListener(){
		listView.setOnItemClickListener(new UserRankItemClickListener(this));
	}
	private void loadRankData() {
		Request request = RequestFactory.getUserRankHot();
		RequestManager.getInstance(getActivity()).sendRequest(request, new UserRankRequestCallback(this));
	}

	void parseRankResponse(String json) {
		UserHotResponse userHotResponse = JsonParser.getParseBean(json, UserHotResponse.class);
		if (userHotResponse != null && userHotResponse.isSuccess()) {
			// Cleared before adding, so a repeated response replaces the list instead of appending
			// to it.
			users.clear();
			List<UserHotBean> list = userHotResponse.getUserRankHot();
			showUsers(list);
		}
	}

	private void showUsers(List<UserHotBean> list) {
		for (int i = 0; i < list.size(); i++) {
			assignRankIcon(i, list.get(i));
		}
		users.addAll(list);
		adapter.notifyDataSetChanged();
	}

	private void assignRankIcon(int position, UserHotBean bean) {
		// Rank is position + 1: index 0 gets the first icon, index 9 the tenth, and index 10 and
		// beyond get -1, meaning no badge.
		switch (position + 1) {
		case 1:
			bean.setRankDrawId(R.mipmap.icon_ranking_01);
			break;
		case 2:
			bean.setRankDrawId(R.mipmap.icon_ranking_02);
			break;
		case 3:
			bean.setRankDrawId(R.mipmap.icon_ranking_03);
			break;
		case 4:
			bean.setRankDrawId(R.mipmap.icon_ranking_04);
			break;
		case 5:
			bean.setRankDrawId(R.mipmap.icon_ranking_05);
			break;
		case 6:
			bean.setRankDrawId(R.mipmap.icon_ranking_06);
			break;
		case 7:
			bean.setRankDrawId(R.mipmap.icon_ranking_07);
			break;
		case 8:
			bean.setRankDrawId(R.mipmap.icon_ranking_08);
			break;
		case 9:
			bean.setRankDrawId(R.mipmap.icon_ranking_09);
			break;
		case 10:
			bean.setRankDrawId(R.mipmap.icon_ranking_10);
			break;
		default:
			bean.setRankDrawId(-1);
			break;
		}
	}

	private void initAdapter() {
		// This new list is the one the adapter and click listener read from here on.
		this.users = new ArrayList<>();
		adapter = new UserRankAdapter(this, getActivity(), users, R.layout.item_rank_layout);
		listView.setAdapter(adapter);
	}
}
