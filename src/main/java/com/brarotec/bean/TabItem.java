/*
 * Immutable tab description: title, icon resource int and an Intent, all fixed by the constructor.
 */
package com.brarotec.bean;

import android.content.Intent;

public class TabItem {
    private String title;
    private int icon;
    /**
     * The Intent is stored by reference, so later changes the caller makes to it show through
     * getIntent.
     */
    private Intent intent;

    public TabItem(String title, int icon, Intent intent) {
        this.title = title;
        this.icon = icon;
        this.intent = intent;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public Intent getIntent() {
        return intent;
    }
}
