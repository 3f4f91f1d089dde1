/*
 * Receives the child regions of the region just chosen. A non-empty list replaces cityList and
 * refreshes the adapter for the next level. An empty list means the chosen region has no children,
 * so the stored names and codes are returned with result code 1 and the activity finishes.
 */
package com.brarotec.activity.my;

import android.content.Intent;

import com.brarotec.bean.parse.CityParse;
import com.brarotec.utils.CityRequestUtils;

class SelectProvinceDataCallback implements CityRequestUtils.CityDataCallback {
	final SelectProvinceActivity activity;

	SelectProvinceDataCallback(SelectProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callBack(CityParse parseBean) {
		if (parseBean.getRegionals().size() == 0) {
			Intent intent = new Intent();
			intent.putExtra("ProviceName", activity.provinceName);
			intent.putExtra("CityName", activity.cityName);
			intent.putExtra("DistrictName", activity.districtName);
			intent.putExtra("ProviceCode", activity.provinceCode);
			intent.putExtra("CityCode", activity.cityCode);
			intent.putExtra("DistrictCode", activity.districtCode);
			// The intent keys are the ones the caller reads back, so they must stay exactly as
			// spelled.
			activity.setResult(1, intent);
			activity.finish();
			return;
		} else {
			activity.cityList.clear();
			activity.cityList.addAll(parseBean.getRegionals());
			activity.cityAdapter.notifyDataSetChanged();
			return;
		}
	}
}
