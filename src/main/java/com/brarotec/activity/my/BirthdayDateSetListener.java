/*
 * Sends a date picked in the dialog to the personal-information screen as profile update type 1.
 */
package com.brarotec.activity.my;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener
{
    final MypersonalinformationActivity activity;

    BirthdayDateSetListener(MypersonalinformationActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Months arrive zero-based, so picking 5 March 1990 gives "1990-3-5", with no zero
        // padding.
        String text = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        activity.sendProfileUpdate(1, text);
    }
}
