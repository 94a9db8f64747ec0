/*
 * Empty subclass of Umeng's Weibo share callback activity; it inherits all of its behaviour
 * unchanged.
 */
package com.tn.omg;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
