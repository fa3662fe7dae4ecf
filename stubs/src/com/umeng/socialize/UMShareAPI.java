package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Stand-in for the Umeng social SDK's sign-in (WeChat, Weibo, QQ). The platform's profile comes
 * from the system property "umeng.profile." + the platform in lower case (umeng.profile.weixin,
 * umeng.profile.sina, umeng.profile.qq), a JSON object of the fields the platform answers, e.g.
 * {"unionid":"u1","screen_name":"Ann","gender":"女","profile_image_url":"http://..."}.
 * No such setting: the sign-in fails (onError).
 */
public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String profile = System.getProperty("umeng.profile." + platform.name().toLowerCase());
        if (profile == null) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no profile set for " + platform));
            return;
        }
        Map<String, String> data = new Gson().fromJson(profile, new TypeToken<Map<String, String>>() {
        }.getType());
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /** The real SDK finishes a sign-in or share that returned through the platform's app here; this one answers at once. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
