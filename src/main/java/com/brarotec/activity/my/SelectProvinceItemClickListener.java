/*
 * Walks through province, city and district selection, one level per tap, and requests the
 * children of each tapped region.
 */
package com.brarotec.activity.my;

import android.view.View;
import android.widget.AdapterView;


class SelectProvinceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SelectProvinceActivity activity;

	SelectProvinceItemClickListener(SelectProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedCity = activity.cityList.get(position);
		activity.loadCityData(activity.selectedCity.getCode());
		// The level is chosen from parentCode. "0" marks a province, the stored provinceCode marks
		// a city, and the stored cityCode marks a district. For example, a region whose parentCode
		// equals provinceCode sets cityName and cityCode.
		if (activity.selectedCity.getParentCode().equals("0")) {
			activity.provinceName = activity.selectedCity.getName();
			activity.provinceCode = activity.selectedCity.getCode();
			return;
		}
		if (activity.selectedCity.getParentCode().equals(activity.provinceCode)) {
			activity.cityName = activity.selectedCity.getName();
			activity.cityCode = activity.selectedCity.getCode();
			return;
		}
		// If parentCode matches none of the three cases, no level field changes.
		if (activity.selectedCity.getParentCode().equals(activity.cityCode)) {
			activity.districtName = activity.selectedCity.getName();
			activity.districtCode = activity.selectedCity.getCode();
		}
	}
}
