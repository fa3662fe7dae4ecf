/*
 * Shows a pageable list of strength-change records for one body part, fetched from the server,
 * with a kg/lb switch. onCreateView binds the views and wires the unit radio group and click
 * handlers, then calls getPowerChange. That method posts the token, body, startIndex and action
 * and, on an accepted response, replaces mList and installs a new PowerChangeAdapter. The fields
 * body, startIndex and action are shared state: the previous/next texts shift startIndex by 7, the
 * popup grid sets body, and each then refetches. Weights are converted in place, so the unit shown
 * depends on which radio button was checked when each conversion ran.
 */
package com.zallerix.vi.body;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.PowerChangeAdapter;
import com.zallerix.vi.bean.PowerChangeBean;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.ErrorCodeUtil;
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.views.DataProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PowerChangeFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the popup layout inflated by showPop, not the fragment's own root view.
     */
    private View view;
    @BindView(R.id.text_empty)
    TextView empty;
    @BindView(R.id.show_list)
    ListView showList;
    Unbinder unbinder;
    @BindView(R.id.body_type)
    TextView bodyType;
    @BindView(R.id.tv_q7)
    TextView tvQ7;
    @BindView(R.id.tv_h7)
    TextView tvH7;
    @BindView(R.id.pop_hint)
    ImageView popHint;
    @BindView(R.id.rb_kb)
    RadioButton rbKb;
    @BindView(R.id.rb_lb)
    RadioButton rbLb;
    @BindView(R.id.rg_kglb)
    RadioGroup rgKglb;

    /**
     * Labels for the body-part popup; position i here maps to the request value body = i + 1.
     */
    private String[] summaries = DataProvider.summaries;

    private PowerChangeAdapter mAdapter;
    private GridView mGridView;//弹出框公用的GridView
    /**
     * Grid position last picked in the popup; it is passed to each new GridViewAdapter so that the
     * chosen cell is highlighted when the popup reopens.
     */
    private int seletedPosition = 0;

    private PopupWindow popupWindow;
    /**
     * Offset sent as startIndex; each previous/next tap moves it by 7, for example from 0 to 7
     * after one tap on tv_h7.
     */
    private int startIndex = 0;
    /**
     * Body-part code sent to the server; it starts at 1, which matches the first summaries entry.
     */
    int body = 1;
    private List<PowerChangeBean.DataBean> mList = new ArrayList<>();
    /**
     * Direction sent with each request; it stays "prev" until the user taps a previous/next
     * control.
     */
    String action = "prev";

    public PowerChangeFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is ignored; every call returns a fresh fragment with no arguments.
     */
    public static PowerChangeFragment newInstance(String param1) {
        PowerChangeFragment fragment = new PowerChangeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_power_change, container, false);
        // The unbinder is kept so that onDestroyView can release these views.
        unbinder = ButterKnife.bind(this, view);
        bodyType.setOnClickListener(this);
        tvH7.setOnClickListener(this);
        tvQ7.setOnClickListener(this);
        popHint.setOnClickListener(this);
        showList.setEmptyView(empty);
        // kg is checked before the listener is attached, so this initial check runs no conversion.
        rbKb.setChecked(true);
        rgKglb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.rb_kb:
                        if (mList.size() > 0)
                        { for (int i = 0; i < mList.size(); i++) {
                            for (int j = 0; j < mList.get(i).getValue().size(); j++) {
                                double v = mList.get(i).getValue().get(j).getWeight() * 0.4536;
                                mList.get(i).getValue().get(j).setWeight(v);
                            }
                            }
                        }
                        if (mAdapter != null) {
                            // Redraws the rows so that the changed weights appear.
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.rb_lb:
                       if (mList.size() > 0)

                       { for (int i = 0; i < mList.size(); i++) {
                           for (int j = 0; j < mList.get(i).getValue().size(); j++) {
                            // Multiplies each weight by 2.2046 to go from kg to lb; for example,
                            // 50 becomes 110.23.
                            double v = mList.get(i).getValue().get(j).getWeight() * 2.2046;
                               mList.get(i).getValue().get(j).setWeight(v);
                        }
                    }
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }

        });
        // The first load uses body 1, startIndex 0 and action "prev".
        getPowerChange();

        return view;
    }

    private void getPowerChange() {

        // Parameters are read from the fields at call time, so callers must change body,
        // startIndex or action first and then call this.
        OkHttpUtils
                .post()
                .url(AppConstants.GET_POWER_CHANGE)
                .addParams("token", ACache.getToken(getContext()))
                .addParams("body", body + "")
                .addParams("startIndex", startIndex + "")
                .addParams("action", action)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("re", response);
                        LogUtil.e("re", response);
                        // The response can arrive after the view is gone. unbind sets showList to
                        // null and getContext returns null once the fragment is detached, so the
                        // callback stops here.
                        if (getContext() == null || showList == null) {
                            return;
                        }

                        // Only responses that ErrorCodeUtil.checkCode accepts are parsed; any
                        // other response leaves the list and adapter unchanged.
                        if (ErrorCodeUtil.checkCode(response)) {
                            Gson gs = new Gson();
                            PowerChangeBean pcb = gs.fromJson(response, PowerChangeBean.class);
                            mList = pcb.getData();
                            // Server weights are treated as kg. If lb is selected they are
                            // converted before display, so a new page matches the current unit.
                            if (rbLb.isChecked()) {
                                for (int i = 0; i < mList.size(); i++) {
                                    for (int j = 0; j < mList.get(i).getValue().size(); j++) {
                                        double v = mList.get(i).getValue().get(j).getWeight() * 2.2046;
                                        mList.get(i).getValue().get(j).setWeight(v);
                                    }
                                }
                            }
                            // Every accepted response installs a new adapter in place of the old
                            // one.
                            mAdapter = new PowerChangeAdapter(getContext(), pcb.getData());
                            showList.setAdapter(mAdapter);

                        }
                    }
                });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the network callback relies on showList being null to skip its
        // work.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.body_type:
            case R.id.pop_hint:
                showPop();
                // rotationAngle starts at 180. The first tap animates to 180 and sets it to 360;
                // dismissing then animates to 360 and sets it to 540, so the arrow turns another
                // half turn on each open and close.
                popHint.animate().rotation(rotationAngle);//动画效果，ImageView旋转180度
                rotationAngle += 180;
                break;
            case R.id.tv_q7:
                action = "prev";
                // Steps back seven. Clearing mList first means that a unit switch made before the
                // response arrives converts nothing.
                startIndex = startIndex - 7;
                mList.clear();
                getPowerChange();
                break;
            case R.id.tv_h7:
                action = "next";
                // Steps forward seven with action "next"; for example, startIndex 0 becomes 7.
                startIndex = startIndex + 7;
                mList.clear();
                getPowerChange();
                break;

        }

    }

    private int rotationAngle = 180;


    /**
     * 展示弹窗
     */
    private void showPop() {

        // A tap while the popup is showing closes it instead of building another one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.pop_gridview_layout, null);//加载弹窗布局
            mGridView = (GridView) view.findViewById(R.id.gridView);
            // A new adapter each time picks up the current seletedPosition for highlighting.
            mGridView.setAdapter(new GridViewAdapter(seletedPosition));//配置适配器
            View v = view.findViewById(R.id.view_t);

            // Tapping view_t closes the popup without changing the selection.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                    seletedPosition = i;
                    if (popupWindow != null) {
                        popupWindow.dismiss();

                        // Waits 200 ms after the dismiss before updating the label and refetching.
                        // Grid position i becomes body i + 1, so the first cell sends body 1;
                        // startIndex is kept.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bodyType.setText(summaries[i]);
                                body = i+1;
                                getPowerChange();

                            }
                        }, 200);

                    }
                }
            });

            // The popup fills the parent and is focusable. The background drawable is set so that
            // touches outside the content can dismiss it.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.popwin_anim_grid);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(bodyType);
        }

        // This listener is set on every call, including the call that just dismissed the popup;
        // each dismissal turns the arrow another 180 degrees.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popHint.animate().rotation(rotationAngle);//动画效果，ImageView旋转180度
                rotationAngle = rotationAngle + 180;
            }
        });


    }

    /**
     * This field shadows the fragment's seletedPosition and is fixed at construction, so a later
     * pick shows only after showPop builds a new adapter.
     */
    public class GridViewAdapter extends BaseAdapter {

        private int seletedPosition;

        public GridViewAdapter(int seletedPosition) {

            this.seletedPosition = seletedPosition;
        }

        @Override
        public int getCount() {
            return summaries.length;
        }

        @Override
        public Object getItem(int position) {
            return summaries[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh Holder is made on every call; when a row view is reused, the tagged holder
            // replaces it.
            Holder holder = new Holder();
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.pop_item_gridview, null);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_body_type);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            holder.textView.setText(summaries[position]);
            // Each branch sets both text colour and background, so a recycled cell never keeps an
            // earlier highlight.
            if (seletedPosition == position) {
                holder.textView.setTextColor(getResources().getColor(R.color.appBlack));
                holder.textView.setBackground(getResources().getDrawable(R.drawable.bg_check_pop_grid));
            } else {
                holder.textView.setTextColor(getResources().getColor(R.color.appGray));
                holder.textView.setBackground(getResources().getDrawable(R.drawable.bg_nocheck_pop_grid));
            }

            return convertView;
        }

        class Holder {
            private TextView textView;
        }
    }
}
