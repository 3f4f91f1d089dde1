/*
 * Plain screen that only shows the classroom chat layout; it sets no listeners and loads no data.
 */
package com.brarotec.activity.classroom;

import android.os.Bundle;

import com.brarotec.R;
import com.brarotec.framework.BaseActivity;

public class ClassroomchatActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classroom_chat);
	}

}
