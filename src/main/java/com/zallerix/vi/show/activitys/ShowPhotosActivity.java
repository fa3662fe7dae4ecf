/*
 * Photo picker that shows the device's photos in a grid, lets the user select up to a limit, and
 * reports the choice through EventBus as a SelectedPhotoEvent. An AsyncTask started in onCreate
 * loads the folder map through PhotoUtils off the main thread. Its completion builds the grid
 * adapter from the ALL_PHOTO folder and installs the click handler. When the camera cell is shown,
 * grid position 0 launches the camera after AndPermission grants access. The captured file becomes
 * the only selection and is also inserted into the system gallery. Preselected paths come from
 * MyApplication's shared list.
 */
package com.zallerix.vi.show.activitys;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.adapters.PhotoAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.Photo;
import com.zallerix.vi.bean.PhotoFolder;
import com.zallerix.vi.events.SelectedPhotoEvent;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.utils.OtherUtils;
import com.zallerix.vi.utils.PhotoUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 在本地显示所有相册
 */

public class ShowPhotosActivity extends BaseActivity implements PhotoAdapter.PhotoClickCallBack {

    public static final int MODE_SINGLE = 0;//单选
    public static final int MODE_MULTI = 1;//多选
    private static final String ALL_PHOTO = "所有图片";
    public static final int DEFAULT_NUM = 9;

    /**
     * Output file for the camera; saved in onSaveInstanceState so that an activity recreated
     * during capture can still read it in onActivityResult.
     */
    private File mTmpFile;
    /**
     * Folder name to folder map; written by the background task and read only after onPostExecute.
     */
    private Map<String, PhotoFolder> mFolderMap;

    @BindView(R.id.photo_gridview)
    GridView photoGridview;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    boolean mIsFolderViewInit = false;
    private PhotoAdapter mPhotoAdapter;
    private boolean mIsShowCamera = true;
    private int mSelectMode = MODE_MULTI;

    private List<Photo> mPhotoLists = new ArrayList<>();
    private ArrayList<String> mSelectList = new ArrayList<>();
    /**
     * Default selection limit of 4, replaced by a nonzero "mMaxNum" extra.
     */
    private int mMaxNum = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photos);
        ButterKnife.bind(this);
        // Restores the camera output path if the activity was recreated while the camera was open.
        if (savedInstanceState != null && savedInstanceState.getString("mTmpFile") != null) {
            mTmpFile = new File(savedInstanceState.getString("mTmpFile"));
        }

        // An absent extra or a value of 0 keeps the default limit.
        if (getIntent().getIntExtra("mMaxNum", 0) != 0) {
            mMaxNum = getIntent().getIntExtra("mMaxNum", 0);
        }
        tvAdd.setOnClickListener(ShowPhotosActivity.this);
        tvCancel.setOnClickListener(ShowPhotosActivity.this);
        if(MyApplication.getAppInstance().getmSeletedList()!=null&&MyApplication.getAppInstance().getmSeletedList().size()>0){
            // The cast assigns the same list object, so later adds and removes here change the
            // list that MyApplication holds.
            mSelectList= (ArrayList<String>) MyApplication.getAppInstance().getmSeletedList();
        }
        //获取数据
        getPhotosTask.execute();
    }

    /**
     * onPreExecute shows the progress dialog on the main thread, doInBackground scans photos on a
     * worker thread, and onPostExecute returns to the main thread to build the grid.
     */
    private AsyncTask getPhotosTask = new AsyncTask() {

        @Override
        protected void onPreExecute() { //准备
            showProgressDialog("加载中");
        }

        @Override
        protected Object doInBackground(Object[] params) {
            mFolderMap = PhotoUtils.getPhotos(getApplicationContext());
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            getPhotosSuccess();

        }
    };

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_add:
                // The adapter is null until the photos finish loading, so Add does nothing before
                // then; it posts the adapter's own selected list.
                if (mPhotoAdapter != null) {
                    List<String> strings = mPhotoAdapter.getmSelectedPhotos();
                    EventBus.getDefault().post(new SelectedPhotoEvent(strings));
                    finish();
                }
                break;
        }
    }

    @Override
    public void onPhotoClick() {
        LogUtil.e("点击照片", "onPhotoClick");
    }


    private void getPhotosSuccess() {
        dismissProgressDialog();
        // The grid is filled from the folder stored under ALL_PHOTO.
        mPhotoLists.addAll(mFolderMap.get(ALL_PHOTO).getPhotoList());
        mPhotoAdapter = new com.zallerix.vi.adapters.PhotoAdapter(getApplicationContext(), mPhotoLists, mSelectList);
        mPhotoAdapter.setIsShowCamera(mIsShowCamera);
        mPhotoAdapter.setSelectMode(mSelectMode);
        // The adapter receives the camera flag, the selection mode and the limit before it is
        // attached to the grid.
        mPhotoAdapter.setMaxNum(mMaxNum);

        mPhotoAdapter.setPhotoClickCallBack(this);
        photoGridview.setAdapter(mPhotoAdapter);
        // Builds a folder list with the ALL_PHOTO folder first and marked selected; the other
        // folders follow in the map's key order.
        Set<String> keys = mFolderMap.keySet();
        List<PhotoFolder> folders = new ArrayList<PhotoFolder>();
        for (String key : keys) {
            if (ALL_PHOTO.equals(key)) {
                PhotoFolder folder = mFolderMap.get(key);
                folder.setIsSelected(true);
                folders.add(0, folder);
            } else {
                folders.add(mFolderMap.get(key));
            }
        }

        photoGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // When the camera cell is shown, grid position 0 is the camera, so photo cells
                // start at position 1.
                if (mPhotoAdapter.isShowCamera() && position == 0) { //如果显示照相机并选择的是照相机
                    showCamera();
                } else { //选择的是照片
                    // The path is read from the tag the adapter stored on the image view, not
                    // worked out from the position.
                    String path = v.findViewById(R.id.imageview_photo).getTag(R.id.tag_first).toString();
                    // Tapping an already selected photo deselects it, hides its mask, and
                    // refreshes the grid so the other cells redraw their numbers.
                    if (mSelectList.contains(path)) {
                        for (int i =0;i<mSelectList.size();i++){
                            mSelectList.remove(path);
                        }
                        v.findViewById(R.id.mask).setVisibility(View.GONE);
                        mPhotoAdapter.notifyDataSetChanged();
                    } else {
                        // For example, with mMaxNum 4 and four paths already selected, a fifth tap
                        // only shows the limit toast.
                        if (mSelectList.size() >= mMaxNum) {
                            Toast.makeText(ShowPhotosActivity.this, "最多只能选择" + mMaxNum + "张照片", Toast.LENGTH_SHORT).show();
                        } else {
                            mSelectList.add(path);
                            TextView tv=(TextView) v.findViewById(R.id.checkmark);
                            // The checkmark shows the running count, so the third pick reads "3".
                            tv.setText(""+mSelectList.size());
                            v.findViewById(R.id.mask).setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });
    }

    private void showCamera() {
        // Requests camera and write-storage permission together under request code 100; only
        // onSucceed opens the camera.
        AndPermission.with(ShowPhotosActivity.this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // A null result means no installed app handles image capture, so a toast
                        // is shown instead of starting the intent.
                        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                            mTmpFile = OtherUtils.createFile(getApplicationContext());
                            // The camera writes its picture into mTmpFile through a file Uri;
                            // request code 1 is matched in onActivityResult.
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(cameraIntent, 1);
                        } else {
                            Toast.makeText(getApplicationContext(), "没有找到摄像头", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        showToast("请开起摄像头权限");
                    }
                }).start();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTmpFile != null) {
            outState.putString("mTmpFile", mTmpFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture under request code 1 is handled; a cancelled capture leaves
        // the picker open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The gallery insertion is queued on the main looper, so it runs after this method
            // returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    //刷新通知相册
                    saveCameraImage(mTmpFile);
                }
            });
            // A capture replaces any earlier selection: the list is cleared, holds only the new
            // file path, is posted, and the picker closes.
            mSelectList.clear();
            mSelectList.add(mTmpFile.getPath());
            EventBus.getDefault().post(new SelectedPhotoEvent(mSelectList));
            finish();
        }
    }

    /**
     * 将拍摄的照片存入系统相册
     *
     * @param data
     */
    private void saveCameraImage(File data) {
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            Log.i("s", "sd card is not avaiable/writeable right now.");
        } else {
            String name = new Date().getTime() + ".jpg";
            Bitmap loadedImage = BitmapFactory.decodeFile(data.getPath());
            // Decodes the captured file into a bitmap and inserts it into MediaStore, using the
            // current time in milliseconds as the title along with a fixed description.
            MediaStore.Images.Media.insertImage(this.getContentResolver(), loadedImage, new Date().getTime() + "", "变型");
        }
    }

}
