/*
 * Supplies an AdapterView with one row per map in mapList, where each map pairs Exercise keys with
 * their ExerciseItem lists. getView inflates a fresh row and binds it through ViewHolder. For each
 * key it either adds a SourcePanel grid backed by ShareItemTrainUnAAdapter (actionType 1 or more)
 * or adds one text line per item. Each line holds the group number, the distance with a unit
 * label, the formatted duration and an optional heart rate. The unit label comes from the
 * exercise's unit code or, failing that, from the name lists checked through useList.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.dao.Exercise;
import com.zallerix.vi.dao.ExerciseItem;
import com.zallerix.vi.views.SourcePanel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ShareRecordAdapter extends BaseAdapter {

    private Context mContext;
    private List<Map<Exercise, List<ExerciseItem>>> mapList;
    /**
     * When true, the grid branch shows the exercise summary in bodyTitle; when false, bodyTitle is
     * emptied and set to GONE.
     */
    private boolean showSummry ;

    public ShareRecordAdapter(Context context, List<Map<Exercise, List<ExerciseItem>>> mapList, boolean showSummry) {
        this.mContext = context;
        this.mapList = mapList;
        this.showSummry = showSummry;
    }

    @Override
    public int getCount() {
        return mapList.size();
    }

    @Override
    public Object getItem(int position) {
        return mapList.get(position);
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

        // A new row is inflated on every call and convertView is not reused, so groupLayout starts
        // empty and the addView calls below only append to this row.
        View view= LayoutInflater.from(mContext).inflate(R.layout.share_item_showrecord_una_layout, null);
        ViewHolder holder = new ViewHolder(view);
        Map<Exercise, List<ExerciseItem>> map = mapList.get(position);
        // All keys write into the same row: each key appends its own grid or group lines to
        // groupLayout, while tvActionType and tvBz end up showing the last key iterated.
        for (Exercise ex : map.keySet()) {
            if(ex.getActionType()>=1){
                holder.bodyTitle.setVisibility(View.VISIBLE);
                holder.tvActionType.setText(ex.getActionName());
                if(showSummry) {
                    holder.bodyTitle.setText(ex.getSummary());
                }else {
                    holder.bodyTitle.setText("");
                    holder.bodyTitle.setVisibility(View.GONE);
                }
                List<ExerciseItem> exerciseItems = map.get(ex);
                SourcePanel gridView = new SourcePanel(mContext);
                gridView.setVerticalSpacing(20);
                gridView.setAdapter(new ShareItemTrainUnAAdapter(mContext, exerciseItems, ex.getUnit()));
                holder.groupLayout.addView(gridView);
            }else{
                holder.tvActionType.setText(ex.getActionName());
                holder.bodyTitle.setText("");
                holder.bodyTitle.setVisibility(View.INVISIBLE);
                List<ExerciseItem> exerciseItems = map.get(ex);
                for (int i = 0; i < exerciseItems.size(); i++) {
                    int groupNo =i+1;//组
                    View v = LayoutInflater.from(mContext).inflate(R.layout.share_item_una_group_layout, null);
                    TextView tv = (TextView) v.findViewById(R.id.group_one);
                    TextView group_sum = (TextView)v.findViewById(R.id.group_num);
                    int time = exerciseItems.get(i).getDuring();
                    String htv ;
                    String mtv ;
                    String stv ;
                    // Seconds are split into hours, minutes and seconds. For example, 3725 gives
                    // h=1, mm=(3725-3600)/60=2 and s=125%60=5, so timeTv is "1h2m5s". 65 gives
                    // "1m5s" and 0 gives "00m00s". A zero minute or second prints as "00";
                    // non-zero ones are not padded.
                    int h = time / 3600;
                    int mm = ((time-h*3600) / 60);
                    int s = (time-h*3600) % 60;
                    if(h==0){
                        htv = "";
                    }else {
                        htv = h+"h";
                    }
                    if(mm==0){
                        mtv = "00m";
                    }else {
                        mtv = mm+"m";
                    }

                    if(s==0){
                        stv = "00s";
                    }else {
                        stv = s+"s";
                    }
                    // Group numbers 1 to 9 are padded to two digits (3 gives "03") and 10 upward
                    // print as is; nothing is set if the layout has no group_num view.
                    if(group_sum!=null && groupNo<=9 && groupNo!=0){
                        group_sum.setText("0"+groupNo);
                    }else if(group_sum!=null && groupNo!=0){
                        group_sum.setText(groupNo+"");
                    }
                    String timeTv = htv+mtv+stv;
                    // The cast drops any fraction, so a distance of 2.7 prints as 2.
                    int distance = (int) exerciseItems.get(i).getDistance();
                    // A heart rate of 0 leaves the rate out; any other value is appended with
                    // "bpm".
                    if(exerciseItems.get(i).getHeartRate()==0){
                        // Code 3 or a name in distanceActions gives "m", else code 4 or set gives
                        // "set", else code 5 or count gives "count". A name in both
                        // distanceActions and set gets "m" because that test comes first. If
                        // nothing matches, tv keeps its layout text.
                        if(ex.getUnit()==3 || useList(distanceActions,ex.getActionName()) ){
                            tv.setText(distance+"m "+timeTv+" ");
                        }else if(ex.getUnit()==4 || useList(set,ex.getActionName())){
                            tv.setText(distance+"set "+timeTv+" ");
                        }else if(ex.getUnit()==5 || useList(count,ex.getActionName())){
                            tv.setText(distance+"count "+timeTv+" ");
                        }
                    }else {
                        if(ex.getUnit()==3 || useList(distanceActions,ex.getActionName()) ){
                            tv.setText(distance+"m "+timeTv+" "+exerciseItems.get(i).getHeartRate()+"bpm");
                        }else if(ex.getUnit()==4 || useList(set,ex.getActionName())){
                            tv.setText(distance+"set "+timeTv+" "+exerciseItems.get(i).getHeartRate()+"bpm");
                        }else if(ex.getUnit()==5 || useList(count,ex.getActionName())){
                            tv.setText(distance+"count "+timeTv+" "+exerciseItems.get(i).getHeartRate()+"bpm");
                        }

                    }

                    holder.groupLayout.addView(v);
                }
            }
            // The notes view is shown only when the experience text is non-empty; otherwise it is
            // cleared and set to GONE.
            if (!TextUtils.isEmpty(ex.getExperience())) {
                holder.tvBz.setVisibility(View.VISIBLE);
                holder.tvBz.setText(ex.getExperience());
            }else {
                holder.tvBz.setText("");
                holder.tvBz.setVisibility(View.GONE);
            }

        }
        return view;
    }

    static class ViewHolder{

        @BindView(R.id.body_title)
        TextView bodyTitle;
        @BindView(R.id.group_layout)
        LinearLayout groupLayout;
        @BindView(R.id.action_type)
        TextView tvActionType;
        @BindView(R.id.tv_bz)
        TextView tvBz;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * units[k] is the place name for a digit k positions from the right, as the index comments
     * show.
     */
    static String[] units = new String[]{
            "", "十", "百", "千", //0,1,2,3
            "万", "十万", "百万", "千万",//4,5,6,7
            "亿", "十亿", "百亿", "千亿",//8,9,10,11
            "万亿"//12
    };
    static char[] numArray = new char[]{'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
    /**
     * Builds the numeral digit by digit. A non-zero digit appends its numArray character plus its
     * place name. A zero appends numArray[0] only when the digit before it is non-zero, so a run
     * of zeros yields one. For 105: "1" at place 2 gives 一百, then "0" after a non-zero digit gives
     * 零, then "5" at place 0 gives 五, for 一百零五.
     */
    private static String foematInteger(int num) {

        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            String m = val[i] + "";
            int n = Integer.valueOf(m);
            boolean isZero = n == 0;
            String unit = units[(len - 1) - i];
            if (isZero) {
                if ('0' == val[i - 1]) {//not need process if the last digital bits is 0
                    continue;
                } else {
                    sb.append(numArray[n]);
                }
            } else {
                sb.append(numArray[n]);
                sb.append(unit);
            }
        }
        return sb.toString();
    }

    private String[] distanceActions ={"跑步机", "椭圆机", "阔步机", "楼梯机", "登阶器", "爬绳机", "划船机", "自行车", "游泳","室外跑步",};
    private String[] set ={"循环练习", "HIIT", "搏击操", "楼梯机", "健身舞", "Plank"};
    private String[] count ={"跳绳"};
    /**
     * Exact, case-sensitive match by linear scan of arr; a null targetValue gives false since the
     * arrays hold no nulls.
     */
    public boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }

}
