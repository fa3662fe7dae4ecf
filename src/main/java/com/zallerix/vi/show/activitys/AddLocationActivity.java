/*
 * Lets the user choose a place from a nearby point-of-interest search around the cached
 * coordinates. It starts with a default keyword, searches again on every text change and loads
 * further pages as the list scrolls to its end. The int page carries the mode: 0 is the first
 * load, -1 a new keyword and higher numbers follow-up pages, and onGetPoiResult uses it to build,
 * replace or extend allAddr. If no latitude is cached, a location request runs first and its
 * listener performs the same search. Picking a row posts that row's name on EventBus and closes
 * the screen.
 */
package com.zallerix.vi.show.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.ShowAdressAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.events.ChoseAddressEvent;
import com.zallerix.vi.events.getLocationEvent;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.EndlessRecyclerOnScrollListener;
import com.zallerix.vi.utils.LocationService;
import com.zallerix.vi.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddLocationActivity extends BaseActivity implements OnGetPoiSearchResultListener, ShowAdressAdapter.choseAddress {

    @BindView(R.id.rig)
    ImageView rig;
    @BindView(R.id.lv_show)
    RecyclerView lvShow;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.input_adress)
    EditText inputAdress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private PoiSearch mPoiSearch;
    private LocationService locationService;
    private ShowAdressAdapter saadapter;
    /**
     * 0 only for the initial default search, whose result adds two fixed rows; every text change
     * sets it to -1.
     */
    int page = 0;
    private String keyword;//搜索的值

    /**
     * Backing list shared with the adapter and changed in place, so notifyDataSetChanged shows
     * each update.
     */
    List<PoiInfo> allAddr = new ArrayList<PoiInfo>();
    private int chosePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
        ButterKnife.bind(this);
        rig.setOnClickListener(this);
        initRecycle();

        inputAdress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including emptying the field, restarts at the first page of the new
                // text.
                page = -1;
                keyword = s.toString();
                searchNeayBy();
            }
        });
        // Default keyword for the first search, which runs with page still 0.
        keyword = "生活服务";
        searchNeayBy();
    }

    //初始化recycle
    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lvShow.setLayoutManager(linearLayoutManager);
        lvShow.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {
                // Reaching the end of the list requests the next page of the current keyword. A
                // new keyword's results are page 0, so the next one after them is page 1.
                page = page == -1 ? 1 : page + 1;
                searchNeayBy();
            }
        });

    }

    //搜索附近
    private void searchNeayBy() {
        // Needs a cached "lat"; without one, locating starts instead and the location listener
        // runs the search once a position arrives.
        ACache aCache = ACache.get(this);
        if (aCache.getAsString("lat") != null && !aCache.getAsString("lat").equals("")) {
            showProgressDialog();
            // A new PoiSearch is created for each request, and each one reports back to this
            // activity.
            mPoiSearch = PoiSearch.newInstance();
            mPoiSearch.setOnGetPoiSearchResultListener(this);

            PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
            poiNearbySearchOption.keyword(keyword);
            // lat and lng are written together by the location listener, so both are read here.
            double lat = Double.parseDouble(aCache.getAsString("lat"));
            double lng = Double.parseDouble(aCache.getAsString("lng"));
            poiNearbySearchOption.location(new LatLng(lat, lng));
            poiNearbySearchOption.radius(1000);  // 检索半径，单位是米
            poiNearbySearchOption.pageCapacity(10);  // 每页10条
            // -1 is requested as page 0 of the new keyword, but page itself stays -1 so that
            // onGetPoiResult replaces the list rather than appending.
            if (page == -1) {
                poiNearbySearchOption.pageNum(0);
            } else {
                poiNearbySearchOption.pageNum(page);
            }
            mPoiSearch.searchNearby(poiNearbySearchOption);
        } else {
            getLocation();
        }
    }

    /**
     * 处理按钮事件
     *
     * @param view
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rig:
                finish();
                break;
        }
    }

    private void getLocation(){
        // Uses the application's shared LocationService with its default options; the listener
        // stays registered until onDestroy.
        locationService = ((MyApplication) getApplication()).locationService;
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.registerListener(mListener);
        locationService.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location request that getLocation started, if any.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        dismissProgressDialog();
        // A result without a POI list only closes the progress dialog.
        if (poiResult.getAllPoi() != null) {
            //当前页0
            if (page == 0) {
                PoiInfo poiAddrInfo = new PoiInfo();
                poiAddrInfo.address = "";
                poiAddrInfo.name = "不显示位置";
                poiAddrInfo.location = null;
                allAddr.add(poiAddrInfo);
                PoiInfo poiAddrInfol = new PoiInfo();
                String city = ACache.getCity(this);
                poiAddrInfol.address = "";
                poiAddrInfol.name = city;
                poiAddrInfol.location = null;
                allAddr.add(poiAddrInfol);
                allAddr.addAll(poiResult.getAllPoi());
                saadapter = new ShowAdressAdapter(this, allAddr, 0,this);
                lvShow.setAdapter(saadapter);
            } else if (page == -1) {
                allAddr.clear();
                allAddr.addAll(poiResult.getAllPoi());
                if (saadapter != null) {
                    saadapter.notifyDataSetChanged();
                }
                if (allAddr.size() == 0) {
                    showToast("请换个关键词试试");
                }
            } else {
                // Later pages are appended after the rows already shown.
                allAddr.addAll(poiResult.getAllPoi());
                saadapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void getAddress(int position) {
        chosePosition = position;
        EventBus.getDefault().post(new ChoseAddressEvent(allAddr.get(position).name + ""));
        finish();
    }

    /**
     * 定位SDK监听函数
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only a real fix (GPS, network or offline) is used; the error types carry no position.
            // Its coordinates are stored as strings, so later searches skip locating. The city is
            // saved and broadcast.
            if (LocationService.hasPosition(location)) {
                ACache aCache = ACache.get(AddLocationActivity.this);
                String latitude = location.getLatitude() + "";
                String lon = location.getLongitude() + "";
                aCache.put("lat", latitude);
                aCache.put("lng", lon);
                // The city is cached before the search starts, so a page-0 result below reads this
                // city for its fixed city row.
                ACache.setCity(AddLocationActivity.this, location.getCity());
                EventBus.getDefault().post(new getLocationEvent(location.getCity()));
                LogUtil.e("city", location.getCity());

                // Repeats the search of searchNeayBy, reading the coordinates that were just
                // cached.
                showProgressDialog();
                mPoiSearch = PoiSearch.newInstance();
                mPoiSearch.setOnGetPoiSearchResultListener(AddLocationActivity.this);

                PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
                poiNearbySearchOption.keyword(keyword);
                double lat = Double.parseDouble(aCache.getAsString("lat"));
                double lng = Double.parseDouble(aCache.getAsString("lng"));
                poiNearbySearchOption.location(new LatLng(lat, lng));
                poiNearbySearchOption.radius(1000);  // 检索半径，单位是米
                poiNearbySearchOption.pageCapacity(10);  // 每页10条
                // As in searchNeayBy, -1 requests page 0 while page keeps its value.
                if (page == -1) {
                    poiNearbySearchOption.pageNum(0);
                } else {
                    poiNearbySearchOption.pageNum(page);
                }
                mPoiSearch.searchNearby(poiNearbySearchOption);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };


}
