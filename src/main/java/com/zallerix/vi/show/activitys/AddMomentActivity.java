/*
 * Composes and uploads a moment post made of a description with emoji, one or more photo paths, an
 * optional location and an optional topic id. Photo paths arrive only through SelectedPhotoEvent
 * on EventBus, including one this screen posts itself in onCreate from the application's shared
 * bitmap, and the location arrives through ChoseAddressEvent. Tapping the update button runs
 * upData, which checks that there is at least one photo and then hands decoding, compression and
 * request building to addParams on a background thread. A successful response posts UpdataEvent
 * and ClossRecordEvent and closes the screen. onDestroy unregisters from EventBus and empties the
 * application-wide selection and shared bitmap.
 */
package com.zallerix.vi.show.activitys;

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
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sj.emoji.EmojiBean;
import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.emoji.SimpleCommonUtils;
import com.zallerix.vi.emoji.SimpleUserMomentEmoticonsKeyBoard;
import com.zallerix.vi.events.ChoseAddressEvent;
import com.zallerix.vi.events.ClossRecordEvent;
import com.zallerix.vi.events.SelectedPhotoEvent;
import com.zallerix.vi.events.UpdataEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.builder.PostFormBuilder;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.BitMapUtil;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.views.MultiImageView;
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
    MultiImageView showPic;
    @BindView(R.id.close_a)
    ImageView closeImg;
    @BindView(R.id.ekbar)
    SimpleUserMomentEmoticonsKeyBoard ekBar;
    /**
     * Photo paths to upload, replaced as a whole by each SelectedPhotoEvent and mirrored into
     * MyApplication; upload refuses to start while it is null or empty.
     */
    private ArrayList<String> mSeletedList = new ArrayList<>();
    /**
     * Optional topic id taken from the "topid" extra; it is sent as "topicId" only when it is
     * non-null and non-empty.
     */
    private String topid = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before the post in this method, or this activity would miss its
        // own SelectedPhotoEvent; because the post happens on the main thread and the subscriber
        // uses MAIN mode, it is delivered at once.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_add_moment);
        ButterKnife.bind(this);
        // The photo and location buttons inside the keyboard bar share this activity as their
        // click listener, so their ids are handled in onClickEvent next to the screen's own
        // buttons.
        ekBar.findViewById(R.id.img_pohoto).setOnClickListener(this);
        ekBar.findViewById(R.id.img_location).setOnClickListener(this);
        editInputDes.setFocusable(true);
        editInputDes.setFocusableInTouchMode(true);
        initEmoticonsKeyBoardBar();
        tvUpdate.setOnClickListener(this);
        tvAddLocation.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        topid = getIntent().getStringExtra("topid");
        // A bitmap left in MyApplication is saved to the media store; insertImage returns a
        // content URI string, or null when saving fails, and in that case nothing is preselected.
        Bitmap bitmap = MyApplication.getAppInstance().getShareView();
        if (bitmap != null) {
            String url= MediaStore.Images.Media.insertImage(getContentResolver(),bitmap, null,null);
            if (url != null) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment
                        .getExternalStorageDirectory() + url)));
                // Turns the content URI into a file path, because the upload decodes photos from
                // file paths.
                String path = getRealPathFromUri(this, Uri.parse(url));
                if (path != null) {
                    mSeletedList.add(path);
                    // Goes through onMessageEvent(SelectedPhotoEvent), which fills the preview and
                    // mirrors the list into MyApplication.
                    EventBus.getDefault().post(new SelectedPhotoEvent(mSeletedList));
                }
            }
        }
    }

    /**
     * Connects the emoji keyboard bar to the description field so that emoticon taps and the
     * delete key edit editInputDes.
     */
    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.initEditView(editInputDes);

        //监听
        ekBar.addOnFuncKeyBoardListener(new FuncLayout.OnFuncKeyBoardListener() {
            @Override
            public void OnFuncPop(int height) {
            }

            @Override
            public void OnFuncClose() {
                // When the keyboard's function panel closes, focus returns to the description so
                // typing can continue.
                editInputDes.requestFocus();

            }
        });
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * The delete key removes text through delClick. A null object or empty content is ignored, and
     * big-image clicks do nothing. Otherwise the emoji or emoticon text is inserted at the cursor.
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
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start, e.g. with "hello" and the cursor at 2 the
                    // result is "he" + content + "llo".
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
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.close_a:
                finish();
                break;
            case R.id.tv_update:
                // sendtimes lets only one upload start: the first tap raises it to 1, and later
                // taps are ignored until upData (empty list) or onError sets it back to 0.
                if (sendtimes == 0) {
                    sendtimes++;
                    // This click already runs on the UI thread, so runOnUiThread runs upData
                    // immediately.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            upData();
                        }
                    });
                }
                break;
            case R.id.show_pic://多张照片显示
                // Opens the photo picker only after storage permissions are granted; a denial does
                // nothing here.
                AndPermission.with(this)
                        .requestCode(100)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .callback(new PermissionListener() {

                            @Override
                            public void onSucceed(int requestCode,
                                                  @NonNull List<String> grantPermissions) {
                                Intent intent=new Intent(AddMomentActivity.this, ShowPhotosActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailed(int requestCode,
                                                 @NonNull List<String> deniedPermissions) {
                            }
                        })
                        .start();

                break;
            case R.id.img_location:
            case R.id.tv_add_location:
                ACache aCache1 = ACache.get(this);
                // With no cached "lat" value (null or empty), fine location permission is
                // requested before the address picker opens, and a denial shows a toast; with a
                // cached value the picker opens directly.
                if (aCache1.getAsString("lat")==null||aCache1.getAsString("lat").equals("")){
                    AndPermission.with(this)
                            .requestCode(100)
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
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
                }else {
                    startActivity(new Intent(this, AddLocationActivity.class));
                }
                break;
            case R.id.img_pohoto:
                // Same permission gate as for the preview tap, except that a denial shows a toast.
                AndPermission.with(this)
                        .requestCode(100)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                Intent intent=new Intent(AddMomentActivity.this, ShowPhotosActivity.class);
                                startActivity(intent);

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

    /**
     * Runs on the UI thread after the sendtimes guard; the progress dialog stays up until the
     * request's callback dismisses it.
     */
    private void upData() {
        // With no photos, sendtimes is reset so that the user can tap again after adding some.
        if (mSeletedList == null || mSeletedList.size() == 0) {
            showToast("请至少选择一张照片");
            sendtimes = 0;
            return;
        }
        showProgressDialog("上传中...");
        // Decoding and compressing the photos runs off the main thread; the request's answer comes
        // back on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // RGB_565 uses 2 bytes per pixel instead of 4, which halves the memory needed for
                // each decoded photo.
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
//                        这里解码的bitmap仅仅是做一个辅助，就是在发送图片的生命为了取得图片的宽高，并没什么用
                Bitmap bitmap = BitmapFactory.decodeFile(mSeletedList.get(0), opts);
                // The description is trimmed and its emoji are converted to short codes before
                // sending.
                String description = EmojiUtility.transferEmojiToShortCode(AddMomentActivity.this, editInputDes.getText().toString().trim());
                PostFormBuilder builder = OkHttpUtils.post();
                builder.url(AppConstants.SEND_BODYBUILDINGRING);
                addParams(opts, bitmap, description, builder);
            }
        }).start();
    }

    /**
     * Runs on the background thread: it decodes and compresses each photo in order, attaches it,
     * adds the text fields and starts the request.
     */
    private void addParams(BitmapFactory.Options opts, Bitmap bitmap, String description, PostFormBuilder builder) {
        File file;
        for (int i = 0; i < mSeletedList.size(); i++) {
            bitmap = BitmapFactory.decodeFile(mSeletedList.get(i), opts);
            // The name combines the current time in milliseconds with the index, e.g.
            // "<millis>_2.jpg" for the third photo, so names stay distinct within one upload even
            // when the clock does not move.
            file = BitMapUtil.getInstance().compressAndSaveBitmapToSDCard(bitmap, System.currentTimeMillis() + "_" + i + ".jpg");
            LogUtil.e("filesize", file.length() + "");
            // Every photo is sent under the same form key "files", in list order.
            builder.addFile("files", file.getName() + "", file);
        }
        if(topid!=null&&!topid.isEmpty()){
            builder.addParams("topicId", topid);
        }
        builder.addParams("token", ACache.getToken(this));
        builder.addParams("description", description);//内容
        builder.addParams("width", bitmap.getWidth() + "");
        builder.addParams("height", bitmap.getHeight() + "");
        builder.addParams("shareType", 1 + "");
        // If the label text equals either of these two fixed strings, an empty location is sent;
        // any other text is sent as the location.
        if (tvAddLocation.getText().equals("添加地点") || tvAddLocation.getText().equals("不显示位置")) {
            builder.addParams("location", "");
        } else {
            builder.addParams("location", tvAddLocation.getText().toString());
        }
        // On error, the dialog is dismissed and sendtimes is reset so the post can be retried. On
        // success, other screens are notified through two events and this screen finishes.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("addmonet", e.getMessage());
                dismissProgressDialog();
                sendtimes = 0;
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("re", response);
                dismissProgressDialog();
                EventBus.getDefault().post(new UpdataEvent());
                EventBus.getDefault().post(new ClossRecordEvent("guanb"));
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the emoji keyboard bar whenever the screen leaves the foreground.
        ekBar.reset();
    }

    /**
     * 0 means no upload is in flight; 1 means one was started and has not failed.
     */
    int sendtimes = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ChoseAddressEvent event) {
        LogUtil.e("接收到选择地点", event.getAddress());
        // A zero delay still queues the label update behind the work already waiting on the main
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvAddLocation.setVisibility(View.VISIBLE);
                tvAddLocation.setText(event.getAddress());
            }
        }, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SelectedPhotoEvent event) {
        // The event's list replaces the current one; it is cast to ArrayList, so a different List
        // type would throw here.
        mSeletedList = (ArrayList<String>) event.getmList();
        MyApplication.getAppInstance().setmSeletedList(event.getmList());
        // The preview and its listeners are set only for a non-empty list.
        if (mSeletedList != null && mSeletedList.size() > 0) {
            showPic.setList(mSeletedList);
            showPic.setOnClickListener(this);
            showPic.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // PhotoActivity gets its own copy, so later deletions here do not change the
                    // list it shows.
                    ArrayList<String> strings = new ArrayList<>();
                    strings.addAll(mSeletedList);
                    PhotoActivity.startPhotoActivity(AddMomentActivity.this, strings, position);

                }

                @Override
                public void onItemDelete(View view, int position) {
                    // A deletion updates the list, the preview and the application-wide copy
                    // together so that all three stay in step.
                    mSeletedList.remove(position);
                    showPic.setList(mSeletedList);
                    MyApplication.getAppInstance().setmSeletedList(mSeletedList);
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the shared lists and bitmap means the next open of this screen does not preload
        // the same photo again.
        MyApplication.getAppInstance().setsList(new ArrayList<>());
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
     * Looks up the media store's DATA column for the URI and returns the first row's value, or
     * null when the query returns no cursor; the cursor is closed in every case by the finally
     * block.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            if (cursor == null) {
                return null;
            }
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
