/*
 * A two-pane picker. The left list shows body-part summaries from DataProvider, and the right
 * pinned-header list shows Action rows from the database. Callers construct it, set the ids that
 * may not be toggled with setCHoseAction, and then call initialize(), which inflates the layout,
 * loads type "1" actions with user-created ones first, and wires up the clicks. Clicking a left
 * row reloads the right list with actions of type position+1 and resets the shared selection.
 * Clicking right rows toggles SeletedSectionPositionBean entries in MyApplication's sspblist, so
 * selection state lives in the application object rather than in this view.
 */
package com.zallerix.vi.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.SingleCheckedListAdapter;
import com.zallerix.vi.adapters.TrainPlanChoseActionAdapter;
import com.zallerix.vi.bean.SeletedSectionPositionBean;
import com.zallerix.vi.dao.Action;
import com.zallerix.vi.dao.ActionDao;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.KPreference;
import com.zallerix.vi.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TrainPlanActionPicker extends LinearLayout {
    private Context mContext;
    private LayoutInflater mInflater;
    private PinnedHeaderListView lvRight;
    private ListView lvLeft;
    private Activity ac;
    /**
     * The same array labels the left rows and supplies the body name stored when a left row is
     * clicked.
     */
    private String[] summaries = DataProvider.summaries;
    TrainPlanChoseActionAdapter rAdapter;
    /**
     * The list the right adapter shows. A left-row click clears and refills this same instance.
     */
    List<Action> actions = new ArrayList<>();
    /**
     * Ids whose rows cannot be toggled. The list is handed to the adapter inside initialize(), so
     * setCHoseAction must be called before it.
     */
    List<Long> mChoseActionList=new ArrayList<>();

    public TrainPlanChoseActionAdapter getrAdapter() {
        return rAdapter;
    }

    public void setrAdapter(TrainPlanChoseActionAdapter rAdapter) {
        this.rAdapter = rAdapter;
    }

    public List<View> getImageViewList() {
        return imageViewList;
    }

    public void setImageViewList(List<View> imageViewList) {
        this.imageViewList = imageViewList;
    }

    private List<View> imageViewList = new ArrayList<>();
    public OnClickListener mListener;

    public void setButtonOnClickListener(View.OnClickListener l) {
        mListener = l;
    }

    public TrainPlanActionPicker(Context context) {
        super(context);
        init(context);

    }

    public TrainPlanActionPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Only stores the context; no views exist until initialize() runs.
     */
    private void init(Context context) {
        mContext = context;
    }

    public void initialize() {
        this.initView();
    }

    public Activity getAc() {
        return ac;
    }

    public void setAc(Activity ac) {
        this.ac = ac;
    }


    /**
     * Only forwards the list to DataProvider and does not touch this view's lists.
     */
    public void setData(List<Action> actionListBean) {
        DataProvider.loadActions(actionListBean);
    }

    public void setCHoseAction (List<Long> Id){
        mChoseActionList=Id;
    }


    private void initView() {

        mInflater = LayoutInflater.from(mContext);
        // Inflating with this view as root attaches the two lists directly to this LinearLayout.
        View inflate = mInflater.inflate(R.layout.custom_twofold_listview, this);
        lvLeft = (ListView) inflate.findViewById(R.id.lvLeft);
        lvRight = (PinnedHeaderListView) inflate.findViewById(R.id.lvRight);

        final SingleCheckedListAdapter lAdapter = new SingleCheckedListAdapter(mContext, summaries);
        KPreference kPreference = new KPreference(mContext);
        Gson gson = new Gson();

        lvLeft.setAdapter(lAdapter);

        ActionDao mActionDao = MyApplication.getAppInstance().getDaoSession()
                .getActionDao();
        rights = mActionDao.queryBuilder()
                .where(ActionDao.Properties.Type.eq("1"))
                .build().list();
        // user-created actions (userId != "-1") go first
        for (int i = 0; i < rights.size(); i++) {
            if (!rights.get(i).getUserId().equals("-1")) {
                actions.add(rights.get(i));
                rights.remove(i);
                i--;
            }
        }
        actions.addAll(rights);
        rAdapter = new TrainPlanChoseActionAdapter(mContext, actions, this,mChoseActionList);

        // An empty header view is added before setAdapter, which older ListView versions require
        // for headers.
        lvRight.addHeaderView(new View(mContext));

        lvRight.setAdapter(rAdapter);

        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Left-row click, in order: update both adapters' checked position, empty actions,
                // record the body name, clear the selected list, query the matching type, reset
                // sspb and sspblist to an empty list, refill actions and push them to the adapter.
                if (rAdapter != null) {
                    rAdapter.setCheckedPosition(position);
                }

                lAdapter.setCheckedPosition(position);
                actions.clear();
                MyApplication.getAppInstance().setBodyName(DataProvider.summaries[position]);
                MyApplication.getAppInstance().setmSeletedList(null);
                ActionDao mActionDao = MyApplication.getAppInstance().getDaoSession()
                        .getActionDao();

                // The type comes from the row position: row 0 loads type 1, the same type as the
                // first load, but here without the user-first ordering.
                rights = mActionDao.queryBuilder()
                        .where(ActionDao.Properties.Type.eq(position + 1))
                        .build().list();

                MyApplication.getAppInstance().setSspb(null);
                MyApplication.getAppInstance().setSspblist(new ArrayList<SeletedSectionPositionBean>());
                actions.addAll(rights);
                rAdapter.setData(actions);
            }
        });
        lvRight.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
                LogUtil.e("actionpicker", "section" + section + "postion" + position);
                List<Action> customActions = rAdapter.getS0();
                List<Action> presetActions = rAdapter.getS1();
                // Position 0 is left out of this block, and position-1 is the index into the
                // clicked section's list.
                if (position - 1 >= 0) {
                    // Actions already in mChoseActionList cannot be toggled; a match in the clicked
                    // section's list ends the click.
                    if (mChoseActionList != null&&mChoseActionList.size()>0&&((section==0&&customActions!=null&&(position-1<customActions.size())&&mChoseActionList.contains(customActions.get(position-1).getId()))||(section==1&&presetActions!=null&&(position-1<presetActions.size())&&mChoseActionList.contains(presetActions.get(position-1).getId()))))
                        return;

                    // contains and remove use SeletedSectionPositionBean's equals, so a second
                    // click on the same row removes its entry again.
                    SeletedSectionPositionBean seletedSectionPositionBean = new SeletedSectionPositionBean(position - 1, section);
                    List<SeletedSectionPositionBean> sspblist = MyApplication.getAppInstance().getSspblist();
                    if (sspblist != null && sspblist.size() > 0 && sspblist.contains(seletedSectionPositionBean)) {
                        sspblist.remove(seletedSectionPositionBean);
                    } else {
                        // When the application holds no list yet, a new one is created with this
                        // entry as its first item.
                        if (sspblist == null) {
                            sspblist = new ArrayList<SeletedSectionPositionBean>();
                            sspblist.add(seletedSectionPositionBean);
                        } else {
                            sspblist.add(seletedSectionPositionBean);
                        }
                    }
                    // Written back so MyApplication keeps the current list, and
                    // notifyDataSetChanged lets the adapter redraw the checks.
                    MyApplication.getAppInstance().setSspblist(sspblist);
                    rAdapter.notifyDataSetChanged();
                }
                // Clicking position 0 of section 0 toggles the last preset action, at index size-1
                // of section 1, unless that action's id is in mChoseActionList.
                if (section == 0 && position == 0) {
                    if (presetActions == null || presetActions.isEmpty() || (mChoseActionList != null&&mChoseActionList.size()>0&&mChoseActionList.contains(presetActions.get(presetActions.size() - 1).getId())))
                        return;
                    SeletedSectionPositionBean seletedSectionPositionBean =
                            new SeletedSectionPositionBean(presetActions.size() - 1, 1);
                    List<SeletedSectionPositionBean> sspblist = MyApplication.getAppInstance().getSspblist();

                    if (sspblist.contains(seletedSectionPositionBean)) {
                        sspblist.remove(seletedSectionPositionBean);
                    } else {
                        sspblist.add(seletedSectionPositionBean);
                    }
                    MyApplication.getAppInstance().setSspblist(sspblist);
                    rAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
                LogUtil.e("section", section + "");
                // A click on the section 1 header toggles the last custom action. For example,
                // with three custom actions it toggles the bean (2, 0), unless that id is in
                // mChoseActionList.
                if (section == 1) {
                    List<Action> customActions = rAdapter.getS0();
                    if(customActions!=null&&customActions.size()>0&&(mChoseActionList==null||mChoseActionList.size()<=0||!mChoseActionList.contains(customActions.get(customActions.size()-1).getId()))&&customActions!=null&&customActions.size()>0) {
                        SeletedSectionPositionBean seletedSectionPositionBean = new SeletedSectionPositionBean(customActions.size() - 1, 0);
                        List<SeletedSectionPositionBean> sspblist = MyApplication.getAppInstance().getSspblist();
                        if (sspblist != null && sspblist.contains(seletedSectionPositionBean)) {
                            sspblist.remove(seletedSectionPositionBean);
                        } else {
                            if (sspblist == null) {
                                sspblist = new ArrayList<SeletedSectionPositionBean>();
                            }
                            sspblist.add(seletedSectionPositionBean);
                        }
                        MyApplication.getAppInstance().setSspblist(sspblist);
                        rAdapter.notifyDataSetChanged();

                    }
                }
            }
        });


        // Starts with left row 0 checked, which matches the first load of type "1" actions.
        lAdapter.setCheckedPosition(0);



    }

    /**
     * Holds the most recent query result. During initView the user-created rows are moved out of
     * it into actions.
     */
    List<Action> rights;
}
