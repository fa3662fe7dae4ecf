/*
 * Hosts two pages, a PowerChangeFragment and a BodyDataFragment, in a ViewPager with a
 * MagicIndicator tab strip above it. onCreate binds the views and builds a CommonNavigator whose
 * adapter makes one colour-changing title per tab label plus one line indicator, then fills the
 * pager. Selection is kept in step both ways: tapping a title tells the FragmentContainerHelper
 * and moves the pager, while a swipe reaches onPageSelected, which tells the helper. A click on
 * cancel opens WriteBodyDimActivity.
 */
package com.zallerix.vi.body;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;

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

public class BodydimActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.img_size)
    ImageView imgSize;
    @BindView(R.id.cancel)
    RelativeLayout cancel;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.goback)
    RelativeLayout goback;
    /**
     * Each getTitleView call overwrites this, so after setup it refers to the last title built.
     */
    ColorTransitionPagerTitleView colorTransitionPagerTitleView;
    CommonNavigator commonNavigator;
    /**
     * Built around the indicator so that handlePageSelected moves its highlight; both title taps
     * and swipes go through it.
     */
    FragmentContainerHelper mFramentContainerHelper;

    /**
     * Pages in pager order; index i here must match tab[i], so that title i selects page i.
     */
    private List<Fragment> mList = new ArrayList<>();
    /**
     * Tab labels; the length of this array sets the navigator's title count and must equal the
     * number of fragments added to mList.
     */
    private String tab[] = {"力量变化", "身体数据"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bodydim);
        // Binding has to come before the listener calls below, since cancel and goback are null
        // until then.
        ButterKnife.bind(this);
        // These views use this activity as their click listener; cancel is handled in
        // onClickEvent.
        cancel.setOnClickListener(this);
        goback.setOnClickListener(this);
        commonNavigator=new CommonNavigator(this);
        mFramentContainerHelper=new FragmentContainerHelper(magicIndicator);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                 colorTransitionPagerTitleView =new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.appGray));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.appBlack));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(tab[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both calls are needed: the helper moves the tab highlight and the pager
                        // moves the page. When the page actually changes, setCurrentItem also
                        // fires onPageSelected, which passes the same index to the helper.
                        mFramentContainerHelper.handlePageSelected(index);
                        viewpager.setCurrentItem(index);
                    }
                });



                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 42));
                indicator.setRoundRadius(UIUtil.dip2px(context, 10));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.appGreen));

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mList.add(PowerChangeFragment.newInstance(""));
        mList.add(BodyDataFragment.newInstance(""));
        // The adapter reads mList directly, so both fragments must be added before this point; the
        // page count is 2.
        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager(),mList));
        viewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                startActivity(new Intent(this, WriteBodyDimActivity.class));
                break;
        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swipe path: keeps the tab strip's selection in step with the visible page.
     */
    @Override
    public void onPageSelected(int position) {
        mFramentContainerHelper.handlePageSelected(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Serves a fixed list of fragments by position; getItem(i) needs 0 <= i < size, or List.get
     * throws IndexOutOfBoundsException.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        private List<Fragment> mList;
        public MyAdapter(FragmentManager fm,List<Fragment> mList) {
            super(fm);
            this.mList=mList;
        }

        @Override
        public Fragment getItem(int i) {
            return mList.get(i);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

    }
}
