/*
 * Keeps a single default-address radio button checked across the address rows. Checking one asks
 * the activity to make that address the default, unchecks the previously checked button if its row
 * is on screen, and records the new button's id in the activity's selectedPosition.
 */
package com.brarotec.activity.my;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.brarotec.bean.DeliveryAddressListModel;

class AddressCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Its context is cast to MyaddressActivity on every use, so the adapter must be built with
     * that activity as its context.
     */
    final MyaddressActivity.AddressAdapter adapter;
    private final DeliveryAddressListModel model;

    AddressCheckedListener(MyaddressActivity.AddressAdapter adapter, DeliveryAddressListModel model) {
        this.adapter = adapter;
        this.model = model;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking a row calls activity.setDefaultAddress with the model id as a string.
            ((MyaddressActivity) adapter.context).setDefaultAddress(model.getId() + "");
            // Uncheck the previously checked radio button if it is on screen
            if (((MyaddressActivity) adapter.context).selectedPosition != -1) {
                int firstPosition = ((MyaddressActivity) adapter.context).addressList.getFirstVisiblePosition();
                // selectedPosition is used as a list position here. For example, 5 with first
                // visible row 3 gives child index 2, while a row scrolled above gives a negative
                // index and is skipped.
                int childIndex = ((MyaddressActivity) adapter.context).selectedPosition - firstPosition;
                if (childIndex >= 0) {
                    View view = ((MyaddressActivity) adapter.context).addressList.getChildAt(childIndex);
                    if (view != null) {
                        // The same value is used as the radio button's view id, so each button's
                        // id must equal its row position.
                        RadioButton rb = (RadioButton) view.findViewById(((MyaddressActivity) adapter.context).selectedPosition);
                        if (rb != null)
                            rb.setChecked(false);
                    }
                }
            }
            ((MyaddressActivity) adapter.context).selectedPosition = buttonView.getId();
        }
    }
}
