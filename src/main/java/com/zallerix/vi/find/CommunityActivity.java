/*
 * Shows the user's communities as swipeable pages, with a tab strip above them that follows the
 * pager. onCreate binds the views and calls getDate. getDate posts the user's token to the
 * community endpoint. On a good response it builds one tab and one CommunityFragment per
 * community, in the same order, so tab index and page index match. A FragmentContainerHelper keeps
 * the tab highlight in step from three places: tab clicks, onPageSelected and the initial
 * selection. When a list item in a page is chosen, the activity receives it through
 * onListFragmentInteraction and opens ArticleActivity.
 */
package com.zallerix.vi.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.AllCommunitBean;
import com.zallerix.vi.bean.CommDesBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Call;

public class CommunityActivity extends BaseActivity implements CommunityFragment.OnListFragmentInteractionListener, ViewPager.OnPageChangeListener {


    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Pages for the ViewPager, appended in getDate's response in the order of cb.getData().
     * MyAdapter is given this same list object, not a copy.
     */
    private List<Fragment> mList = new ArrayList<Fragment>();
    CommonNavigator commonNavigator;
    ColorTransitionPagerTitleView colorTransitionPagerTitleView;
    FragmentContainerHelper mFramentContainerHelper;
    /**
     * Parsed community response. The navigator adapter reads it on every getCount and getTitleView
     * call, so it must stay set once the navigator is attached.
     */
    AllCommunitBean cb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        // Binding must come first, because viewpager and goback are null until ButterKnife fills
        // them.
        ButterKnife.bind(this);
        viewpager.addOnPageChangeListener(this);
        goback.setOnClickListener(this);
        // Tabs and pages stay empty until this request answers; the pager has no adapter before
        // then.
        getDate();
    }


    /**
     * Fetches the community list and builds the tabs and pages. If checkCode fails, or the request
     * errors, nothing is built.
     */
    private void getDate() {
        OkHttpUtils.post().url(AppConstants.GET_COMMUNITY)
                .addParams("token", ACache.getToken(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (ErrorCodeUtil.checkCode(response)) {
                    cb = gs.fromJson(response, AllCommunitBean.class);

                    // A null or empty list shows a toast instead. The navigator, the helper and
                    // the pager adapter then stay unset.
                    if (cb.getData() != null && cb.getData().size() != 0) {
                        commonNavigator = new CommonNavigator(CommunityActivity.this);
                        // The helper is created before any page can be selected. onPageSelected
                        // depends on it, and pages only exist after the adapter is set further
                        // down.
                        mFramentContainerHelper = new FragmentContainerHelper(magicIndicator);
                        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                            @Override
                            public int getCount() {
                                // The tab count comes from the same list that the loop below turns
                                // into fragments. For example, 3 communities give 3 tabs and 3
                                // pages.
                                return cb.getData().size();
                            }

                            @Override
                            public IPagerTitleView getTitleView(Context context, final int index) {
                                // A new title view is created for each tab. The field only keeps
                                // the one created last.
                                colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.appBlack));
                                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.appGreen));
                                colorTransitionPagerTitleView.setTextSize(14);
                                colorTransitionPagerTitleView.setText(cb.getData().get(index).getName());
                                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Moves the highlight first, then the page. setCurrentItem
                                        // also fires onPageSelected, which reports the same index
                                        // to the helper.
                                        mFramentContainerHelper.handlePageSelected(index);
                                        viewpager.setCurrentItem(index);
                                    }
                                });
                                return colorTransitionPagerTitleView;
                            }

                            @Override
                            public IPagerIndicator getIndicator(Context context) {
                                LinePagerIndicator indicator = new LinePagerIndicator(context);
                                indicator.setMode(2);
                                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                                indicator.setLineWidth(UIUtil.dip2px(context, 22));
                                indicator.setRoundRadius(UIUtil.dip2px(context, 10));
                                indicator.setStartInterpolator(new AccelerateInterpolator());
                                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                                indicator.setColors(getResources().getColor(R.color.appGreen));
                                return indicator;
                            }
                        });
                        magicIndicator.setNavigator(commonNavigator);
                        // One fragment per community, passing 1 and the community's id. For ids
                        // [7, 9], page 0 shows 7 and page 1 shows 9.
                        for (int i = 0; i < cb.getData().size(); i++) {
                            mList.add(CommunityFragment.newInstance(1, cb.getData().get(i).getId()));
                        }
                        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), mList));
                        // Marks tab 0 as selected from the start, to match the pager's first page.
                        mFramentContainerHelper.handlePageSelected(0);
                    } else {
                        showToast("暂无内容");
                    }


                }
            }
        });
    }


    /**
     * Click handler for the bound back button; only R.id.goback is acted on, and it closes the
     * activity.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
        }
    }

    /**
     * Called by CommunityFragment with the chosen item. Opens ArticleActivity with its title, url
     * and id.
     */
    @Override
    public void onListFragmentInteraction(CommDesBean.DataBean item) {
        Intent intent = new Intent();
        intent.setClass(this, ArticleActivity.class);
        intent.putExtra("title", item.getTitle());
        intent.putExtra("url", item.getUrl());
        // The id is sent as a String, so an id of 42 arrives as "42".
        intent.putExtra("sid", item.getId() + "");
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tab highlight in step when the user swipes between pages.
     */
    @Override
    public void onPageSelected(int position) {
        mFramentContainerHelper.handlePageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * viewpager适配器
     */
    public class MyAdapter extends FragmentPagerAdapter {

        private List<Fragment> mList;

        /**
         * Keeps the caller's list by reference, so getItem and getCount see its current contents.
         */
        public MyAdapter(FragmentManager fm, List<Fragment> mList) {
            super(fm);
            this.mList = mList;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }
}
