/*
 * Binds each CityModel of the province list to a row, showing only its name in mProvince_tv for
 * SelectProvinceActivity.
 */
package com.brarotec.activity.my;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.CityModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class ProvinceAdapter extends CheckableListAdapter<CityModel> {

    final SelectProvinceActivity activity;

    ProvinceAdapter(SelectProvinceActivity activity, Context ctx, List provinceList, int itemLayout) {
        super(ctx, provinceList, itemLayout);
        this.activity = activity;
    }


    @Override
    public void convert(ViewHolder helper, CityModel item) {
        helper.setText(R.id.mProvince_tv, item.getName());
    }
}
