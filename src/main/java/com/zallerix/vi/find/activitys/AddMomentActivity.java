/*
 * Builds a new post from text with emoji, selected photos and an optional location, then uploads
 * it as a multipart form. Photos and location come back from other screens as EventBus events. A
 * SelectedPhotoEvent replaces the selected path list and redraws the preview, and a
 * ChoseAddressEvent sets the location label. onCreate registers with EventBus before it posts the
 * preloaded share bitmap, and onDestroy unregisters and clears the lists and bitmap held by the
 * application object. On upload, upData checks the selection, then addParams compresses every
 * photo, adds the form fields and sends the request, finishing the screen once a response arrives.
 */
package com.zallerix.vi.find.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sj.emoji.EmojiBean;
import com.squareup.picasso.Picasso;
import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.emoji.SimpleCommonUtils;
import com.zallerix.vi.emoji.SimpleUserMomentEmoticonsKeyBoard;
import com.zallerix.vi.events.ChoseAddressEvent;
import com.zallerix.vi.events.SelectedPhotoEvent;
import com.zallerix.vi.events.UpdataEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.builder.PostFormBuilder;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.BitMapUtil;
import com.zallerix.vi.utils.DensityUtil;
import com.zallerix.vi.utils.LogUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class AddMomentActivity extends BaseActivity {

    public static final String KEY_RESULT = "picker_result";
    public static final int REQUEST_CAMERA = 1;

    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.edit_input_des)
    EmoticonsEditText editInputDes;
    @BindView(R.id.edit_layout)
    RelativeLayout editLayout;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.tv_add_location)
    TextView tvAddLocation;
    @BindView(R.id.photo_layout)
    RelativeLayout photoLayout;
    @BindView(R.id.show_pic)
    LinearLayout showPic;
    @BindView(R.id.close_a)
    ImageView closeImg;
    @BindView(R.id.ekbar)
     SimpleUserMomentEmoticonsKeyBoard ekBar;

    /**
     * Local file paths of the chosen photos. Each SelectedPhotoEvent replaces the whole list
     * rather than appending to it. The upload reads the list in order, so index 0 is also the
     * first preview image.
     */
    private List<String> mSeletedList = new ArrayList<String>();
    /**
     * Receives taps from the emoticon keyboard adapter. The delete key removes text from
     * editInputDes and big-image emoticons do nothing. Emoji and emoticon entries insert their
     * text into editInputDes.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(editInputDes);
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == AppConstants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {

                    }
                } else {
                    String content = null;

                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    // An entry of another type, or one whose text is null or empty, inserts
                    // nothing.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }

                    // Inserting at the selection start puts the text at the caret: with the caret
                    // at 3 in "abcdef", inserting X gives "abcXdef".
                    int index = editInputDes.getSelectionStart();
                    Editable editable = editInputDes.getText();
                    editable.insert(index, content);
                    editInputDes.setFocusable(true);
                    editInputDes.setFocusableInTouchMode(true);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before the share-bitmap block below, because that block posts a
        // SelectedPhotoEvent that this activity must receive itself.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_add_moment);
        // Views must be bound before the post at the end of this method. A MAIN-mode subscriber
        // posted to from the main thread runs at once, and it fills showPic.
        ButterKnife.bind(this);
        // This activity is the click listener for these two keyboard-bar views. onClickEvent has
        // cases for both ids.
        ekBar.findViewById(R.id.img_pohoto).setOnClickListener(this);
        ekBar.findViewById(R.id.img_location).setOnClickListener(this);

        editInputDes.setFocusable(true);
        editInputDes.setFocusableInTouchMode(true);
        initEmoticonsKeyBoardBar();
        tvUpdate.setOnClickListener(this);
        tvAddLocation.setOnClickListener(this);
        closeImg.setOnClickListener(this);

        // A bitmap left in the application object by another screen is saved to the media store
        // and a media scan is requested. Its resolved file path then becomes the first selected
        // photo.
        Bitmap bitmap = MyApplication.getAppInstance().getShareView();
        if (bitmap != null) {
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .parse("file://" + Environment.getExternalStorageDirectory() + path)));
            // insertImage returns a content URI string. getRealPathFromUri turns it into the file
            // path that Picasso and BitmapFactory need later.
            mSeletedList.add(getRealPathFromUri(this, Uri.parse(path)));
            EventBus.getDefault().post(new SelectedPhotoEvent(mSeletedList));
        }

    }

    /**
     * Wires the emoticon bar: its adapter sends taps to emoticonClickListener, and editInputDes
     * becomes the edit target. Closing the function panel hands focus back to editInputDes.
     */
    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.initEditView(editInputDes);
        ekBar.addOnFuncKeyBoardListener(new FuncLayout.OnFuncKeyBoardListener() {
            @Override
            public void OnFuncPop(int i) {

            }

            @Override
            public void OnFuncClose() {
                editInputDes.requestFocus();
            }
        });
        //发送按钮点击事件
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Dispatches clicks by view id. Picking photos, and picking a location when no latitude is
     * cached, first request runtime permissions through AndPermission and only then start the next
     * screen.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.close_a:
                finish();
                break;
            case R.id.tv_update:
                upData();
                break;
            // Tapping the preview area opens the photo picker again, after storage permission is
            // granted. Unlike img_pohoto, this case shows no toast when permission is denied.
            case R.id.show_pic:
                AndPermission.with(this).requestCode(100)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                                .WRITE_EXTERNAL_STORAGE)
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                startActivity(new Intent(AddMomentActivity.this, ShowPhotosActivity.class));
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            }
                        })
                        .start();
                break;
            case R.id.tv_add_location:
            // The location label and the keyboard bar's location icon take the same path.
            case R.id.img_location:
                ACache aCache = ACache.get(this);
                // If the cache holds a non-empty "lat" value, AddLocationActivity opens without
                // asking for permission. Otherwise fine location permission is requested first,
                // and a toast is shown if it is denied.
                if (aCache.getAsString("lat") == null || aCache.getAsString("lat").equals("")) {

                    AndPermission.with(this).requestCode(100)
                            .permission
                                    (Manifest.permission.ACCESS_FINE_LOCATION)
                            .callback(new PermissionListener() {
                                @Override
                                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                    startActivity(new Intent(AddMomentActivity.this, AddLocationActivity.class));
                                }

                                @Override
                                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                    showToast("请开起定位权限");
                                }
                            })
                            .start();
                } else {
                    startActivity(new Intent(this, AddLocationActivity.class));
                }
                break;
            case R.id.img_pohoto:
                AndPermission.with(this).requestCode(100)
                        .permission
                                (Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                startActivity(new Intent(AddMomentActivity.this, ShowPhotosActivity.class));
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                showToast("请开起存储权限");
                            }
                        })
                        .start();
                break;
        }
    }

    //  上传选择的相册图片
    private void upData() {
        // A null or empty selection shows a toast and returns before the progress dialog appears,
        // so no dialog is left open.
        if (mSeletedList == null || mSeletedList.size() == 0) {
            showToast("请至少选择一张照片");
            return;
        }
        showProgressDialog("上传中...");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4. A 4000x3000 photo then decodes to about 24
        // MB instead of 48 MB.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // addParams decodes every path again, so this decode only provides the starting value of
        // bitmap1.
        Bitmap bitmap1 = BitmapFactory.decodeFile(mSeletedList.get(0), options);
        // Emoji in the trimmed text are converted to short codes before sending.
        String description = EmojiUtility.transferEmojiToShortCode(this,editInputDes.getText().toString().trim());

        PostFormBuilder builder1 = OkHttpUtils.post();
        builder1.url(AppConstants.SEND_BODYBUILDINGRING);

        // The request is built and sent inside addParams. upData returns while the request is
        // still running, and the callbacks close the dialog.
        addParams(options, bitmap1, description, builder1);


    }

    private void addParams(BitmapFactory.Options options, Bitmap bitmap1, String description,
                           PostFormBuilder builder1) {
        // Each path is decoded with the shared RGB_565 options. It is then compressed into a new
        // file named after the current time in milliseconds and added as a part named "files".
        for (int i = 0; i < mSeletedList.size(); i++) {
            bitmap1 = BitmapFactory.decodeFile(mSeletedList.get(i), options);
            File file = BitMapUtil.getInstance().compressAndSaveBitmapToSDCard(bitmap1, System.currentTimeMillis()
                    + ".jpg");
            LogUtil.e("filesize", file.length() + "");
            builder1.addFile("files", file.getName(), file);
        }

        builder1.addParams("token", ACache.getToken(this));
        builder1.addParams("description", description);
        // Width and height come from the bitmap decoded last, which is the last photo in
        // mSeletedList. With photos [a, b], the size of b is sent.
        builder1.addParams("width", "" + bitmap1.getWidth());
        builder1.addParams("height", "" + bitmap1.getHeight());
        builder1.addParams("shareType", 1 + "");
        // If the label still shows either of its two fixed placeholder texts, an empty location is
        // sent. Any other text, which ChoseAddressEvent sets, is sent as the location.
        if (!tvAddLocation.getText().equals("添加地点") && !tvAddLocation.getText().equals("不显示位置")) {
            builder1.addParams("location", tvAddLocation.getText() + "");
        } else {
            builder1.addParams("location", "");
        }
        // On error only the dialog closes and the screen stays open for another try. On a
        // response, UpdataEvent is posted for other subscribers and the activity finishes.
        builder1.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                dismissProgressDialog();
                EventBus.getDefault().post(new UpdataEvent());
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including when this activity starts the photo or location screen.
        ekBar.reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ChoseAddressEvent event) {
        LogUtil.e("接收到选择地点", event.getAddress());
        // The Handler is created on the main thread, since the subscriber runs there. A delay of 0
        // still defers the label change to a later turn of the message queue instead of running it
        // inside the event dispatch.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvAddLocation.setVisibility(View.VISIBLE);
                tvAddLocation.setText(event.getAddress());
            }
        }, 0);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectedPhotoEvent event) {
        showPic.removeAllViews();
        mSeletedList = event.getmList();
        MyApplication.getAppInstance().setmSeletedList(event.getmList());
        if (mSeletedList != null && mSeletedList.size() > 0) {
            View v;
            //一张图片
            int r_width = DensityUtil.getScreenWidth(this);
            if (mSeletedList.size() == 1) {
                v = LayoutInflater.from(this).inflate(R.layout.layout_onep, null);
                ImageView mPic = (ImageView) v.findViewById(R.id.img_item_pic);
                ViewGroup.LayoutParams layoutParams = mPic.getLayoutParams();
                // One photo: the image is as tall as the screen is wide and 24 px narrower. On a
                // 1080 px wide screen that is 1056 wide by 1080 tall.
                layoutParams.height = r_width;
                layoutParams.width = r_width - 24;
                mPic.setLayoutParams(layoutParams);
                Picasso.with(this).load("file://" + mSeletedList.get(0)).resize(DensityUtil.getScreenWidth(this), DensityUtil.getScreenWidth(this)).into(mPic);
                //两张图片
            } else if (mSeletedList.size() == 2) {
                v = LayoutInflater.from(this).inflate(R.layout.layout_twop, null);
                ImageView imageView1 = (ImageView) v.findViewById(R.id.img_item_pic1);
                ImageView imageView2 = (ImageView) v.findViewById(R.id.img_item_pic2);
                LinearLayout layout = (LinearLayout) v.findViewById(R.id.layout_1);
                // Two photos: each cell is half the screen width, so 540x540 on a 1080 px screen.
                // showPic gets that height and 24 px side margins.
                int ww = r_width / 2;
                // The cast requires showPic's parent to be a RelativeLayout. Any other parent
                // layout would throw ClassCastException here.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) showPic.getLayoutParams();
                layoutParams.height = ww;
                layoutParams.leftMargin = 24;
                layoutParams.rightMargin = 24;
                showPic.setLayoutParams(layoutParams);
                layout.setLayoutParams(new LinearLayout.LayoutParams(r_width, ww));
                Picasso.with(this).load("file://" + mSeletedList.get(0)).resize(ww, ww).into(imageView1);
                Picasso.with(this).load("file://" + mSeletedList.get(1)).resize(ww, ww).into(imageView2);
                //三张图片
            } else if (mSeletedList.size() == 3) {
                v = LayoutInflater.from(this).inflate(R.layout.layout_threep, null);
                ImageView imageView1 = (ImageView) v.findViewById(R.id.img_item_pic1);
                ImageView imageView2 = (ImageView) v.findViewById(R.id.img_item_pic2);
                ImageView imageView3 = (ImageView) v.findViewById(R.id.img_item_pic3);
                LinearLayout layout = (LinearLayout) v.findViewById(R.id.layout_1);
                // Three photos: each cell is a third of the width, 360 on a 1080 px screen, and
                // the row is 16 px narrower than the screen.
                int ww = r_width / 3;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) showPic.getLayoutParams();
                layoutParams.height = ww;
                showPic.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) layout.getLayoutParams();
                layoutParams1.width = r_width - 16;
                layout.setLayoutParams(layoutParams1);
                Picasso.with(this).load("file://" + mSeletedList.get(0)).resize(ww, ww).into(imageView1);
                Picasso.with(this).load("file://" + mSeletedList.get(1)).resize(ww, ww).into(imageView2);
                Picasso.with(this).load("file://" + mSeletedList.get(2)).resize(ww, ww).into(imageView3);
                //四张图片
            } else if (mSeletedList.size() == 4) {
                v = LayoutInflater.from(this).inflate(R.layout.layout_fourp, null);
                ImageView imageView1 = (ImageView) v.findViewById(R.id.img_item_pic1);
                ImageView imageView2 = (ImageView) v.findViewById(R.id.img_item_pic2);
                ImageView imageView3 = (ImageView) v.findViewById(R.id.img_item_pic3);
                ImageView imageView4 = (ImageView) v.findViewById(R.id.img_item_pic4);
                // Four photos in two rows. Each row is set to the screen width minus 48 by half
                // the width minus 48, which is 1032x492 on a 1080 px screen, while each image
                // decodes at 540x540.
                int ww = r_width / 2;
                LinearLayout layout1 = (LinearLayout) v.findViewById(R.id.layout_1);
                LinearLayout layout2 = (LinearLayout) v.findViewById(R.id.layout_2);
                layout1.setLayoutParams(new LinearLayout.LayoutParams(r_width - 48, ww - 48));
                layout2.setLayoutParams(new LinearLayout.LayoutParams(r_width - 48, ww - 48));
                Picasso.with(this).load("file://" + mSeletedList.get(0)).resize(ww, ww).into(imageView1);
                Picasso.with(this).load("file://" + mSeletedList.get(1)).resize(ww, ww).into(imageView2);
                Picasso.with(this).load("file://" + mSeletedList.get(2)).resize(ww, ww).into(imageView3);
                Picasso.with(this).load("file://" + mSeletedList.get(3)).resize(ww, ww).into(imageView4);
            } else {
                return;
            }
            showPic.addView(v);
            // showPic gets this activity as its click listener only once a preview has been added.
            showPic.setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the application-level lists and the share bitmap means the next
        // AddMomentActivity starts without the previous selection and without a preloaded bitmap.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MyApplication.getAppInstance().setsList(new ArrayList<String>());
        MyApplication.getAppInstance().setmSeletedList(new ArrayList<String>());
        MyApplication.getAppInstance().setShareView(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Reads the DATA column of the first row returned for the URI. The finally block closes the
     * cursor even when the lookup throws. getColumnIndexOrThrow raises IllegalArgumentException if
     * the column is missing.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
