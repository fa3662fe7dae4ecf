/*
 * Shows a full-screen, swipeable gallery of zoomable images. The intent carries either a
 * serialized FindShowBean.DataBean whose image URL list is used, or a single imgUrl string, plus a
 * "type" extra for the starting page. One page view is inflated per URL up front. The adapter
 * loads each image with Picasso when its page is instantiated.
 */
package com.zallerix.vi.find.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.FindShowBean;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.views.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class ShowImageActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<View> mViewList = new ArrayList<>();

    private int position;
    private List<String> urls;
    FindShowBean.DataBean db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_image);
        ButterKnife.bind(this);
        initViewPager();

    }

    private void initViewPager() {
        // "type" is used as a 1-based page number, because setCurrentItem receives position-1. A
        // type of 2 opens the second image, and the default 0 gives -1, which ViewPager clamps to
        // the first page.
        position = getIntent().getIntExtra("type", 0);
        db = (FindShowBean.DataBean) getIntent().getSerializableExtra("imgUrls");
        if (db == null) {
            urls = new ArrayList<String>();
            // Without the bean, a one-item list is built from imgUrl. If that extra is also
            // absent, the list holds a single null.
            urls.add(getIntent().getStringExtra("imgUrl"));
        } else {
            urls = db.getShowDto().getImgUrls();
        }

        // A view is built for every URL at once and reused by index, so memory use grows with the
        // number of images.
        for (int i = 0; i < urls.size(); i++) {
            View mView = LayoutInflater.from(this).inflate(R.layout.item_showimg_layout,null);
            mViewList.add(mView);
        }
        viewpager.setAdapter(new MyPagerAdapter(mViewList));
        viewpager.setCurrentItem(position-1);
    }


    @Override
    public void onClickEvent(View view) {

    }

    public class MyPagerAdapter extends PagerAdapter {

        private List<View> mViewList;

        public MyPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is detached from the pager but stays in mViewList, so instantiateItem can
            // add it back later.
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView zoomImage = (TouchImageView) mViewList.get(position).findViewById(R.id.Zoomimage);
            // Strings containing "http" are loaded as they are. Anything else is treated as
            // relative and prefixed with AppConstants.IMG_URL.
            if (urls != null && urls.get(position) != null && urls.get(position).contains("http")) {
                Picasso.with(ShowImageActivity.this).load(urls.get(position)).config(Bitmap.Config.RGB_565).into
                        (zoomImage);
            } else {
                Picasso.with(ShowImageActivity.this).load(AppConstants.IMG_URL + urls.get(position)).config(Bitmap
                        .Config.RGB_565).into(zoomImage);

            }
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    }

}
