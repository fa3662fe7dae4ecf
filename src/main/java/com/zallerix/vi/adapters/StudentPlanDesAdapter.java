/*
 * Turns a list of tutor task actions into list rows, each row listing that action's sets. Actions
 * with type 1 or more show a body-part title and a weight unit, and hand their task items to a
 * SourcePanel grid through TrainPlanItemTrainUnAAdapter. Other actions get one text line per item.
 * Each line is built from a formatted duration, a truncated distance, a unit chosen by matching
 * the action name against three name arrays, and an optional heart rate. getView never reuses
 * convertView, so every call inflates a fresh row.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.LocalMissonBean;
import com.zallerix.vi.views.SourcePanel;

import java.util.Arrays;
import java.util.List;

public class StudentPlanDesAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list reference is stored as given; getCount, getItem and getView read it
     * directly, so changes to it appear on the next redraw.
     */
    private List<LocalMissonBean.TutorTaskActionsBean> mlist;

    public StudentPlanDesAdapter(Context mContext, List<LocalMissonBean.TutorTaskActionsBean> mlist) {
        this.mContext = mContext;
        this.mlist = mlist;
    }

    /**
     * Names in this array get an "m" distance unit in the item text. It is checked before
     * setTypes, so a name present in both arrays gets "m".
     */
    private String cardioMachines[] = {"跑步机","椭圆机","阔步机","楼梯机","登阶器","爬绳机","划船机","自行车","游泳","室外跑步"};
    /**
     * Names in this array get a "set" unit.
     */
    private String setTypes[] ={"循环练习","HIIT","搏击操","楼梯机","健身舞","Plank"};
    /**
     * Names in this array get a "count" unit.
     */
    private String countTypes[] = {"跳绳"};
    /**
     * Indexed directly by action type, so types 1 to 11 pick a title and a type above 11 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String[] ActionbodyName = {"", "胸部", "背部", "腹部", "大腿", "小腿", "臀大肌", "斜方肌", "肩部", "肱二头肌", "肱三头肌", "前臂"};

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View V = null;
        // convertView is ignored and the row is inflated anew, so the views added to groupLayout
        // below never accumulate from an earlier position.
        V = LayoutInflater.from(mContext).inflate(R.layout.item_showrecord_una_layout, null);
        ShowRecordAdapter.ViewHolder holder = new ShowRecordAdapter.ViewHolder(V);
        LocalMissonBean.TutorTaskActionsBean actionsBean = mlist.get(position);
        final List<LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean> tasks_dd = actionsBean.getTutorTaskItems();
        if (actionsBean.getActionType() >= 1) {
            holder.bodyTitle.setVisibility(View.VISIBLE);
            holder.tvActionType.setText(actionsBean.getActionName());
            if (actionsBean.getActionType() >= 1) {
                holder.bodyTitle.setText(ActionbodyName[actionsBean.getActionType()]);

                // Unit 0 shows KG and any other value shows LB; the same unit is passed to the
                // grid adapter below.
                if((actionsBean.getUnit() == 0)){
                    holder.tvBodyUnit.setText("KG");}
                else{
                    holder.tvBodyUnit.setText("LB");}
            } else {
                holder.bodyTitle.setText("");
                holder.bodyTitle.setVisibility(View.GONE);
                holder.tvBodyUnit.setText("");
                holder.tvBodyUnit.setVisibility(View.GONE);
            }
            // A new SourcePanel is built on every call and holds this action's task items.
            SourcePanel gridView = new SourcePanel(mContext);

            gridView.setAdapter(new TrainPlanItemTrainUnAAdapter(mContext,tasks_dd,actionsBean.getUnit()));
            holder.groupLayout.addView(gridView);
        } else {
            holder.tvBodyUnit.setVisibility(View.GONE);
            holder.tvActionType.setText(actionsBean.getActionName());
            holder.bodyTitle.setText("");
            holder.bodyTitle.setVisibility(View.INVISIBLE);
            // One inflated line per task item, numbered from 1 by xuhao.
            for (int i = 0; i < tasks_dd.size(); i++) {
                int xuhao = i + 1;
                View V_Item = LayoutInflater.from(mContext).inflate(R.layout.item_una_group_layout, null);
                TextView tv_Item = (TextView) V_Item.findViewById(R.id.group_one);
                //判断时间
                int aa = tasks_dd.get(i).getDuring();
                String htv = "" ;
                String mtv = "" ;
                String stv = "" ;
                // Splits the duration in seconds into hours, minutes and seconds. Minutes are
                // zero-padded only after an hour, and seconds are padded when a larger part is
                // shown. Zero seconds always shows as "00s". For example, 3725 gives 1, 2 and 5,
                // producing "1h02m05s"; 65 gives "1m05s"; 7 gives "7s"; 3600 gives "1h00m00s".
                int hCount =aa / 3600;
                int mCount =(aa - hCount * 3600) / 60;
                int sCount = (aa - hCount * 3600) % 60;
                if (hCount == 0){
                    htv = "";
                }else{
                    htv = hCount+"h";
                }
                if (mCount == 0){
                    if (hCount == 0){
                        mtv = "";
                    }else{
                        mtv = "00m";
                    }
                }else{
                    mtv = mCount+"m";
                    if (hCount != 0){
                        if (mCount < 10){
                            mtv = "0"+mCount+"m";
                        }else{
                            mtv = mCount+"m";
                        }
                    }
                }
                if (sCount == 0){
                    stv = "00s";
                }else{
                    if (sCount < 10){
                        if (hCount == 0){
                            if(mCount == 0){
                                stv = sCount+"s";
                            }else{
                                stv = "0"+sCount+"s";
                            }
                        }else {
                            stv = "0" + sCount + "s";
                        }
                    }else{
                        stv = sCount+"s";
                    }
                }
                String time = htv + mtv + stv;

                // The cast drops the fraction, so a distance of 2.9 is shown as 2.
                int b =(int)tasks_dd.get(i).getDistance();
                // A hard value of 0 leaves off the heart-rate suffix; otherwise the value follows
                // with "bpm". A name that matches none of the three arrays leaves the item text as
                // inflated.
                if (tasks_dd.get(i).getHard()==0) {
                    if (useList(cardioMachines,actionsBean.getActionName())){
                        tv_Item.setText("第" + xuhao + "组：" + b+ "m " + time + " " );
                    }else if (useList(setTypes,actionsBean.getActionName())){
                        tv_Item.setText("第" + xuhao + "组：" + b+ "set " + time + " "  );
                    }else if (useList(countTypes,actionsBean.getActionName())){
                        tv_Item.setText("第" + xuhao + "组：" + b+ "count " + time + " "  );
                    }
                }else{
                    if (useList(cardioMachines,actionsBean.getActionName())){
                        tv_Item.setText("第" + xuhao + "组：" + b+ "m " + time + " "  + tasks_dd.get(i).getHard()+"bpm");
                    }else if (useList(setTypes,actionsBean.getActionName())){
                        tv_Item.setText("第" + xuhao + "组：" + b+ "set " + time + " "  + tasks_dd.get(i).getHard()+"bpm");
                    }else if (useList(countTypes,actionsBean.getActionName())){
                        tv_Item.setText("第" + xuhao + "组：" + b+ "count " + time + " "  + tasks_dd.get(i).getHard()+"bpm");
                    }
                }

                holder.groupLayout.addView(V_Item);
            }
        }
        return V;
    }

    /**
     * Matching uses equals on each element, so it is exact and case-sensitive; a null name matches
     * nothing because no array holds null.
     */
    public boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }

    static class ViewHolder {

        @BindView(R.id.body_title)
        TextView bodyTitle;
        @BindView(R.id.group_layout)
        LinearLayout groupLayout;
        @BindView(R.id.action_type)
        TextView tvActionType;
        @BindView(R.id.body_unit)
        TextView tvBodyUnit;

        /**
         * ButterKnife.bind fills the four annotated fields from view.
         */
        ViewHolder(View view) { ButterKnife.bind(this, view); }
    }
}
