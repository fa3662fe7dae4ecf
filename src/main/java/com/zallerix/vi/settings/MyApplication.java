package com.zallerix.vi.settings;

import android.app.Application;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zallerix.vi.R;
import com.zallerix.vi.dao.DaoMaster;
import com.zallerix.vi.dao.DaoSession;

/** The application: the local database session, image loading and state shared by screens. */
public class MyApplication extends Application {
    private static MyApplication appInstance;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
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
