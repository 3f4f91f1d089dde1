// Stand-in for the Umeng social SDK's settings: whether it shows a progress dialog, and which.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {

    public static boolean dialogSwitch;
    public static Dialog dialog;
}
