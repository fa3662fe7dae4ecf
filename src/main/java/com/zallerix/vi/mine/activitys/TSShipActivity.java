/*
 * Builds a two-tab screen: a MagicIndicator tab strip over a ViewPager that holds a
 * MyTeacherFragment and a trainplanFragment. Tapping a title and swiping a page both pass through
 * one FragmentContainerHelper, which keeps the indicator on the current page. An intent extra
 * "position" other than 0 opens the second page. Callbacks from the two fragments open
 * TeacherCenterActivity with the chosen item's values as string extras, or
 * TrainRecordContrastActivity with an assignment ID. The photo view asks for storage and camera
 * permissions before opening the QR scanner.
 */
package com.zallerix.vi.mine.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.bean.MyMissonBean;
import com.zallerix.vi.bean.MyTeacherBean;
import com.zallerix.vi.mine.fragments.MyTeacherFragment;
import com.zallerix.vi.mine.fragments.trainplanFragment;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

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

/**
 * The activity serves as the callback target for both fragments' list interfaces and for the
 * pager's page changes, so all navigation out of this screen starts here.
 */
public class TSShipActivity extends BaseActivity implements MyTeacherFragment.OnListFragmentInteractionListener, ViewPager.OnPageChangeListener, trainplanFragment.OnListFragmentInteractionListener {


    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.photo)
    RelativeLayout photo;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    /**
     * getCount returns the length of this array and getTitleView indexes into it. Its two entries
     * pair with the two fragments added to mList in onCreate.
     */
    private java.lang.String[] tab = {"         我的导师         ", "          训练计划         "};
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The indicator is moved only through this helper, so every page change has to be passed to
     * handlePageSelected, or the tab line stays on the old tab.
     */
    FragmentContainerHelper mFramentContainerHelper;
    CommonNavigator commonNavigator;
    /**
     * MyAdapter receives this same list, not a copy, so the pager shows the fragments added in
     * onCreate in that order.
     */
    private List<Fragment> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tsship);
        ButterKnife.bind(this);
        commonNavigator = new CommonNavigator(this);
        goback.setOnClickListener(this);
        photo.setOnClickListener(this);
        // Defaults to 0 when the extra is missing, which leaves the first tab selected.
        int position = getIntent().getIntExtra("position", 0);
        mFramentContainerHelper = new FragmentContainerHelper(magicIndicator);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The shared field is overwritten for each title, so after both titles are built
                // it refers only to the last one.
                colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);

                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.appBlack));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.appGreen));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setText(tab[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The helper is updated first so the indicator moves at once.
                        // setCurrentItem then changes the page, and onPageSelected calls the
                        // helper again with the same index.
                        mFramentContainerHelper.handlePageSelected(index);
                        viewpager.setCurrentItem(index);

                    }

                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 60dp width set below, not at the width
                // of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 60));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.appGreen));
                return indicator;
            }


        });

        magicIndicator.setNavigator(commonNavigator);


        mList.add(MyTeacherFragment.newInstance(1));
        mList.add(trainplanFragment.newInstance(1));

        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), mList));
        // Setting the adapter fires no page-change event for the first page, so page 0 is marked
        // on the indicator here by hand.
        mFramentContainerHelper.handlePageSelected(0);
        viewpager.addOnPageChangeListener(this);
        if (position != 0) {
            viewpager.setCurrentItem(1);
            mFramentContainerHelper.handlePageSelected(1);
        }

    }

    ColorTransitionPagerTitleView colorTransitionPagerTitleView;


    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.photo:
                // Asks for both storage permissions and the camera under request code 100. The
                // scanner opens only in onSucceed, and onFailed shows a long toast instead.
                // Nothing happens until start().
                AndPermission.with(this).requestCode(100).permission(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA).callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        startActivity(new Intent(TSShipActivity.this, ScannerQRCodeActivity.class));

                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        Toast.makeText(TSShipActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();

                    }
                }).start();

                break;
            default:
                break;

        }
    }

    @Override
    public void onListFragmentInteraction(MyTeacherBean.DataBean item) {
        // Each value is turned into a string with "" +. A numeric zero arrives as "0.0", which
        // TeacherCenterActivity shows as "--".
        Intent intent = new Intent(this, TeacherCenterActivity.class);
        intent.putExtra("height", "" + item.getHeigh());
        intent.putExtra("weight", "" + item.getWeight());
        intent.putExtra("fat", "" + item.getFat());
        intent.putExtra("id", "" + item.getId());
        intent.putExtra("userhead", "" + item.getIcon());
        // A null or empty alias sends the bare nickname. Otherwise the alias is appended in
        // parentheses: nickname "A" with alias "B" becomes "A(B)".
        if (item.getAlias() == null || item.getAlias().equals("")) {
            intent.putExtra("nickname", item.getNickname());
        } else {
            intent.putExtra("nickname", item.getNickname() + "(" + item.getAlias() + ")");
        }
        startActivity(intent);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator in step when the user swipes instead of tapping a title.
        mFramentContainerHelper.handlePageSelected(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onListFragmentInteraction(MyMissonBean.DataBean item) {
        // The assignment ID is sent as a string extra, built the same way as the teacher values.
        startActivity(new Intent(this, TrainRecordContrastActivity.class).putExtra("assignId", "" + item.getAssignId()));
    }


    /**
     * The adapter serves fragments straight from the list it was given. FragmentPagerAdapter keeps
     * created fragments attached to the FragmentManager instead of asking for them again.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> mList;

        public MyAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            mList = list;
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
