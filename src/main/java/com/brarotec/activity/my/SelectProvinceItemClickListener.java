package com.brarotec.activity.my;

import android.view.View;
import android.widget.AdapterView;

import com.brarotec.bean.CityModel;

/**
 * Handles taps in the region list. Each tap fills one level's fields, then requests the children
 * of the tapped entry's code.
 */
class SelectProvinceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SelectProvinceActivity activity;

	SelectProvinceItemClickListener(SelectProvinceActivity selectprovinceactivity) {
		activity = selectprovinceactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		activity.selectedCity = (CityModel) activity.cityList.get(i);
		activity.loadCityData(activity.selectedCity.getCode());
		// Parent code "0" marks a top-level entry. The later checks compare parents against the
		// codes stored by this branch and the next one.
		if (activity.selectedCity.getParentCode().equals("0")) {
			activity.provinceName = activity.selectedCity.getName();
			activity.cityCode = activity.selectedCity.getCode();
			return;
		}
		if (activity.selectedCity.getParentCode().equals(activity.cityCode)) {
			activity.provinceCode = activity.selectedCity.getName();
			activity.districtCode = activity.selectedCity.getCode();
			return;
		}
		if (activity.selectedCity.getParentCode().equals(activity.districtCode)) {
			activity.cityName = activity.selectedCity.getName();
			activity.currentCode = activity.selectedCity.getCode();
		}
	}
}
