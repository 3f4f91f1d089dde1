/*
 * Opens MynewaddressActivity in edit mode for a tapped address. The row's model and index are
 * stored on the activity, the linkman, detail address, phone and id go in as extras with flag
 * edit_flag, and the screen is started for a result with request code 1.
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class AddressItemClickListener implements AdapterView.OnItemClickListener {

    private final MyaddressActivity activity;

    AddressItemClickListener(MyaddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        activity.selectedAddress = activity.addresses.get(position);
        activity.editPosition = position;
        Intent intent = new Intent();
        intent.putExtra("name", activity.selectedAddress.getLinkman());
        intent.putExtra("address", activity.selectedAddress
                .getDetailaddress());
        intent.putExtra("phoneNumber", activity.selectedAddress
                .getLinkphone());
        intent.putExtra("addressId", activity.selectedAddress
                .getId() + "");
        intent.putExtra("flag", "edit_flag");
        intent.setClass(activity, MynewaddressActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
