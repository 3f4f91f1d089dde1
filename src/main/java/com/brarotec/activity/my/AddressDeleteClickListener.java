/*
 * Delete handler for one address row; each instance is built with that row's model and position.
 */
package com.brarotec.activity.my;

import android.view.View;

import com.brarotec.bean.DeliveryAddressListModel;

/**
 * Delete button click that calls activity.deleteAddress with this row's id and position.
 */
class AddressDeleteClickListener implements View.OnClickListener {

    final MyaddressActivity.AddressAdapter adapter;
    private final DeliveryAddressListModel model;
    private final int position;

    AddressDeleteClickListener(MyaddressActivity.AddressAdapter adapter, DeliveryAddressListModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    /**
     * The adapter's context is cast to MyaddressActivity, so the adapter must be created with that
     * activity. The id is passed as a string, and the position is the one captured when this
     * listener was made.
     */
    @Override
    public void onClick(View v) {
        ((MyaddressActivity) adapter.context).deleteAddress(model.getId() + "", position);
    }
}
