package com.brarotec.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 
 * 用来接受微博分享结果的Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
