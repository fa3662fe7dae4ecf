/*
 * Receives WeChat callbacks; all its behavior is inherited from WXCallbackActivity.
 */
package com.zallerix.vi.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
