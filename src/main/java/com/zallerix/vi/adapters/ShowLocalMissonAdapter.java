/*
 * Supplies an AdapterView with one row per TutorTaskActionsBean in mlist. getView inflates a new
 * row on each call and binds it through ViewHolder. Actions with actionType 1 or more get a
 * body-part title from ActionbodyName, a SourcePanel grid backed by CreateTrainPlanItemAdapter and
 * a KG/LB label. Other actions get one text line per task item with group number, distance, padded
 * duration and an optional rate. Unit labels on those lines come from the unit code or, failing
 * that, the name lists checked by useList.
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

public class ShowLocalMissonAdapter extends BaseAdapter {

    private Context mContext;
    private List<LocalMissonBean.TutorTaskActionsBean> mlist;
    private boolean showSummry;
    /**
     * Indexed by actionType - 1, so actionType 1 maps to the first entry and only actionType 1 to
     * 11 have an entry.
     */
    public String[] ActionbodyName =  new String[]{
            "胸部","背部","腹部","大腿","小腿","臀部","斜方肌","肩部","肱二头肌","肱三头肌","前臂"
    };
    public ShowLocalMissonAdapter(Context context, List<LocalMissonBean.TutorTaskActionsBean> list, boolean showSummry) {
        this.mContext = context;
        this.showSummry = showSummry;
        this.mlist = list;

    }
    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so each row starts with an empty groupLayout that the code
        // below only appends to.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_showrecord_una_layout, null);
        ViewHolder holder = new ViewHolder(view);
        LocalMissonBean.TutorTaskActionsBean tutorTaskActionsBean = mlist.get(position);
        holder.bodyTitle.setVisibility(View.VISIBLE);
        holder.tvActionType.setText(tutorTaskActionsBean.getActionName());
        if(tutorTaskActionsBean.getActionType()>=1){
            holder.bodyTitle.setText(ActionbodyName[tutorTaskActionsBean.getActionType()-1]);
            List<LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean> tutorTaskItems = tutorTaskActionsBean.getTutorTaskItems();
            SourcePanel gridView = new SourcePanel(mContext);
            // The grid is added only when the action has at least one item; a null or empty list
            // leaves groupLayout empty.
            if(tutorTaskItems!=null && tutorTaskItems.size()>0){
                gridView.setAdapter(new CreateTrainPlanItemAdapter(mContext,tutorTaskItems,Integer.valueOf(tutorTaskActionsBean.getUnit()).intValue()));
                holder.groupLayout.addView(gridView);
            }
            // Unit code 1 shows KG, 0 shows LB, and any other code hides the label.
            if(tutorTaskActionsBean.getUnit()==1){
                holder.tvBodyUnit.setText("KG");
            }else if(tutorTaskActionsBean.getUnit()==0){
                holder.tvBodyUnit.setText("LB");
            }else {
                holder.tvBodyUnit.setVisibility(View.GONE);
            }
        }else{
            List<LocalMissonBean.TutorTaskActionsBean.TutorTaskItemsBean> tutorTaskItems = tutorTaskActionsBean.getTutorTaskItems();
            holder.tvBodyUnit.setVisibility(View.GONE);
            holder.tvActionType.setText(tutorTaskActionsBean.getActionName());
            holder.bodyTitle.setText("");
            holder.bodyTitle.setVisibility(View.INVISIBLE);
            if(tutorTaskItems!=null &&tutorTaskItems.size()>0){
                for (int i = 0; i < tutorTaskItems.size(); i++) {
                    int groupNo =i+1;//组
                    View v = LayoutInflater.from(mContext).inflate(R.layout.item_una_group_layout, null);
                    TextView tv = (TextView) v.findViewById(R.id.group_one);
                    int time = tutorTaskItems.get(i).getDuring();
                    String htv ;
                    String mtv ;
                    String stv ;
                    // Padding depends on the larger parts. Minutes are blank when h and mm are
                    // both 0, and padded to two digits after hours. Seconds are padded after a
                    // non-zero h or mm. For example: 3725 gives "1h02m05s", 605 gives "10m05s", 5
                    // gives "5s", 3600 gives "1h00m00s" and 0 gives "00s".
                    int h = time / 3600;
                    int mm = ((time-h*3600) / 60);
                    int s = (time-h*3600) % 60;
                    if(h==0){
                        htv = "";
                    }else {
                        htv = h+"h";
                    }
                    if(mm==0){
                        mtv = "";
                        if(h!=0){
                            mtv = "00m";
                        }
                    }else {
                        mtv = mm+"m";
                        if(h!=0){
                            if(mm<10){
                                mtv = "0"+mm+"m";
                            }else {
                                mtv = mm+"m";
                            }

                        }
                    }

                    if(s==0){
                        stv = "00s";
                    }else {
                        if(s<10){
                            if(h==0 && mm==0){
                                stv = s+"s";
                            }else {
                                stv = "0"+s+"s";
                            }
                        }else {
                            stv = s+"s";
                        }

                    }
                    String timeTv = htv+mtv+stv;
                    // Whole distances print without a decimal part (5.0 gives "5"); others keep
                    // their double text (2.5 gives "2.5").
                    int distancei = (int) tutorTaskItems.get(i).getDistance();
                    String distance ;
                    if(distancei==tutorTaskItems.get(i).getDistance()){
                        distance = distancei+"";
                    }else {
                        distance = tutorTaskItems.get(i).getDistance()+"";
                    }
                    // Each line starts with the 1-based group number; a hard value of 0 omits the
                    // trailing rate, any other value is printed followed by "bpm".
                    if(tutorTaskItems.get(i).getHard()==0){

                        // Code 3 or distanceActions gives "m", else code 4 or set gives "set",
                        // else code 5 or count gives "count", with the first match winning. If
                        // none matches, tv keeps its layout text.
                        if(tutorTaskActionsBean.getUnit()==3 || useList(distanceActions,tutorTaskActionsBean.getActionName()) ){
                            tv.setText("第"+groupNo+"组："+distance+"m "+timeTv+" ");
                        }else if(tutorTaskActionsBean.getUnit()==4 || useList(set,tutorTaskActionsBean.getActionName())){
                            tv.setText("第"+groupNo+"组："+distance+"set "+timeTv+" ");
                        }else if(tutorTaskActionsBean.getUnit()==5 || useList(count,tutorTaskActionsBean.getActionName())){
                            tv.setText("第"+groupNo+"组："+distance+"count "+timeTv+" ");
                        }

                    }else {
                        if(tutorTaskActionsBean.getUnit()==3 || useList(distanceActions,tutorTaskActionsBean.getActionName()) ){
                            tv.setText("第"+groupNo+"组："+distance+"m "+timeTv+" "+tutorTaskItems.get(i).getHard()+"bpm");
                        }else if(tutorTaskActionsBean.getUnit()==4 || useList(set,tutorTaskActionsBean.getActionName())){
                            tv.setText("第"+groupNo+"组："+distance+"set "+timeTv+" "+tutorTaskItems.get(i).getHard()+"bpm");
                        }else if(tutorTaskActionsBean.getUnit()==5 || useList(count,tutorTaskActionsBean.getActionName())){
                            tv.setText("第"+groupNo+"组："+distance+"count "+timeTv+" "+tutorTaskItems.get(i).getHard()+"bpm");
                        }

                    }

                    holder.groupLayout.addView(v);
                }
            }

        }
        // The notes view is hidden for every row, whichever branch ran.
        holder.tvBodyBZ.setVisibility(View.GONE);
        return view;
    }

    static class ViewHolder{

        @BindView(R.id.body_title)
        TextView bodyTitle;
        @BindView(R.id.group_layout)
        LinearLayout groupLayout;
        @BindView(R.id.action_type)
        TextView tvActionType;
        @BindView(R.id.body_unit)
        TextView tvBodyUnit;
        @BindView(R.id.body_bz)
        TextView tvBodyBZ;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    private String[] distanceActions ={"跑步机", "椭圆机", "阔步机", "楼梯机", "登阶器", "爬绳机", "划船机", "自行车", "游泳","室外跑步",};
    private String[] set ={"循环练习", "HIIT", "搏击操", "楼梯机", "健身舞", "Plank"};
    private String[] count ={"跳绳"};
    /**
     * Exact string match by linear scan; a null targetValue never matches.
     */
    public boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }
}
