package com.brarotec.activity.my;

import android.content.Intent;

import com.brarotec.bean.parse.CityParse;
import com.brarotec.utils.CityRequestUtils;

/**
 * Receives the child list that is requested after each tap in SelectProvinceActivity.
 */
class SelectProvinceDataCallback implements CityRequestUtils.CityDataCallback {
	final SelectProvinceActivity activity;

	SelectProvinceDataCallback(SelectProvinceActivity selectprovinceactivity) {
		activity = selectprovinceactivity;
	}

	@Override
	public void callBack(CityParse cityparse) {
		// No children means the last pick was a leaf, so the six stored fields return as result 1
		// and the screen closes. Otherwise the children replace the list.
		if (cityparse.getRegionals().size() == 0) {
			Intent intent = new Intent();
			intent.putExtra("ProviceName", activity.provinceName);
			intent.putExtra("CityName", activity.provinceCode);
			intent.putExtra("DistrictName", activity.cityName);
			intent.putExtra("ProviceCode", activity.cityCode);
			intent.putExtra("CityCode", activity.districtCode);
			intent.putExtra("DistrictCode", activity.currentCode);
			activity.setResult(1, intent);
			activity.finish();
			return;
		} else {
			activity.cityList.clear();
			activity.cityList.addAll(cityparse.getRegionals());
			activity.cityAdapter.notifyDataSetChanged();
			return;
		}
	}
}
