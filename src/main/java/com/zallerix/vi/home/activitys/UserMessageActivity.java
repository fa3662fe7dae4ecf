/*
 * Shows the signed-in user's profile in editable fields and sends the edited profile back to the
 * server. On start, onCreate registers with EventBus and calls getUserInfo, which fetches the
 * profile; setData then fills the views and only afterwards attaches the text watchers. Any edit,
 * gender or address pick, or new cropped avatar sets isNews, and the save button uploads through
 * setUserMessage only when isNews is true. A new avatar goes through a storage-permission request,
 * then the gallery picker (PHOTO_REQUEST), then onActivityResult, beginCrop, the crop result and
 * handleCrop. A ChangeGymAndCoachEvent stores gym and coach names and submits at once; a
 * successful submit merges the response into the cached user and posts UpdateUserMessageEvent.
 */
package com.zallerix.vi.home.activitys;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.UpdataUserMessage;
import com.zallerix.vi.bean.User;
import com.zallerix.vi.bean.UserCenterBean;
import com.zallerix.vi.emoji.EmojiUtility;
import com.zallerix.vi.events.ChangeGymAndCoachEvent;
import com.zallerix.vi.events.UpdateUserMessageEvent;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.builder.PostFormBuilder;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.BitMapUtil;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.utils.MiPictureHelper;
import com.zallerix.vi.views.ChangeAddressDialog;
import com.zallerix.vi.views.ChangeDateDialog;
import com.zallerix.vi.views.CircleImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserMessageActivity extends BaseActivity implements TextWatcher {
    /**
     * Request code for the gallery picker; onActivityResult matches it and starts cropping the
     * chosen image.
     */
    private static final int PHOTO_REQUEST = 10000;// 从相册中选择
    /**
     * Request code that photoClip passes with the system crop intent.
     */
    private static final int PHOTO_CLIP = 10001;// 裁剪
    private File filepath;

    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_gender)
    TextView userGender;
    @BindView(R.id.layout_gender)
    RelativeLayout layoutGender;
    @BindView(R.id.user_age)
    EditText userAge;
    @BindView(R.id.layout_age)
    RelativeLayout layoutAge;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.user_height)
    EditText userHeight;
    @BindView(R.id.height_hint)
    TextView heightHint;
    @BindView(R.id.user_weight)
    EditText userWeight;
    @BindView(R.id.weight_hint)
    TextView weightHint;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.user_tzl)
    EditText userTzl;
    @BindView(R.id.tzl_hint)
    TextView tzlHint;
    @BindView(R.id.user_jszx)
    TextView userJszx;
    @BindView(R.id.jszx_layout)
    RelativeLayout jszxLayout;
    @BindView(R.id.user_srjl)
    TextView userSrjl;
    @BindView(R.id.srjl_layout)
    RelativeLayout srjlLayout;
    @BindView(R.id.gobacks)
    RelativeLayout goback;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.title)
    TextView title;

    /**
     * Created on the first address click and reused for later clicks.
     */
    private ChangeAddressDialog mChangeAddressDialog;
    private ChangeDateDialog mChangeBirthDialog;
    //资料是否有改动
    boolean isNews = false;
    /**
     * Uri of the cropped avatar from handleCrop. While null, setUserMessage uploads the image
     * currently shown in userHead instead.
     */
    Uri seleteHead = null;

    /**
     * Filled only by onFinishShowRecord; while a name is empty, setUserMessage leaves out its gym
     * or coach parameters.
     */
    String gymName = "";
    String coachName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy, so events stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);

        // Asynchronous; the fields stay blank until the response reaches setData.
        getUserInfo();
        userHead.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
        layoutGender.setOnClickListener(this);
        goback.setOnClickListener(this);
        save.setOnClickListener(this);
        jszxLayout.setOnClickListener(this);
        srjlLayout.setOnClickListener(this);
    }


    /**
     * Collects every field into a form POST with an avatar file, then uses the reply to update the
     * cached user or report the error. The progress dialog shown first is dismissed in both
     * network callbacks.
     */
    private void setUserMessage() {
        showProgressDialog();
        final String age = userAge.getText().toString();
        String name = userName.getText().toString().trim();
        String gender = userGender.getText().toString().trim();
        String address = userAddress.getText().toString();
        String height = userHeight.getText().toString();
        String weight = userWeight.getText().toString();
        String tzl = userTzl.getText().toString();
        PostFormBuilder post = OkHttpUtils.post();
        post.url(AppConstants.EDIT_USER_MESSAGE);

        // platformId, intro and mobile are not editable on this screen, so they come from the
        // cached user.
        User.DataBean.UserBean userBean = ACache.getUser(this).getData().getUser();//用户信息

        // A newly cropped avatar is uploaded as the file behind its Uri.
        if (seleteHead != null) {
            File file = new File(MiPictureHelper.getImageAbsolutePath(this, seleteHead));
            LogUtil.e("redada", file.length() + "");
            if (file != null) {
                post.addFile("avatarFile", file.getName(), file);
            }
        } else {

            // With no new avatar, the drawable on screen is compressed to a JPEG named after the
            // current milliseconds and uploaded. This needs userHead to hold a BitmapDrawable.
            Bitmap bm = ((BitmapDrawable) userHead.getDrawable()).getBitmap();
            File cachePath = BitMapUtil.getInstance().compressAndSaveBitmapToSDCard(bm, System.currentTimeMillis() + ".jpg");
            // A null result means the bitmap could not be saved. The else branch then asks for
            // storage permissions and, if they are granted, runs setUserMessage again from the
            // start.
            if (cachePath != null) {
                post.addFile("avatarFile", cachePath.getName(), cachePath);
            } else {
                AndPermission.with(this)

                        .requestCode(100)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                setUserMessage();
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                showToast("请开起存储权限");
                            }
                        }).start();
                // Returns before the request is sent, so the upload happens only through the retry
                // after the permission is granted.
                return;

            }
        }

        Date date = new Date();
        // Seconds, by integer division of milliseconds; for example 5,999 ms gives 5.
        long createTime = date.getTime() / 1000;

        // Only index 0 is ever sent for gym and coach, with the same timestamp for both.
        if (!gymName.equals("")) {
            post.addParams("gym[0].name", gymName);
            post.addParams("gym[0].createTime", createTime + "");
        }
        if (!coachName.equals("")) {
            post.addParams("coach[0].name", coachName);
            post.addParams("coach[0].createTime", createTime + "");
        }
        post.addParams("token", ACache.getToken(this));
        post.addParams("userId", ACache.getUserId(this));
        // The server is given placeholders instead of empty strings: "-" for platformId and intro,
        // and "0" for mobile below.
        post.addParams("platformId", userBean.getPlatformId().isEmpty() ? "-" : userBean.getPlatformId());
        post.addParams("intro", userBean.getIntro().isEmpty() ? "-" : userBean.getIntro());
        // Emoji in the nickname are turned into short codes. If the trimmed name is empty, the
        // untrimmed text is sent instead, so a name of "  " goes out as two spaces.
        post.addParams("nickname", name.isEmpty() ? EmojiUtility.transferEmojiToShortCode(UserMessageActivity.this, userName.getText().toString()) : EmojiUtility.transferEmojiToShortCode(UserMessageActivity.this, name));
        // Only the exact text "男" maps to "1"; anything else is sent as "0". This mirrors setData,
        // which shows "男" for gender 1.
        post.addParams("gender", gender.equals("男") ? "1" : "0");
        // If the field is empty, the fallback reads the same field again, so an empty address,
        // height, weight or age is sent as empty text.
        post.addParams("address", address.isEmpty() ? userAddress.getText().toString() : address);
        post.addParams("height", height.isEmpty() ? userHeight.getText().toString() : height);
        post.addParams("weight", weight.isEmpty() ? userWeight.getText().toString() : weight);
        post.addParams("age", age.isEmpty() ? userAge.getText().toString() : age);
        // An empty body-fat field is sent as "0". For example "" becomes "0", which then passes
        // the cap below unchanged.
        if (tzl.isEmpty()) {
            if (!userTzl.getText().toString().isEmpty()) {
                tzl = userTzl.getText().toString();
            } else {
                tzl = "0";
            }
        }
        // rateFat may be whole-number or decimal text here, such as "12.5". Values above 100 are
        // capped to 100.
        if (Double.valueOf(tzl) > 100) {
            tzl = "100";
        }
        post.addParams("rateFat", tzl);
        post.addParams("mobile", userBean.getMobile().isEmpty() ? "0" : userBean.getMobile());
        LogUtil.e("UserMessage", post.getParams().toString());
        // Each branch of both callbacks dismisses the progress dialog first.
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the screen shows a toast and closes, and the edits are
                // lost.
                dismissProgressDialog();
                Log.e("re",String.valueOf(e.getMessage()));
                showToast("修改失败");
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                // Success needs checkCode to pass and the body to contain "user". The listed
                // fields are copied from the reply onto the cached user, which is written back as
                // JSON. Fields not copied, such as platformId, intro and mobile, keep their cached
                // values.
                if (ErrorCodeUtil.checkCode(response) && response.contains("user")) {
                    UpdataUserMessage updataUserMessage = gs.fromJson(response, UpdataUserMessage.class);

                    UpdataUserMessage.DataBean.UserBean upUserBean = updataUserMessage.getData().getUser();
                    User u = ACache.getUser(UserMessageActivity.this);
                    User.DataBean.UserBean userBean = u.getData().getUser();

                    userBean.setAddress(upUserBean.getAddress());
                    userBean.setAge(upUserBean.getAge());
                    userBean.setAvatar(upUserBean.getAvatar());
                    userBean.setCoach(upUserBean.getCoach());
                    userBean.setWeight(upUserBean.getWeight());
                    userBean.setHeight(upUserBean.getHeight());
                    userBean.setGender(upUserBean.getGender());
                    userBean.setGym(upUserBean.getGym());
                    userBean.setRateFat(upUserBean.getRateFat());
                    userBean.setNickname(upUserBean.getNickname());
                    userBean.setNamed(upUserBean.isNamed());
                    userBean.setRankStatus(upUserBean.getRankStatus());
                    userBean.setUuid(upUserBean.getUuid());
                    u.getData().setUser(userBean);
                    ACache.setUser(UserMessageActivity.this, gs.toJson(u));

                    // The event carries the user re-read from the cache, so subscribers see the
                    // merged values just saved.
                    EventBus.getDefault().post(new UpdateUserMessageEvent(ACache.getUser(UserMessageActivity.this))); //通知用户信息已更新
                    showToast("更新成功");

                    finish();
                } else if (ErrorCodeUtil.checkCode(response) && response.contains("named")) {
                    showToast("昵称已存在!");
                } else {
                    // Any other reply closes the screen after the toast.
                    showToast("更新失败");
                    finish();
                }
            }
        });
    }

    /**
     * Fetches the profile for the cached token and userId and passes it to setData.
     */
    private void getUserInfo() {
        OkHttpUtils
                .post()
                .url(AppConstants.GET_ONE_USER_MESSAGE)
                .addParams("token", ACache.getToken(UserMessageActivity.this))
                .addParams("userId", ACache.getUserId(UserMessageActivity.this))
                .build()
                .execute(new StringCallback() {
                    // Errors are ignored. setData then never runs, the text watchers are never
                    // attached, and typing in the fields does not set isNews.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //网络错误
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The JSON is parsed only when checkCode accepts the response.
                        if (ErrorCodeUtil.checkCode(response)) {
                            UserCenterBean ucb = gs.fromJson(response, UserCenterBean.class);
                            setData(ucb);
                        }
                    }
                });
    }

    /**
     * Copies the fetched profile into the views, then attaches the text watchers, in that order.
     */
    private void setData(UserCenterBean ucb) {
        if (ucb != null) {
            UserCenterBean.DataBean.UserBean userBean = ucb.getData().getUser();
            // A null or blank address is shown as "--".
            if (userBean.getAddress() != null && !userBean.getAddress().trim().equals(""))
                userAddress.setText(userBean.getAddress());
            else {
                userAddress.setText("--");
            }
            // The numeric fields are filled here and then overwritten by the checks below, which
            // turn missing values into empty text with a "--" hint.
            userName.setText(userBean.getNickname());
            userHeight.setText(userBean.getHeight() + "");
            userWeight.setText(userBean.getWeight() + "");
            userTzl.setText(userBean.getRateFat() + "");
            userAge.setText(userBean.getAge() + "");


            //对初始数据的设置
            if (ucb.getData().getUser().getAge() == 0) {
                userAge.setHint("--");
                userAge.setText("");
            } else {
                userAge.setText(userBean.getAge() + "");
            }
            if (ucb.getData().getUser().getHeight() > 0) {
                userHeight.setText(userBean.getHeight() + "");
            } else {
                userHeight.setHint("--");
                userHeight.setText("");
            }
            if (ucb.getData().getUser().getWeight() > 0) {
                userWeight.setText(userBean.getWeight() + "");
            } else {
                userWeight.setHint("--");
                userWeight.setText("");
            }
            if (ucb.getData().getUser().getRateFat() > 0) {
                userTzl.setText(userBean.getRateFat() + "");
            } else {
                userTzl.setText("");
                userTzl.setHint("--");
            }

            // Only the first coach is shown. A missing list, an empty list or an empty name all
            // show "暂无".
            if (ucb.getData().getCoaches() != null && ucb.getData().getCoaches().size() != 0) {
                if (ucb.getData().getCoaches().get(0).getName().equals("")) {
                    userSrjl.setText("暂无");
                } else {
                    userSrjl.setText(ucb.getData().getCoaches().get(0).getName());
                }
            } else {
                userSrjl.setText("暂无");
            }
            // Same rule for the first gym.
            if (ucb.getData().getGyms() != null && ucb.getData().getGyms().size() != 0) {
                if (ucb.getData().getGyms().get(0).getName().equals("")) {
                    userJszx.setText("暂无");
                } else {
                    userJszx.setText(ucb.getData().getGyms().get(0).getName());
                }
            } else {
                userJszx.setText("暂无");
            }

            // Gender 1 shows "男"; every other value shows "女".
            if (ucb.getData().getUser().getGender() == 1) {
                userGender.setText("男");
            } else {
                userGender.setText("女");
            }

            // An avatar containing imgKey is split on imgKeyReplace and the second piece is
            // loaded, without a placeholder. Any other non-empty value is loaded as is, with the
            // default head image as placeholder and error image. A null or empty avatar shows the
            // default head.
            if (ucb.getData().getUser().getAvatar() != null && ucb.getData().getUser().getAvatar().contains(AppConstants.imgKey)) {
                String imgPath = ucb.getData().getUser().getAvatar();
                String[] str = imgPath.split(AppConstants.imgKeyReplace);
                Picasso.with(UserMessageActivity.this).load(str[1]).into(userHead);
            } else if (ucb.getData().getUser().getAvatar() != null && !ucb.getData().getUser().getAvatar().isEmpty()) {
                Picasso.with(UserMessageActivity.this).load(ucb.getData().getUser().getAvatar()).placeholder(R.mipmap.head).error(R.mipmap.head).into(userHead);

            } else {
                Picasso.with(UserMessageActivity.this).load(R.mipmap.head).placeholder(R.mipmap.head).error(R.mipmap.head).into(userHead);
            }

        }
        // The watchers are added after all the setText calls above, so filling the fields does not
        // set isNews; only later changes do.
        userHeight.addTextChangedListener(this);
        userWeight.addTextChangedListener(this);
        userTzl.addTextChangedListener(this);
        userAge.addTextChangedListener(this);
        userName.addTextChangedListener(this);

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.gobacks:
                onBackPressed();
                break;
            case R.id.user_head:

                // The gallery is opened only after the storage permissions are granted; the pick
                // comes back to onActivityResult as PHOTO_REQUEST.
                AndPermission.with(this)

                        .requestCode(100)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                Intent intent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");
                                startActivityForResult(intent, PHOTO_REQUEST);
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                showToast("请开起存储权限");
                            }
                        }).start();
                break;
            case R.id.save:
                // When nothing has changed, save just closes the screen without a request.
                if (isNews) {
                    setUserMessage();
                } else {
                    finish();
                }
                break;
            case R.id.layout_gender:
                choseGender();
                break;
            case R.id.layout_address:
                if (mChangeAddressDialog == null) {
                    mChangeAddressDialog = new ChangeAddressDialog(this);
                }
                // The dialog is reset to this fixed province and city each time it opens, whatever
                // address the field now shows.
                mChangeAddressDialog.setAddress("北京", "东城区");
                mChangeAddressDialog.show();

                mChangeAddressDialog
                        .setAddresskListener(new ChangeAddressDialog.OnAddressCListener() {

                            @Override
                            public void onClick(String province, String city) {
                                // Stores "province city" with one space between, and this text is
                                // sent as the address.
                                userAddress.setText(province + " "
                                        + city);
                                isNews = true;
                            }
                        });
                break;
            case R.id.jszx_layout:

                // Picking a gym here does not save on its own; the profile is submitted when a
                // ChangeGymAndCoachEvent arrives in onFinishShowRecord.
                startActivity(new Intent(this, GYMlistActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Crops to a square (800 by 800 aspect) into cropped.jpg in the app cache. Each crop
     * overwrites the previous file.
     */
    private void beginCrop(Uri source) {

        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
        Crop.of(source, destination).withAspect(800, 800).start(this);
    }

    /**
     * RESULT_OK marks the profile changed, stores the output Uri for upload and shows it.
     * Crop.RESULT_ERROR shows the error message. Any other result, such as a cancel, changes
     * nothing.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {

            isNews = true;
            Uri uri = Crop.getOutput(result);
            seleteHead = uri;
            userHead.setImageURI(uri);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(),
                    Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST:
                if (data != null) {
                    String cachePath = MiPictureHelper.getPath(UserMessageActivity.this, data.getData());
                    beginCrop(MiPictureHelper.getImageContentUri(UserMessageActivity.this, new File(cachePath)));
                }
                break;
            case Crop.REQUEST_CROP:
                if (data != null) {
                    handleCrop(resultCode, data);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds the system crop intent for a 1:1 aspect with 400 by 410 output and the bitmap
     * returned in the result, and starts it with PHOTO_CLIP.
     */
    private void photoClip(Uri uri) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 410);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_CLIP);
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Fires for the name, age, height, weight and body-fat fields once setData has attached this
     * watcher; any change marks the profile as edited.
     */
    @Override
    public void afterTextChanged(Editable s) {
        isNews = true;

    }


    /**
     * Shows a bottom popup with two gender options. Each option writes the gender text, marks the
     * profile changed and closes the popup. The window is dimmed to 0.5 alpha while the popup is
     * open and restored to 1 when it is dismissed.
     */
    public void choseGender() {
        View croView = LayoutInflater.from(this).inflate(R.layout.pop_chose_gender_layout, null);
        croView.findViewById(R.id.gender_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pop is assigned further down, before the popup is shown, so the field is set by
                // the time an option can be tapped.
                pop.dismiss();
                userGender.setText("男");
                isNews = true;
            }
        });
        croView.findViewById(R.id.gender_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                userGender.setText("女");
                isNews = true;
            }
        });
        pop = new PopupWindow(croView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setAnimationStyle(R.style.popwin_anim_style);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // An empty BitmapDrawable background, together with outside-touchable, lets a touch
        // outside the popup dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        setBackgroundAlpha(0.5f);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window; 0.5 dims it and 1 restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Holds the popup from the latest choseGender call; each call replaces it.
     */
    PopupWindow pop;

    /**
     * Runs on the main thread. It stores the gym and coach names and submits the whole profile at
     * once, whether or not isNews is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishShowRecord(final ChangeGymAndCoachEvent event) {
        gymName = event.getGymName();
        coachName = event.getCoachName();
        setUserMessage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the EventBus registered in onCreate, so no event reaches this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
