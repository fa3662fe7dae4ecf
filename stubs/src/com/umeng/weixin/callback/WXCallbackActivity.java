package com.umeng.weixin.callback;

import android.app.Activity;

/** Stand-in for the Umeng WeChat SDK's callback screen, which WeChat opens after a sign-in or share; nothing calls back here. */
public class WXCallbackActivity extends Activity {
}
