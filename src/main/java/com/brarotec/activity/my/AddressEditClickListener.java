package com.brarotec.activity.my;

import android.view.View;

import com.brarotec.bean.DeliveryAddressListModel;

/**
 * Row click that calls activity.setDefaultAddress with this row's id and position.
 */
class AddressEditClickListener implements View.OnClickListener {

    final MyaddressActivity.AddressAdapter adapter;
    private final DeliveryAddressListModel model;
    private final int position;

    AddressEditClickListener(MyaddressActivity.AddressAdapter adapter, DeliveryAddressListModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((MyaddressActivity) adapter.context).setDefaultAddress(model.getId() + "", position);
    }
}
