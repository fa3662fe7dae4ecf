package com.zallerix.vi.settings;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.SeletedSectionPositionBean;
import com.zallerix.vi.dao.DaoMaster;
import com.zallerix.vi.dao.DaoSession;
import com.zallerix.vi.dao.Exercise;
import com.zallerix.vi.dao.ExerciseDao;
import com.zallerix.vi.dao.ExerciseItem;
import com.zallerix.vi.dao.ExerciseItemDao;
import com.zallerix.vi.dao.TrainDay;
import com.zallerix.vi.dao.TrainDayDao;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.LocationService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** The application: the local database session, image loading and state shared by screens. */
public class MyApplication extends Application {
    private static MyApplication appInstance;
    private DaoSession daoSession;
    /** The location client that screens start for a position fix. */
    public LocationService locationService;
    /** Photos picked so far, shared by the photo picker and the screen that opened it. */
    private List<String> mSeletedList;
    /** The action row selected in the single-choice action pickers. */
    private SeletedSectionPositionBean sspb;
    /** The action rows selected in the multiple-choice action pickers. */
    private List<SeletedSectionPositionBean> sspblist = new ArrayList<>();
    private List<String> sList;
    /** A rendered record handed from the record screen to the new-moment screen. */
    private Bitmap shareView;
    /** The body part chosen in an action picker; new custom actions take it. */
    private String bodyName;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        locationService = new LocationService(getApplicationContext());
    }

    public static MyApplication getAppInstance() {
        return appInstance;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "vi-db").getWritableDb()).newSession();
        }
        return daoSession;
    }

    public List<String> getmSeletedList() {
        return mSeletedList;
    }

    public void setmSeletedList(List<String> mSeletedList) {
        this.mSeletedList = mSeletedList;
    }

    public SeletedSectionPositionBean getSspb() {
        return sspb;
    }

    public void setSspb(SeletedSectionPositionBean sspb) {
        this.sspb = sspb;
    }

    public List<SeletedSectionPositionBean> getSspblist() {
        return sspblist;
    }

    public void setSspblist(List<SeletedSectionPositionBean> sspblist) {
        this.sspblist = sspblist;
    }

    public void setsList(List<String> sList) {
        this.sList = sList;
    }

    public Bitmap getShareView() {
        return shareView;
    }

    public void setShareView(Bitmap shareView) {
        this.shareView = shareView;
    }

    public String getBodyName() {
        return bodyName;
    }

    public void setBodyName(String bodyName) {
        this.bodyName = bodyName;
    }

    /** Uploads the locally recorded training days; the server keeps them, so they are dropped here. */
    public void UpDataTrainDay() {
        final TrainDayDao trainDayDao = getDaoSession().getTrainDayDao();
        final List<TrainDay> days = trainDayDao.loadAll();
        if (days.size() > 0) {
            upload(AppConstants.UPDATA_TRAIN_DAY, "touchJsonArray", days, new Runnable() {
                @Override
                public void run() {
                    trainDayDao.deleteInTx(days);
                }
            });
        }
    }

    /**
     * Uploads the exercises and exercise items not on the server yet (updateStatus 0, or 2 after a
     * change) and marks them uploaded (1) once the server has stored them.
     */
    public void upDataExercise() {
        final ExerciseDao exerciseDao = getDaoSession().getExerciseDao();
        final List<Exercise> exercises = exerciseDao.queryBuilder().where(ExerciseDao.Properties.UpdateStatus.notEq(1)).list();
        if (exercises.size() > 0) {
            upload(AppConstants.SAVE_EXERCISE, "exerciseJsonArray", exercises, new Runnable() {
                @Override
                public void run() {
                    for (Exercise exercise : exercises) {
                        exercise.setUpdateStatus(1);
                    }
                    exerciseDao.updateInTx(exercises);
                }
            });
        }
        final ExerciseItemDao itemDao = getDaoSession().getExerciseItemDao();
        final List<ExerciseItem> items = itemDao.queryBuilder().where(ExerciseItemDao.Properties.UpdateStatus.notEq(1)).list();
        if (items.size() > 0) {
            upload(AppConstants.SAVE_EXERCISEITEM, "exerciseItemJsonArray", items, new Runnable() {
                @Override
                public void run() {
                    for (ExerciseItem item : items) {
                        item.setUpdateStatus(1);
                    }
                    itemDao.updateInTx(items);
                }
            });
        }
    }

    /** Posts rows as a JSON array; onSaved runs when the server has accepted them. */
    private void upload(String url, String param, List<?> rows, final Runnable onSaved) {
        OkHttpUtils.post().url(url)
                .addParams("token", ACache.getToken(this))
                .addParams(param, new Gson().toJson(rows))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (ErrorCodeUtil.checkCode(response)) {
                    onSaved.run();
                }
            }
        });
    }

    /** Loads an image cropped to a circle. */
    public static void loadImgRoundC(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Picasso.with(view.getContext()).load(url).transform(new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int size = Math.min(source.getWidth(), source.getHeight());
                Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
                source.recycle();
                return output;
            }

            @Override
            public String key() {
                return "circle";
            }
        }).into(view);
    }

    public static void loadImg(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(view.getContext()).load(url).into(view);
        }
    }

    public static void loadHeadView(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.mipmap.head);
        } else {
            Picasso.with(view.getContext()).load(url).placeholder(R.mipmap.head).error(R.mipmap.head).into(view);
        }
    }
}
