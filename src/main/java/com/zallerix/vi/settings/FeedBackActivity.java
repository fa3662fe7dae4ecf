/*
 * Screen where a user writes feedback, gives a name and phone number, attaches up to three photos
 * and posts it all to the feedback endpoint. Tapping the add button or any visible thumbnail asks
 * for storage permission and opens ShowPhotosActivity. The chosen paths come back through an
 * EventBus SelectedPhotoEvent, which fills mSeletedList and the thumbnails. Sending checks the
 * text fields, then builds one multipart POST holding the fields and one compressed JPEG per
 * photo. EventBus registration lasts from onCreate to onDestroy, and onDestroy also resets the
 * app-wide photo lists.
 */
package com.zallerix.vi.settings;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.events.SelectedPhotoEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.builder.PostFormBuilder;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.show.activitys.ShowPhotosActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.BitMapUtil;
import com.zallerix.vi.utils.DensityUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.input_feedback)
    EditText inputFeedback;
    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_number)
    EditText inputNumber;

    /**
     * Paths of the chosen photos, replaced wholesale by each SelectedPhotoEvent and read by
     * sendFeedBack when it attaches files; it stays empty until the first event, so feedback sent
     * without picking photos posts only the text fields.
     */
    private List<String> mSeletedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so onMessageEvent can receive the picker's result, and unregistered in
        // onDestroy so the bus stops referencing this activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        // Only these three get listeners here; the thumbnails get theirs in onMessageEvent once
        // they show a photo.
        goback.setOnClickListener(this);
        send.setOnClickListener(this);
        addImg.setOnClickListener(this);
    }

    /**
     * The add button and every thumbnail share one path that reopens the picker, and the next
     * event replaces the whole list rather than one image.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.send:
                sendFeedBack();
                 break;
            case R.id.img_1:
            case R.id.img_2:
            case R.id.img_3:
            case R.id.add_img:
                // Both storage permissions are requested under code 100; on grant the picker opens
                // with mMaxNum 3, matching the three thumbnail slots, and on denial a toast asks
                // the user to enable album access.
                AndPermission.with(this).requestCode(100)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                FeedBackActivity.this.startActivity(new Intent(FeedBackActivity.this, ShowPhotosActivity.class).putExtra("mMaxNum",3));
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                showToast("请开起读取相册权限");
                            }
                        }).start();
                break;
            default:
                break;
                    }

    }

    /**
     * Checks run in order: an empty trimmed feedback text stops with a toast before the name is
     * looked at, then an empty name stops, while the phone number is sent as entered even when
     * empty. The progress dialog shown once both pass is dismissed by either request callback.
     */
    private void sendFeedBack() {
        PostFormBuilder post = OkHttpUtils.post();
        String inputMessage = inputFeedback.getText().toString().trim();
        String Name = inputName.getText().toString().trim();
        String tel = inputNumber.getText().toString().trim();

        if (inputMessage.isEmpty() || inputMessage.equals("")) {
            showToast("请输入反馈内容");

        } else {
            if (Name.isEmpty() || Name.equals("")) {
                showToast("请输入称呼");

            } else {
                    showProgressDialog("上传中...");
                    // RGB_565 decodes each photo at two bytes per pixel instead of four, cutting
                    // memory before compression; one options object serves every photo in the
                    // loop.
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inPreferredConfig = Bitmap.Config.RGB_565;
                    inputMessage = EmojiUtility.transferEmojiToShortCode(this, inputMessage);
                    post.url(AppConstants.FEED_BACK);
                    post.addParams("localId","1");
                    //token
                    post.addParams("token", ACache.getToken(this));
                    //反馈内容
                    post.addParams("feedback", inputMessage);
                    //称谓
                    post.addParams("userName", Name);
                    //联系方式
                    post.addParams("tel", tel);
                    //图片
                    if (mSeletedList != null && mSeletedList.size() > 0) {
                        // Each photo is decoded, compressed and saved under the current millis, an
                        // underscore, its index and .jpg; for example, index 2 gives a name ending
                        // in _2.jpg, so files in one send differ even within the same millisecond.
                        // A null file is skipped and the rest still go out, all under the part
                        // name files.
                        for (int i =0;i<mSeletedList.size();i++){
                            Bitmap bitmap = BitmapFactory.decodeFile(mSeletedList.get(i), options2);
                            File file = BitMapUtil.getInstance().compressAndSaveBitmapToSDCard(bitmap, System.currentTimeMillis() + "_" + i + ".jpg");
                            if (file != null) {
                                post.addFile("files", "" + file.getName(), file);
                            }
                        }
                    }
                    // onError keeps the screen open for another try, while onResponse treats any
                    // reply as success, closes the dialog and finishes the activity.
                    post.build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissProgressDialog();
                            showToast("反馈失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            showToast("反馈成功");
                            dismissProgressDialog();
                            finish();
                        }
                    });
                }
        }
    }

    /**
     * Runs on the main thread because it touches views. All three thumbnails are hidden first and
     * then shown by count. For example, going from three photos to one hides img2 and img3 again
     * and brings the add button back. A null or empty list leaves no thumbnails and the add button
     * as it was. The list is also stored on the application object, which onDestroy resets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectedPhotoEvent event){
        img1.setVisibility(View.GONE);
        img2.setVisibility(View.GONE);
        img3.setVisibility(View.GONE);
        mSeletedList = event.getmList();
        MyApplication.getAppInstance().setmSeletedList(event.getmList());
        if(mSeletedList != null && mSeletedList.size() > 0) {
            if (mSeletedList.size() == 1) {
                addImg.setVisibility(View.VISIBLE);
                img1.setVisibility(View.VISIBLE);
                img1.setOnClickListener(this);
                Picasso.with(this)
                        .load("file://" + mSeletedList.get(0))
                        .resize(DensityUtil.getScreenWidth(this), DensityUtil.getScreenWidth(this))
                        .into(img1);

            } else if (mSeletedList.size() == 2) {
                addImg.setVisibility(View.VISIBLE);
                img1.setOnClickListener(this);
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img2.setOnClickListener(this);
                Picasso.with(this)
                        .load("file://" + mSeletedList.get(0))
                        .resize(DensityUtil.getScreenWidth(this), DensityUtil.getScreenWidth(this))
                        .into(img1);
                Picasso.with(this)
                        .load("file://" + mSeletedList.get(1))
                        .resize(DensityUtil.getScreenWidth(this), DensityUtil.getScreenWidth(this))
                        .into(img2);
                addImg.setVisibility(View.VISIBLE);

            } else if (mSeletedList.size() == 3) {
                img1.setOnClickListener(this);
                addImg.setVisibility(View.VISIBLE);
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img2.setOnClickListener(this);
                Picasso.with(this)
                        .load("file://" + mSeletedList.get(0))
                        .resize(DensityUtil.getScreenWidth(this), DensityUtil.getScreenWidth(this))
                        .into(img1);
                Picasso.with(this)
                        .load("file://" + mSeletedList.get(1))
                        .resize(DensityUtil.getScreenWidth(this), DensityUtil.getScreenWidth(this))
                        .into(img2);
                Picasso.with(this)
                        .load("file://" + mSeletedList.get(2))
                        .resize(DensityUtil.getScreenWidth(this), DensityUtil.getScreenWidth(this))
                        .into(img3);
                // At three photos the limit is reached, so the add button hides and only thumbnail
                // taps can reopen the picker.
                addImg.setVisibility(View.GONE);
                img3.setVisibility(View.VISIBLE);
                img3.setOnClickListener(this);

            }
        }

    }

    /**
     * Unregisters to match onCreate and replaces both application-level lists with fresh empty
     * ones, so the shared selection does not outlive this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MyApplication.getAppInstance().setsList(new ArrayList<String>());
        MyApplication.getAppInstance().setmSeletedList(new ArrayList<String>());

    }
}
