package com.zallerix.vi.utils;

import org.json.JSONObject;

/**
 * The server answers {"code": 200, "message": ..., "data": ...}; any other code, or a body that
 * is not such JSON, is a failure.
 */
public class ErrorCodeUtil {
    public static final int SUCCESS = 200;

    public static boolean checkCode(String response) {
        try {
            return new JSONObject(response).optInt("code", -1) == SUCCESS;
        } catch (Exception e) {
            LogUtil.e("checkCode", response);
            return false;
        }
    }
}
