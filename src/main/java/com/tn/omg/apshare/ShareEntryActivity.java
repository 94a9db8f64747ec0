package com.tn.omg.apshare;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博分享回调
 */
public class ShareEntryActivity extends WBShareCallBackActivity {

}
