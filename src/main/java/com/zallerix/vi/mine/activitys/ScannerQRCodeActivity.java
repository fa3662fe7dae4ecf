/*
 * Runs a camera scanner and, when a code is read, posts its text as tutorId to the server. The
 * camera starts in onStart and stops in onStop, so it only runs while the screen is visible, and
 * onDestroy releases the scanner view. A success closes the screen with a toast. A refusal shows
 * the server's message, and a network failure shows a fixed toast.
 */
package com.zallerix.vi.mine.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Scans a tutor's code (the user id that MyQRCodeActivity shows) and applies to become that
 * tutor's student.
 */
public class ScannerQRCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.photo)
    RelativeLayout photo;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.zbarview)
    ZBarView mQRCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_qrcode);
        // Must come after setContentView so the ids exist in the window. The delegate is set here,
        // before scanning starts in onStart.
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        // Starts code detection and draws the scan frame. A decoded result comes back through
        // onScanQRCodeSuccess.
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Releases the camera whenever the screen leaves view. onStart opens it again on return.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy so the scanner view releases its own resources while the
        // activity is still being torn down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The decoded text is sent exactly as read, together with the cached token.
        OkHttpUtils.post()
                .url(AppConstants.GET_TEACHER)
                .addParams("token", ACache.getToken(this))
                .addParams("tutorId", result)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On a refused request, the message field of the JSON body is shown.
                        // optString gives an empty string when that field is missing.
                        if (ErrorCodeUtil.checkCode(response)) {
                            showToast("拜师成功");
                            finish();
                        } else {
                            try {
                                // A body that is not valid JSON fails to parse, and the raw
                                // response text is shown instead.
                                showToast(new JSONObject(response).optString("message"));
                            } catch (Exception e) {
                                showToast(response);
                            }
                        }
                    }
                });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only a toast is shown. The screen stays open without a working camera.
        showToast("打开相机出错");
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.goback) {
            finish();
        }
    }
}
