/*
 * Shows gyms fetched with the device's cached coordinates in a RecyclerView, and a radio group
 * switches between the full list, three distance buckets and a separate discount-gym ListView
 * whose banner header lets the user claim a card. getGym posts the coordinates, keeps the parsed
 * response in gblb and only then installs the radio listener, so filters do nothing before the
 * first successful load. The first switch to the discount tab calls getYHMD, which chains into
 * getBanner, and getBanner fills yhmdList, adds the banner header and wires item clicks. A claim
 * outcome opens a full-screen PopupWindow that dims the host window until it is dismissed.
 */
package com.zallerix.vi.find;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.MyYHMDAdapter;
import com.zallerix.vi.bean.BannerLinkBean;
import com.zallerix.vi.bean.CardTopBannerBean;
import com.zallerix.vi.bean.GymOrderByLocationBean;
import com.zallerix.vi.bean.YHMDBean;
import com.zallerix.vi.events.GymCoachSeletedEvent;
import com.zallerix.vi.mine.activitys.MyYHKActivity;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.LocationService;
import com.zallerix.vi.utils.LogUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment listing gyms, filterable by distance, plus a list of discount gyms.
 * <p/>
 * With a column count above one the gyms are laid out in a grid.
 * <p/>
 */
public class DiscoverGymFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the column count that onCreate reads back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.text_empty)
    TextView textEmpty;
    @BindView(R.id.switcher)
    ViewSwitcher switcher;
    @BindView(R.id.rb_bxjl)
    RadioButton rbBxjl;
    @BindView(R.id.rb_yhmd)
    RadioButton rbYhmd;
    @BindView(R.id.rb_1km)
    RadioButton rb1km;
    @BindView(R.id.rb_3km)
    RadioButton rb3km;
    @BindView(R.id.rb_5km)
    RadioButton rb5km;
    @BindView(R.id.jl_radio)
    RadioGroup jlRadio;
    @BindView(R.id.show_yhmd)
    ListView showYhmd;
    Unbinder unbinder;
    /**
     * Column count from the arguments: 1 or less selects a vertical list, larger values a grid
     * with that many spans.
     */
    private int mColumnCount = 1;

    private OnListFragmentInteractionListener mListener;
    /**
     * The list the gym adapter is built on; the filters clear and refill this same instance and
     * call notifyDataSetChanged instead of creating a new adapter.
     */
    private List<GymOrderByLocationBean.DataBean.AllgymBean> mList = new ArrayList<>();
    /**
     * Discount gyms in list order: applied gyms first, then unapplied ones, with the applied count
     * passed to MyYHMDAdapter beside it.
     */
    private List<YHMDBean.DataBean.UnappliedGymsBean> yhmdList = new ArrayList<>();
    /**
     * Last successful location response; every distance filter rebuilds mList from it and does
     * nothing while it is null.
     */
    GymOrderByLocationBean gblb;
    /**
     * Parsed discount-gym response; it is reset to null in onCreateView, and the discount tab
     * fetches only while it is null.
     */
    YHMDBean ymdbean;
    MyDiscoverGymRecyclerViewAdapter dgymadapter;
    /**
     * One popup reference shared by showPopSuccess and showPopError, so whichever popup was built
     * last is the one both methods check and dismiss.
     */
    private PopupWindow popupWindow;
    /**
     * Root of the most recently inflated popup layout; onCreateView uses a local of the same name,
     * so this field only ever holds popup content.
     */
    private View view;
    private LocationService locationService;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment.
     */
    public DiscoverGymFragment() {
    }

    /**
     * Passes the column count through the arguments Bundle, which survives the framework
     * re-creating the fragment through the empty constructor.
     */
    @SuppressWarnings("unused")
    public static DiscoverGymFragment newInstance(int columnCount) {
        DiscoverGymFragment fragment = new DiscoverGymFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the default of one column is kept.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        // Registered here and unregistered in onDestroy, so events are received for the whole
        // fragment lifetime, even while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovergym_list, container, false);
        // Bound fields are null until this call and again after unbind in onDestroyView, so no
        // annotated field may be touched before this line.
        unbinder = ButterKnife.bind(this, view);
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }
        recyclerView.addItemDecoration(new MyItemDecoration());
        // Clearing the cached discount response makes the next switch to the discount tab call
        // getYHMD again, so a re-created ListView gets its header and adapter.
        ymdbean = null;
        // Starts the asynchronous location request; the radio listener is only attached once it
        // succeeds.
        getGym();
        // Checked before any listener exists, so this does not trigger a filter; onResponse fills
        // mList with the full set, which matches this button.
        rbBxjl.setChecked(true);
        rb1km.setText("< 1 KM");
        rb3km.setText("< 3 KM");
        rb5km.setText("< 5 KM");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot receive item picks, since mListener is handed
        // to the gym adapter.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment no longer holds a reference to the detached activity.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the network callbacks detect through their
        // recyclerView null check.
        unbinder.unbind();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * Receives a gym item; the listener is passed to MyDiscoverGymRecyclerViewAdapter when the
         * list is built.
         */
        void onListFragmentInteraction(GymOrderByLocationBean.DataBean.AllgymBean item);
    }

    /**
     * Posts the token and cached coordinates; each coordinate missing from the cache is sent as
     * "0", so a missing longitude with a cached latitude of 31.2 sends longitude 0 and latitude
     * 31.2.
     */
    private void getGym() {
        ACache aCache = ACache.get(getContext());
        String longitude = aCache.getAsString("lng");
        String latitude = aCache.getAsString("lat");
        if (longitude == null) {
            longitude = "0";
        }
        if (latitude == null) {
            latitude = "0";
        }

        OkHttpUtils.post().url(AppConstants.GET_BY_lOCATION)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // An empty list alone would read as no gyms nearby.
                if (recyclerView != null) {
                    Toast.makeText(getContext(), "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String s, int i) {
                // recyclerView is null once the view is unbound, so a response arriving after
                // onDestroyView is dropped; ErrorCodeUtil.checkCode must pass before any parsing.
                if (recyclerView != null && ErrorCodeUtil.checkCode(s)) {
                    Gson gs = new Gson();
                    gblb = gs.fromJson(s, GymOrderByLocationBean.class);
                    // Refilled in place with the full set, matching the rb_bxjl button checked in
                    // onCreateView.
                    mList.clear();
                    mList.addAll(gblb.getData().getAllgym());
                    // A new adapter is created for each successful response and shares mList with
                    // the filters below.
                    dgymadapter = new MyDiscoverGymRecyclerViewAdapter(mList, mListener, getContext());
                    recyclerView.setAdapter(dgymadapter);

                    // Installed only on the success path, so until a location response succeeds no
                    // tab change, the discount tab included, has any effect.
                    jlRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                            switch (i) {
                                case R.id.rb_yhmd:
                                    // The first switch fetches discount gyms and shows the
                                    // ListView at once, which stays empty until getBanner sets its
                                    // adapter; later switches only swap visibility.
                                    if (ymdbean == null) {
                                        getYHMD();
                                        switcher.setVisibility(View.GONE);
                                        showYhmd.setVisibility(View.VISIBLE);
                                    } else {
                                        switcher.setVisibility(View.GONE);
                                        showYhmd.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case R.id.rb_bxjl:
                                    if (gblb != null) {
                                        // Every distance case follows the same steps and differs
                                        // only in which list of gblb it copies into mList.
                                        recyclerView.removeAllViews();
                                        mList.clear();
                                        mList.addAll(gblb.getData().getAllgym());
                                        dgymadapter.notifyDataSetChanged();
                                        showYhmd.setVisibility(View.GONE);
                                        switcher.setVisibility(View.VISIBLE);

                                    }
                                    break;
                                case R.id.rb_1km:
                                    if (gblb != null) {
                                        recyclerView.removeAllViews();
                                        mList.clear();
                                        mList.addAll(gblb.getData().getLessthan1kmgym());
                                        dgymadapter.notifyDataSetChanged();
                                        showYhmd.setVisibility(View.GONE);
                                        switcher.setVisibility(View.VISIBLE);

                                    }
                                    break;
                                case R.id.rb_3km:
                                    if (gblb != null) {
                                        recyclerView.removeAllViews();
                                        mList.clear();
                                        mList.addAll(gblb.getData().getLessthan3kmgym());
                                        dgymadapter.notifyDataSetChanged();
                                        showYhmd.setVisibility(View.GONE);
                                        switcher.setVisibility(View.VISIBLE);

                                    }
                                    break;
                                case R.id.rb_5km:
                                    if (gblb != null) {
                                        recyclerView.removeAllViews();
                                        mList.clear();
                                        mList.addAll(gblb.getData().getLessthan5kmgym());
                                        dgymadapter.notifyDataSetChanged();
                                        showYhmd.setVisibility(View.GONE);
                                        switcher.setVisibility(View.VISIBLE);

                                    }
                                    break;
                            }
                            // Runs after every case, the discount tab included, where mList still
                            // holds the last distance selection; for example choosing < 1 KM with
                            // no gyms in range leaves mList empty and displays child 1, otherwise
                            // child 0.
                            if (mList.size() > 0) {
                                switcher.setDisplayedChild(0);
                            } else {
                                switcher.setDisplayedChild(1);
                            }
                        }
                    });
                }
            }
        });
    }

    //获取优惠门店
    private void getYHMD() {
        // Fetches discount gyms and, only on success, chains into getBanner, which reads ymdbean;
        // a failure leaves ymdbean null, so the next switch to the tab requests again.
        OkHttpUtils.post().url(AppConstants.GET_YHMD)
                .addParams("token", ACache.getToken(getContext()))
                .build().execute(new StringCallback() {
            // Errors produce no message; the ListView stays visible with no rows.
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {
                if (ErrorCodeUtil.checkCode(s)) {
                    Gson gs = new Gson();
                    ymdbean = gs.fromJson(s, YHMDBean.class);
                    getBanner();
                }
            }
        });

    }

    //优惠卡顶部广告
    private void getBanner() {
        // Fetches the banner card and then builds the discount list, dereferencing ymdbean, so it
        // must run only after getYHMD has stored a response.
        OkHttpUtils.post().url(AppConstants.GET_YHMD_TOP)
                .addParams("token", ACache.getToken(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {
                // This response passes the same ErrorCodeUtil.checkCode test as the other requests.
                if (!ErrorCodeUtil.checkCode(s)) {
                    return;
                }
                Gson gs = new Gson();
                LogUtil.e("re", s);
                CardTopBannerBean cardTopBannerBean = gs.fromJson(s, CardTopBannerBean.class);
                // Banner header view, inflated with no parent; clicks on it arrive as list
                // position 0.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.card_top_banner_layout, null);
                ImageView img = (ImageView) v.findViewById(R.id.banner);
                MyApplication.loadImg(img, cardTopBannerBean.getData().getAdvertisement());

                // With 2 applied and 3 unapplied gyms, yhmdList holds indices 0 to 4, shown at
                // list positions 1 to 5 under the header.
                yhmdList.clear();
                yhmdList.addAll(ymdbean.getData().getAppliedGyms());
                yhmdList.addAll(ymdbean.getData().getUnappliedGyms());
                // The header is added before the adapter is set, so every row's list position is
                // its yhmdList index plus one.
                showYhmd.addHeaderView(v);
                showYhmd.setAdapter(new MyYHMDAdapter(yhmdList, getContext(), ymdbean.getData().getAppliedGyms().size()));
                showYhmd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // position 0 is the banner header
                        if (i == 0) {
                            // Clicking the banner asks for READ_PHONE_STATE because the claim
                            // request sends the device id read from TelephonyManager; if the
                            // permission is denied, only a toast appears.
                            AndPermission.with(getContext())
                                    .requestCode(100)
                                    .permission(Manifest.permission.READ_PHONE_STATE)
                                    .callback(new PermissionListener() {
                                        @Override
                                        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                                            // Claims the banner card, sending the token, the
                                            // banner card id and the device id.
                                            OkHttpUtils.post().url(AppConstants.GET_CARDBY_BANNER)
                                                    .addParams("token", ACache.getToken(getContext()))
                                                    .addParams("cardId", "" + cardTopBannerBean.getData().getId())
                                                    .addParams("deviceCode", "" + tm.getDeviceId())
                                                    .build().execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {

                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    LogUtil.e("responsedis", response);
                                                    // Success needs the substring "data" in the response body
                                                    // and a parsed data object.
                                                    Gson gs = new Gson();
                                                    BannerLinkBean bannerLinkBean = response.contains("data") ? gs.fromJson(response, BannerLinkBean.class) : null;
                                                    if (bannerLinkBean != null && bannerLinkBean.getData() != null) {
                                                        // The success popup shows the card image and name
                                                        // returned by the claim response, not the banner's
                                                        // own.
                                                        showPopSuccess(bannerLinkBean.getData().getAdvertisement3(), bannerLinkBean.getData().getName());
                                                    } else {
                                                        showPopError();
                                                    }

                                                }
                                            });

                                        }

                                        @Override
                                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                            Toast.makeText(getContext(), "请允许App获取手机唯一识别码", Toast.LENGTH_LONG).show();
                                        }
                                    }).start();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), GymDesActivity.class);
                            // i - 1 skips the header to map the list position to a yhmdList index,
                            // and the gym id is passed to GymDesActivity as the "data" extra.
                            intent.putExtra("data", yhmdList.get(i - 1).getId());
                            getContext().startActivity(intent);
                        }

                    }
                });
            }
        });
    }

    //领取成功弹窗
    private void showPopSuccess(String advertisement3, String name) {
        // If a popup is already showing, this call only dismisses it and shows nothing new;
        // otherwise it builds and shows a fresh popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.pop_link_success, null);
            TextView tvdes = (TextView) view.findViewById(R.id.tv_des);
            ImageView cardImg = (ImageView) view.findViewById(R.id.card_img);
            MyApplication.loadImg(cardImg, advertisement3);
            // Inserts the claimed card's name into the success message.
            tvdes.setText("恭喜您，成功领取 " + name + " 一张，可在 我的-我的优惠卡 中查看并使用");
            TextView close = (TextView) view.findViewById(R.id.tv_close);
            TextView check = (TextView) view.findViewById(R.id.tv_check);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Intent intentYHK = new Intent();
                    intentYHK.setClass(getContext(), MyYHKActivity.class);
                    startActivity(intentYHK);
                }
            });
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.popwin_anim_grid);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Dims the host window to half opacity; the dismiss listener attached below restores
            // full opacity.
            setBackgroundAlpha(0.5f);
            // Anchored below the distance radio group.
            popupWindow.showAsDropDown(jlRadio);

        }
        // Reached from both branches; when the first branch dismissed the popup, the listener it
        // got when built already restored the alpha during that dismiss.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    //领取失败弹窗
    private void showPopError() {
        // Follows the same show-or-dismiss flow as showPopSuccess with the failure layout; its
        // check button also opens MyYHKActivity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.pop_link_faul, null);
            TextView close = (TextView) view.findViewById(R.id.tv_close);
            TextView check = (TextView) view.findViewById(R.id.tv_check);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Intent intentYHK = new Intent();
                    intentYHK.setClass(getContext(), MyYHKActivity.class);
                    startActivity(intentYHK);
                }
            });
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.popwin_anim_grid);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            setBackgroundAlpha(0.5f);
            popupWindow.showAsDropDown(jlRadio);

        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    //设置背景透明度
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's whole window, not only this fragment's views: 0.5
        // dims and 1 restores; getActivity() is dereferenced, so the fragment must be attached.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives each item a 40-pixel inset on the left, right and bottom and none on top, so the gap
     * between items comes from the bottom inset alone.
     */
    class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(40, 0, 40, 40);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GymCoachSeletedEvent event) {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
            }
        }, 10);
    }
}
