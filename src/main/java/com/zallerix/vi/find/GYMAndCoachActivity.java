/*
 * Shows a two-page pager with a DiscoverGymFragment and a DiscoverCoachFragment under a
 * MagicIndicator tab strip whose titles come from tab. Tab taps, pager swipes and the launch extra
 * "position" all go through mFramentContainerHelper.handlePageSelected, so the highlighted tab
 * follows the visible page. seletedPosition records that page for the search screen. The cancel
 * view opens SearchCoachActivity with the page as the "type" extra, and goback finishes the
 * activity.
 */
package com.zallerix.vi.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.GymOrderByLocationBean;
import com.zallerix.vi.show.activitys.SearchCoachActivity;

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

public class GYMAndCoachActivity extends FragmentActivity implements DiscoverGymFragment.OnListFragmentInteractionListener, ViewPager.OnPageChangeListener, View.OnClickListener {


    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.cancel)
    RelativeLayout cancel;
    /**
     * Pages in tab order: index 0 is the gym fragment and index 1 the coach fragment, matching the
     * order of tab. MyAdapter holds this same list object.
     */
    private List<Fragment> mList = new ArrayList<>();
    private String[] tab = {"健身房", "教练"};
    CommonNavigator commonNavigator;
    /**
     * Reassigned for each title the navigator builds, so after setup it holds only the last title
     * view created.
     */
    ColorTransitionPagerTitleView colorTransitionPagerTitleView;
    /**
     * Drives the indicator's selected state. Every page change has to reach handlePageSelected, or
     * the highlight stays on the old tab.
     */
    FragmentContainerHelper mFramentContainerHelper;
    /**
     * Last page index seen from a tab tap or a scroll. It is sent as the search "type", so 1
     * becomes "1".
     */
    int seletedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gymand_coach);
        // Binding has to happen before the listener calls below, which use the bound fields.
        ButterKnife.bind(this);
        goback.setOnClickListener(this);
        cancel.setOnClickListener(this);


        commonNavigator = new CommonNavigator(this);
        mFramentContainerHelper = new FragmentContainerHelper(magicIndicator);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.appBlack));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.appGreen));
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setText(tab[index]);
                // Each title's listener captures its own final index, so tapping the second title
                // selects page 1 in both the indicator and the pager and stores 1.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mFramentContainerHelper.handlePageSelected(index);
                        viewpager.setCurrentItem(index);
                        seletedPosition = index;
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                // dip2px turns density-independent sizes into pixels, so the line is 6dp tall and
                // 22dp wide with a 10dp corner radius on any screen.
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
        mList.add(DiscoverGymFragment.newInstance(1));
        mList.add(DiscoverCoachFragment.newInstance(1));
        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), mList));
        // Highlights the first tab before the listener is added. The launch extra below may then
        // move it.
        mFramentContainerHelper.handlePageSelected(0);
        // Because this listener is registered first, setCurrentItem(1) below also reaches
        // onPageSelected.
        viewpager.addOnPageChangeListener(this);

        // Only a missing or zero "position" opens the gym page. Any other value, such as 3, opens
        // page 1.
        if (getIntent().getIntExtra("position", 0) == 0) {
            mFramentContainerHelper.handlePageSelected(0);
            viewpager.setCurrentItem(0);
        } else {

            mFramentContainerHelper.handlePageSelected(1);
            viewpager.setCurrentItem(1);
        }


    }


    @Override
    public void onListFragmentInteraction(GymOrderByLocationBean.DataBean.AllgymBean item) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Updated on every scroll frame with the left-hand page, so it stays 0 while dragging from
        // the gym page toward the coach page.
        seletedPosition = position;
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator in step with swipes. Tab taps call the same helper directly.
        mFramentContainerHelper.handlePageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.goback:

                finish();
                break;

            case R.id.cancel:
                Intent intent = new Intent();
                intent.setClass(this, SearchCoachActivity.class);
                // The page index goes as a string, "0" or "1". GamePlayerListActivity sends "2" to
                // the same screen.
                intent.putExtra("type", seletedPosition + "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Serves pages straight from the shared list. The count is the list size, two here, so the
     * pager only asks getItem for indices that exist.
     */
    public class MyAdapter extends FragmentPagerAdapter {


        private List<Fragment> mList;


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
