/*
 * Hosts a two-page ViewPager of message lists. Page 0 is a MessageSettingsFragment and page 1 a
 * MessageShowFragment; both are built once in onCreate and handed to MyAdapter. The two tab
 * layouts and the pager are kept in step from both sides: a tab click moves the pager with
 * setCurrentItem, and a swipe reaches onPageSelected. Each path restyles the same pair of hint
 * underlines and label colours with identical code, so a change to the tab look must be made in
 * onClickEvent and onPageSelected together.
 */
package com.zallerix.vi.find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.message_setting_tv)
    TextView messageSettingTv;
    @BindView(R.id.setting_hint)
    View settingHint;
    @BindView(R.id.setting_message_layout)
    RelativeLayout settingMessageLayout;
    @BindView(R.id.message_show_tv)
    TextView messageShowTv;
    @BindView(R.id.show_hint)
    View showHint;
    @BindView(R.id.show_message_layout)
    RelativeLayout showMessageLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Fragments in page order. The index here is the pager position matched by case 0 and case 1
     * in both switch statements, so the add order in onCreate must stay settings first, then show.
     */
    private List<Fragment> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must run after setContentView, because the @BindView fields are found in the
        // inflated layout and stay null until then.
        ButterKnife.bind(this);
        // The activity itself is the click listener for all three views. The goback id has no case
        // in onClickEvent and falls through to default there.
        goback.setOnClickListener(this);
        showMessageLayout.setOnClickListener(this);
        settingMessageLayout.setOnClickListener(this);

        mList.add(MessageSettingsFragment.newInstance(1));
        mList.add(MessageShowFragment.newInstance(1));

        // MyAdapter gets the same list object, so the pager serves these prebuilt fragments
        // instead of creating new ones per page.
        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), mList));
        viewpager.addOnPageChangeListener(this);
    }

    /**
     * Handles the two tab layouts. Selecting a tab greens its label, blacks the other, shows its
     * own hint view, and then moves the pager to that tab's page.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.setting_message_layout:
                showHint.setVisibility(View.GONE);
                settingHint.setVisibility(View.VISIBLE);
                messageSettingTv.setTextColor(getResources().getColor(R.color.appGreen));
                messageShowTv.setTextColor(getResources().getColor(R.color.appBlack));
                viewpager.setCurrentItem(0);
                break;
            case R.id.show_message_layout:
                showHint.setVisibility(View.VISIBLE);
                settingHint.setVisibility(View.GONE);
                messageSettingTv.setTextColor(getResources().getColor(R.color.appBlack));
                messageShowTv.setTextColor(getResources().getColor(R.color.appGreen));
                viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Applies the same tab styling when the page changes by swiping. With a two-item list only
     * positions 0 and 1 occur, and anything else falls to default and leaves the styling
     * unchanged.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                showHint.setVisibility(View.GONE);
                settingHint.setVisibility(View.VISIBLE);
                messageSettingTv.setTextColor(getResources().getColor(R.color.appGreen));
                messageShowTv.setTextColor(getResources().getColor(R.color.appBlack));
                break;
            case 1:
                showHint.setVisibility(View.VISIBLE);
                settingHint.setVisibility(View.GONE);
                messageSettingTv.setTextColor(getResources().getColor(R.color.appBlack));
                messageShowTv.setTextColor(getResources().getColor(R.color.appGreen));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pager adapter over a fixed, caller-supplied fragment list. getItem returns the stored
     * instance for a position, and getCount is the list size.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> mList;

        public MyAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.mList = list;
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
