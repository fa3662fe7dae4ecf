package com.zallerix.vi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.home.fragments.CalendarFragment;
import com.zallerix.vi.views.MoreWindow;
import com.zallerix.vi.show.ShowFragment;
import com.zallerix.vi.settings.LoginActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.find.DiscoverFragment;
import com.zallerix.vi.mine.MineFragment;

/**
 * The launcher: a bottom bar of four tabs (home calendar, moments, discover, mine) around the "+"
 * menu; each tab's fragment is made on its first selection and kept.
 */
public class MainActivity extends BaseActivity {
    private static final int[] TABS = {R.id.tab_home, R.id.tab_show, R.id.tab_find, R.id.tab_mine};
    private final Fragment[] fragments = new Fragment[TABS.length];
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ACache.getToken(this).isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        for (int id : TABS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tab_more).setOnClickListener(this);
        selectTab(0);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new CalendarFragment();
            case 1:
                return new ShowFragment();
            case 2:
                return new DiscoverFragment();
            default:
                return new MineFragment();
        }
    }

    private void selectTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
            ((TextView) findViewById(TABS[current])).setTextColor(getResources().getColor(R.color.appGray));
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            ft.add(R.id.main_content, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        ft.commitNow();
        ((TextView) findViewById(TABS[index])).setTextColor(getResources().getColor(R.color.appBule));
        current = index;
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.tab_more) {
            MoreWindow moreWindow = new MoreWindow(this);
            moreWindow.init();
            moreWindow.showMoreWindow(view, 0);
        }
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == view.getId()) {
                selectTab(i);
            }
        }
    }
}
