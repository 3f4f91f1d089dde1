/*
 * Shows a list of regions starting from the top level, fetched by parent code through
 * CityRequestUtils while a loading dialog is shown. Item clicks and loaded data are handled by
 * SelectProvinceItemClickListener and SelectProvinceDataCallback. Both receive this activity,
 * which also exposes loadCityData for fetching another level by parent code.
 */
package com.brarotec.activity.my;

import android.os.Bundle;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.brarotec.R;
import com.brarotec.bean.CityModel;
import com.brarotec.framework.BaseActivity;
import com.brarotec.framework.widgets.MainTitleView;
import com.brarotec.utils.CityRequestUtils;
import com.brarotec.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceActivity extends BaseActivity {
    private ListView provinceList;
    List<CityModel> cityList = new ArrayList<CityModel>();
    BaseAdapter cityAdapter;
    CityModel selectedCity;
    String cityName, provinceCode, cityCode;
    String provinceName, districtName;
    private String parentCode;
    private LoadingDialog loadingDialog;
    String districtCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_selectcity);
        initTitleBar();
        initViews();
        initList();
    }

    private void initTitleBar() {
        MainTitleView titleView = (MainTitleView) findViewById(R.id.title_view);
        titleView.setTitle(R.string.selectProvince);
        titleView.setLeftBtnImgRes(R.mipmap.back_red);
        titleView.setTitleColor(R.color.title_text_color);
        titleView.setMainTitleBtnClickListener(new SelectProvinceTitleClickListener(this));
    }

    private void initViews() {
        provinceList = (ListView) findViewById(R.id.province_list);
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("加载中");
    }

    private void initList() {
        // Parent code 0 requests the top level. The adapter is created afterwards but over the
        // same cityList instance, so entries added to that list show in it.
        loadCityData("0");
        cityAdapter = new ProvinceAdapter(this, this, cityList, R.layout.item_city);
        provinceList.setOnItemClickListener(new SelectProvinceItemClickListener(this));
        provinceList.setAdapter(cityAdapter);
    }

    final void loadCityData(String parentCode) {
        // Each call passes the shared loading dialog and a new callback bound to this activity.
        CityRequestUtils.getNetCityDatas(this, parentCode, loadingDialog, new SelectProvinceDataCallback(this));
    }
}
