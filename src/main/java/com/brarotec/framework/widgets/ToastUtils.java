/*
 * Shows toasts, short or with a given duration, using the application-wide AppApplication.sContext
 * so callers need no Context of their own.
 */
package com.brarotec.framework.widgets;

import android.widget.Toast;

import com.brarotec.framework.application.AppApplication;

/**
 *
 *toast工具类
 */
public class ToastUtils {

	public static void toastShow(String text){
		Toast.makeText(AppApplication.sContext, text, Toast.LENGTH_SHORT).show();
	}
	
	public static void toastShow(String text,int duration){
		Toast.makeText(AppApplication.sContext, text, duration).show();
	}
}
