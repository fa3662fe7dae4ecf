/*
 * Builds a two-column picker: a left list of body-part names from DataProvider.summaries and a
 * pinned-section right list of Action rows queried from ActionDao by type, where the type is the
 * left index plus one. Tapping a left row reloads the right list for that type. Tapping a right
 * row or section stores the choice in MyApplication's shared SeletedSectionPositionBean, redraws
 * the adapter and starts WriteRecordActivity with the body name, action name and id, type and
 * chosen date. Callers construct the view, set the date with ChoseDate and then call initialize(),
 * because nothing is inflated or loaded before that call.
 */
package com.zallerix.vi.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.ChoseActionAdapter;
import com.zallerix.vi.adapters.SingleCheckedListAdapter;
import com.zallerix.vi.bean.SeletedSectionPositionBean;
import com.zallerix.vi.dao.Action;
import com.zallerix.vi.dao.ActionDao;
import com.zallerix.vi.home.activitys.WriteRecordActivity;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.KPreference;
import com.zallerix.vi.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ActionPicker extends LinearLayout {
    private ListView lvLeft;
    private PinnedHeaderListView lvRight;
    private Button btnConfirm;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Left-column labels. Row index i maps to action type i + 1, so index 0 is type 1.
     */
    private String[] summaries = DataProvider.summaries;
    /**
     * Index of the checked left row. It starts at 0, so the right list first shows type 1;
     * initView replaces it when a saved index exists.
     */
    private int mPosLeft = 0;
    private int mPosRight = -1;
    private String mCurLeft;
    private String mCurRight;
    public View.OnClickListener mListener;
    private Activity ac;
    /**
     * Forwarded as the "chosedate" extra; it stays null until ChoseDate is called.
     */
    private String date;
    List<Action> rights;
    /**
     * actions is the list handed to ChoseActionAdapter. Reloads clear and refill it in place
     * rather than replace it.
     */
    List<Action> actions = new ArrayList<Action>();
    private List<View> imageViewList = new ArrayList<>();

    public List<View> getImageViewList() {
        return imageViewList;
    }

    public void setImageViewList(List<View> imageViewList) {
        this.imageViewList = imageViewList;
    }

    public void setButtonOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public ActionPicker(Context context) {
        super(context);
        init(context);
    }

    public ActionPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Only stores the context; the views are built later by initialize().
     */
    private void init(Context context) {
        mContext = context;
    }

    public void initialize() {
        initView();
    }

    public Activity getAc() {
        return ac;
    }

    public void setAc(Activity ac) {
        this.ac = ac;
    }

    /**
     * Hands the list to DataProvider's static per-type buckets. initView fills the right list from
     * the DAO, not from these buckets.
     */
    public void setData(List<Action> actionListBean) {
        DataProvider.loadActions(actionListBean);
    }

    private void initView() {
        mInflater = LayoutInflater.from(mContext);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout.
        View parent = mInflater.inflate(R.layout.custom_twofold_listview, this);
        lvLeft = (ListView) parent.findViewById(R.id.lvLeft);
        lvRight = (PinnedHeaderListView) parent.findViewById(R.id.lvRight);
        final SingleCheckedListAdapter lAdapter = new SingleCheckedListAdapter(mContext, summaries);
        KPreference preference = new KPreference(mContext);
        Gson gson = new Gson();
        lvLeft.setAdapter(lAdapter);
        // A value of -1 means no left row was saved; any other value triggers the restore block at
        // the end of this method.
        int seletedleftposition = preference.get("seletedleftposition", -1);
        ActionDao actionDao = MyApplication.getAppInstance().getDaoSession().getActionDao();
        //<editor-fold desc="通用分块">
        rights = actionDao.queryBuilder().where(ActionDao.Properties.Type.eq("1")).build().list();
        // Initial right list for type 1. The scan moves rows whose user id differs from "-1" into
        // actions, and the rows left in rights are then appended after them.
        for (int i = 0; i < rights.size(); i++) {
            if (!rights.get(i).getUserId().equals("-1")) {
                actions.add(rights.get(i));
                rights.remove(i);
            }
        }
        actions.addAll(rights);
        //</editor-fold>
        final ChoseActionAdapter rAdapter = new ChoseActionAdapter(mContext, actions, this);

        // The empty header view is added before setAdapter, as ListView requires on older API
        // levels.
        lvRight.addHeaderView(new View(mContext));
        lvRight.setAdapter(rAdapter);
        // Body type is 1-based: left index 0 becomes type 1.
        rAdapter.setBodyType(mPosLeft + 1);

        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //设置当前右边列表为空
                mCurRight = null;
                //设置左列表选中项
                lAdapter.setCheckedPosition(position);
                //记录左列表的位置
                mPosLeft = position;


                // Keeps the adapter's type in step with the tapped row before the data swap below.
                rAdapter.setBodyType(mPosLeft + 1);
                //设置当前的动作的身体部位的名称
                MyApplication.getAppInstance().setBodyName(DataProvider.summaries[position]);
                //清空右列表的数据，加载新的数据
                actions.clear();
                // Reloads the right list for type position + 1; for example, tapping the third row
                // (position 2) queries type 3. The shared selection is cleared because it pointed
                // into the previous list.
                ActionDao actionDao = MyApplication.getAppInstance().getDaoSession().getActionDao();
                //<editor-fold desc="加载数据">
                rights = actionDao.queryBuilder().where(ActionDao.Properties.Type.eq(position + 1)).build().list();
                //刚开始加载数据，还未选择具体的动作，先把这个设置为空
                MyApplication.getAppInstance().setSspb(null);

                actions.addAll(rights);
                //</editor-fold>
                rAdapter.setData(actions);
            }
        });

        lvRight.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int section, long l) {
                LogUtil.e("section", section + "");
                // Only section 1 reacts. It selects the last action of section 0 (index s0.size()
                // - 1, section 0) and redraws. It opens the record screen only when the tapped
                // view contains recording_more, which it hides first.
                if (section == 1) {
                    List<Action> s0 = rAdapter.getS0();
                    if (s0 != null && s0.size() > 0) {
                        MyApplication.getAppInstance().setSspb(new SeletedSectionPositionBean(s0.size() - 1, 0));
                        rAdapter.notifyDataSetChanged();
                        View viewById = view.findViewById(R.id.recording_more);
                        if (viewById != null){
                            viewById.setVisibility(GONE);

                            Intent intent = new Intent(mContext, WriteRecordActivity.class);
                            String summary = summaries[mPosLeft];
                            intent.putExtra("summary", summary);
                            intent.putExtra("title", s0.get(s0.size() - 1).getName());
                            intent.putExtra("actionId", s0.get(s0.size() - 1).getId());
                            int actionType = mPosLeft + 1;
                            intent.putExtra("actionType", actionType);
                            intent.putExtra("chosedate", date);
                            mContext.startActivity(intent);
                        }

                    }


                }

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
                LogUtil.e("actionpicker", "section" + section + "postion" + position);
                //记录当前项目被选中的索引
                List<Action> s0 = rAdapter.getS0();
                List<Action> s1 = rAdapter.getS1();
                // Row positions are offset by one, so position 3 in section 1 selects s1.get(2).
                // Position 0 is skipped here and handled below for section 0 only.
                if (position - 1 >= 0) {
                    // The choice is kept on MyApplication as section/index, and the adapter is
                    // then told to redraw.
                    MyApplication.getAppInstance().setSspb(new SeletedSectionPositionBean(position - 1, section));
                    //更新视图
                    rAdapter.notifyDataSetChanged();
                    // The extras match the section-click path: summary, title, actionId,
                    // actionType (left index + 1) and chosedate.
                    Intent intent = new Intent(mContext, WriteRecordActivity.class);
                    String summary =  summaries[mPosLeft];
                    intent.putExtra("summary", summary);
                    if (section == 0) {
                        intent.putExtra("title", s0.get(position - 1).getName());
                        intent.putExtra("actionId", s0.get(position - 1).getId());
                    } else {
                        intent.putExtra("title", s1.get(position - 1).getName());
                        intent.putExtra("actionId", s1.get(position - 1).getId());
                    }
                    int actionType = mPosLeft + 1;
                    intent.putExtra("actionType", actionType);
                    intent.putExtra("chosedate", date);
                    mContext.startActivity(intent);
                }
                //如果点击的是第一个分区的首项
                if (section == 0 && position == 0) {
                    //设置被选中的位置
                    MyApplication.getAppInstance().setSspb(new SeletedSectionPositionBean(s1.size() - 1, 1));
                    //更新视图
                    rAdapter.notifyDataSetChanged();
                    // Tapping the first row of section 0 selects the last action of section 1
                    // (index s1.size() - 1, e.g. 4 for five actions). It launches the record
                    // screen only when that row's view has chose_hint.
                    View imgView = view.findViewById(R.id.chose_hint);
                    if (imgView != null) {
                        Intent intent = new Intent(mContext, WriteRecordActivity.class);
                        String summary =  summaries[mPosLeft];
                        intent.putExtra("summary", summary);
                        intent.putExtra("title", s1.get(s1.size() - 1).getName());
                        intent.putExtra("actionId", s1.get(s1.size() - 1).getId());
                        int actionType = mPosLeft + 1;
                        intent.putExtra("actionType", actionType);
                        intent.putExtra("chosedate", date);
                        mContext.startActivity(intent);
                    }
                }

            }

        });


        // Restores the left row saved in preferences. It checks that row, reloads that type's
        // actions and then reapplies the section/position selection saved as JSON under "ssb".
        if (seletedleftposition != -1) {
            lAdapter.setCheckedPosition(seletedleftposition);
            //记录左列表的位置
            mPosLeft = seletedleftposition;

            rAdapter.setBodyType(mPosLeft + 1);
            //清空右列表的数据，加载新的数据
            actions.clear();
            //加载数据
            ActionDao actionDaos = MyApplication.getAppInstance().getDaoSession().getActionDao();
            rights = actionDaos.queryBuilder().where(ActionDao.Properties.Type.eq(seletedleftposition + 1)).build().list();
            MyApplication.getAppInstance().setSspb(null);
            actions.addAll(rights);
            rAdapter.setData(actions);

            String ssb = preference.get("ssb", "");
            // Parses the saved selection with Gson, makes it the shared selection, and redraws so
            // the adapter reflects it.
            SeletedSectionPositionBean seletedSectionPositionBean = gson.fromJson(ssb, SeletedSectionPositionBean.class);
            MyApplication.getAppInstance().setSspb(seletedSectionPositionBean);
            rAdapter.notifyDataSetChanged();

        }
    }


    /**
     * Must run before a right-list tap for "chosedate" to carry a date; taps made before it send
     * null.
     */
    public void ChoseDate(String date) {
        this.date = date;
    }


}
