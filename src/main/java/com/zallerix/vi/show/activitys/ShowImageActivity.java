/*
 * Full-screen image viewer that pages through a list of image URLs taken from the intent. The
 * "jumpt" extra picks which serialized bean holds the URLs. When that bean is absent, a single
 * "imgUrl" extra is used instead. One page view is inflated per URL, and the pager opens at the
 * one-based "type" position. MyPagerAdapter loads each page with Picasso when the page is created,
 * and tapping an image closes the screen.
 */
package com.zallerix.vi.show.activitys;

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
import com.zallerix.vi.bean.TopicDesBean;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.views.TouchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示大图
 */

public class ShowImageActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * One inflated page per URL, created up front and reused by index in the adapter.
     */
    private List<View> mViewList = new ArrayList<>();
    private List<String> urls;
    private int position;
    int jumpt;//查看大图的方式,0是查看firdshowfragment的大图,1是查看话题
    TopicDesBean.DataBean.ShowDtoBeanX.ShowDtoBean showDto;
    FindShowBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(R.layout.activity_show_image);
        ButterKnife.bind(this);
        initViewPager();

    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * 初始化大图相册显示控件
     */
    private void initViewPager() {
        // The default of -1 matches neither branch, leaving the pager with no adapter.
        jumpt = getIntent().getIntExtra("jumpt", -1);
        // A one-based image number; for example, 3 opens the page at index 2.
        position = this.getIntent().getIntExtra("type", 0);
        if (jumpt == 0) {
            dataBean = (FindShowBean.DataBean) this.getIntent().getSerializableExtra("imgUrls");
            // Without the bean, a one-page list is built from the single "imgUrl" extra.
            if (dataBean == null) {
                urls = new ArrayList<String>();
                urls.add(this.getIntent().getStringExtra("imgUrl"));
            } else {
                urls = dataBean.getShowDto().getImgUrls();
            }
            for (int i = 0; i < urls.size(); i++) {
                View v = LayoutInflater.from(this).inflate(R.layout.item_showimg_layout, null);
                mViewList.add(v);
            }
            viewpager.setAdapter(new MyPagerAdapter(mViewList));
            viewpager.setCurrentItem(position - 1);
        }else if(jumpt==1){
            showDto = (TopicDesBean.DataBean.ShowDtoBeanX.ShowDtoBean) this.getIntent().getSerializableExtra("imgUrls");
            if (showDto == null) {
                urls = new ArrayList<String>();
                urls.add(this.getIntent().getStringExtra("imgUrl"));
            } else {
                urls = showDto.getImg();
            }
            for (int i = 0; i < urls.size(); i++) {
                View v = LayoutInflater.from(this).inflate(R.layout.item_showimg_layout, null);
                mViewList.add(v);
            }
            viewpager.setAdapter(new MyPagerAdapter(mViewList));
            viewpager.setCurrentItem(position - 1);
        }
    }

    /**
     * Pages by index into the pre-inflated views; the count comes from urls, which has one view
     * per entry in mViewList.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private List<View> mViewList;

        public MyPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed from the container but kept in mViewList, so it can be added
            // again when the user swipes back.
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Tapping anywhere on the image finishes the activity.
            TouchImageView ssimg = (TouchImageView) mViewList.get(position).findViewById(R.id.Zoomimage);
            ssimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Values containing "http" are loaded as they are; any other value is treated as a
            // relative path. For example, "a/b.jpg" is loaded from AppConstants.IMG_URL +
            // "a/b.jpg".
            if (urls != null && urls.get(position) != null && urls.get(position).contains("http")) {
                Picasso
                        .with(ShowImageActivity.this)
                        .load(urls.get(position))
                        .config(Bitmap.Config.RGB_565)
                        .into(ssimg);
            } else {
                Picasso
                        .with(ShowImageActivity.this)
                        .load(AppConstants.IMG_URL + urls.get(position))
                        .config(Bitmap.Config.RGB_565)
                        .into(ssimg);
            }
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    }
}
