/*
 * Acts as the main screen: a user with no saved token is sent to the login screen, otherwise a
 * four-tab bottom bar is shown and a location fix is started. selectTab keeps one fragment per tab
 * in the fragments array, adding each on first selection and afterwards only hiding and showing
 * it, so each tab keeps its state while the activity lives. Clicks arrive through onClickEvent,
 * which maps a view id to its index in TABS, and the "+" button opens a MoreWindow. The location
 * listener writes each fix to ACache and posts the city on EventBus; onDestroy unregisters it and
 * stops the service.
 */
package com.zallerix.vi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.events.getLocationEvent;
import com.zallerix.vi.home.fragments.CalendarFragment;
import com.zallerix.vi.views.MoreWindow;
import com.zallerix.vi.show.ShowFragment;
import com.zallerix.vi.settings.LoginActivity;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.LocationService;
import com.zallerix.vi.find.DiscoverFragment;
import com.zallerix.vi.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher: a bottom bar of four tabs (home calendar, moments, discover, mine) around the "+"
 * menu; each tab's fragment is made on its first selection and kept.
 */
public class MainActivity extends BaseActivity {
    /**
     * The order here fixes the tab indices used by fragments, createTab and selectTab: 0 home, 1
     * show, 2 find, 3 mine.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_show, R.id.tab_find, R.id.tab_mine};
    private final Fragment[] fragments = new Fragment[TABS.length];
    /**
     * -1 means no tab is shown yet, so the first selectTab call has nothing to hide.
     */
    private int current = -1;
    private BDLocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no token the activity finishes before setContentView, so no tab or location
        // listener is created and locationListener stays null for onDestroy.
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
        // Tab 0 is shown first; current is -1 here, so the call goes through.
        selectTab(0);
        locate();
    }

    /**
     * Takes a location fix at the start and keeps it where the other screens read it (the weather,
     * the gyms and coaches near the user), as AddLocationActivity does. Only a real fix (GPS,
     * network or offline) is kept; the error types carry no position.
     */
    private void locate() {
        LocationService locationService = ((MyApplication) getApplication()).locationService;
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (LocationService.hasPosition(location)) {
                    ACache aCache = ACache.get(MainActivity.this);
                    // The + "" turns each double into its decimal text, since the cache stores
                    // strings.
                    aCache.put("lat", location.getLatitude() + "");
                    aCache.put("lng", location.getLongitude() + "");
                    ACache.setCity(MainActivity.this, location.getCity());
                    // The event is posted after the cache is written, so a subscriber that reads
                    // lat and lng from the cache finds the new values.
                    EventBus.getDefault().post(new getLocationEvent(location.getCity()));
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        };
        locationService.registerListener(locationListener);
        locationService.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate left early for the login screen; then there is nothing to unregister
        // or stop.
        if (locationListener != null) {
            LocationService locationService = ((MyApplication) getApplication()).locationService;
            locationService.unregisterListener(locationListener);
            // Stops the application's shared location service, not only this listener.
            locationService.stop();
        }
    }

    /**
     * Index 3 and any index outside 0 to 2 fall to the default, MineFragment.
     */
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
        // Reselecting the shown tab does nothing, so its fragment is not hidden and shown again.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            // The previous fragment is hidden, not removed, so its views and state survive until
            // it is shown again.
            ft.hide(fragments[current]);
            ((TextView) findViewById(TABS[current])).setTextColor(getResources().getColor(R.color.appGray));
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            // Added into main_content on first use only; later selections take the show branch.
            ft.add(R.id.main_content, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        // commitNow applies the transaction at once, so the fragment change is done before current
        // is updated.
        ft.commitNow();
        ((TextView) findViewById(TABS[index])).setTextColor(getResources().getColor(R.color.appBule));
        current = index;
    }

    @Override
    public void onClickEvent(View view) {
        // tab_more is not in TABS, so after the window opens the loop below finds no match and the
        // shown tab stays.
        if (view.getId() == R.id.tab_more) {
            MoreWindow moreWindow = new MoreWindow(this);
            moreWindow.init();
            moreWindow.showMoreWindow(view, 0);
        }
        // Maps the clicked id to its tab index; e.g. a click on tab_find gives i = 2.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == view.getId()) {
                selectTab(i);
            }
        }
    }
}
