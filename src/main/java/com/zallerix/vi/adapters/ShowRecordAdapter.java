/*
 * Builds the rows of a list of recorded exercises, one row per map in the list, by appending group
 * views into each row's groupLayout. For each Exercise key, getView takes one of two paths. An
 * action type of 1 or more may look up a LocalAction for a body summary and KG/LB unit, then adds
 * a disabled GridView sized by setGridViewHeightBasedOnChildren. Any other type adds one text line
 * per ExerciseItem with distance, a unit word, a duration from getString and an optional heart
 * rate. The unit word comes from the exercise's unit code or from the action name appearing in one
 * of three name arrays.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.dao.Exercise;
import com.zallerix.vi.dao.ExerciseItem;
import com.zallerix.vi.dao.LocalAction;
import com.zallerix.vi.dao.LocalActionDao;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.views.DataProvider;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ShowRecordAdapter extends BaseAdapter {
    /**
     * Each element is one row; its keys are exercises and its values are the items listed under
     * each.
     */
    private List<Map<Exercise, List<ExerciseItem>>> mapList;

    private Context mContext;

    /**
     * When false, weighted exercises (action type 1 or more) hide the body summary title and the
     * KG/LB unit.
     */
    private boolean showSummry;

    public ShowRecordAdapter(Context context, List<Map<Exercise, List<ExerciseItem>>> mapList, boolean showSummry) {
        mContext = context;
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
        // A fresh row is inflated on every call and convertView is never reused, so views appended
        // to groupLayout never carry over from an earlier row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_showrecord_una_layout, null);
        ViewHolder vh = new ViewHolder(view);
        Map<Exercise, List<ExerciseItem>> map = mapList.get(position);
        // Every key in the map writes into the same row: labels such as tvActionType are
        // overwritten per key, while groups from all keys are appended one after another.
        for (Exercise ex : map.keySet()) {
            if (ex.getActionType() >= 1) {
               // Finds LocalAction records whose id equals the exercise's actionId; an empty
               // result takes the else branch below and hides the title and unit.
               List<LocalAction> list = MyApplication.getAppInstance().getDaoSession().getLocalActionDao().queryBuilder().where(LocalActionDao.Properties.Id.eq(ex.getActionId())).build().list();
                vh.bodyTitle.setVisibility(View.VISIBLE);
                vh.tvActionType.setText(ex.getActionName());
                if(showSummry&&list!=null&&list.size()>0) {
                    // summaries is indexed by body_id minus one, so body_id 1 picks index 0;
                    // body_id must lie between 1 and the array length.
                    vh.bodyTitle.setText(DataProvider.summaries[list.get(0).getBody_id()-1]);
                    // Unit code 0 shows KG; every other code shows LB.
                    if (ex.getUnit() ==0) {
                        vh.tvBodyUnit.setText("KG");
                    } else {
                        vh.tvBodyUnit.setText("LB");
                    }
                }else{
                    vh.bodyTitle.setText("");
                    vh.bodyTitle.setVisibility(View.GONE);
                    vh.tvBodyUnit.setText("");
                    vh.tvBodyUnit.setVisibility(View.GONE);
                }
                List<ExerciseItem> exerciseItems = map.get(ex);
                GridView gridView = (GridView) LayoutInflater.from(mContext).inflate(R.layout.view_gridview, null);
                gridView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                gridView.setAdapter(new ItemTrainUnAAdapter(mContext, exerciseItems, ex.getUnit()));
                // The grid gets a fixed height covering all its rows before it is added to the
                // row.
                setGridViewHeightBasedOnChildren(gridView);
                // Not clickable, not pressed and disabled, so the grid only displays its items.
                gridView.setClickable(false);
                gridView.setPressed(false);
                gridView.setEnabled(false);
                vh.groupLayout.addView(gridView);
            } else {
                vh.tvBodyUnit.setVisibility(View.GONE);
                vh.tvActionType.setText(ex.getActionName());
                vh.bodyTitle.setText("");
                vh.bodyTitle.setVisibility(View.GONE);
                List<ExerciseItem> exerciseItems = map.get(ex);
                // Each item becomes one line labelled with a group number counting from 1 ("第N组："
                // reads "Group N:").
                for (int i = 0; i < exerciseItems.size(); i++) {
                    int groupNumber = i + 1;
                    View v = LayoutInflater.from(mContext).inflate(R.layout.item_una_group_layout, null);
                    TextView tv = (TextView) v.findViewById(R.id.group_one);
                    int time = exerciseItems.get(i).getDuring();
                    String timeTv = getString(time);
                    int distanceInt = (int) exerciseItems.get(i).getDistance();
                    String distance = "";
                    // Whole distances drop the decimal part: 5.0 shows as "5", while 5.5 stays
                    // "5.5".
                    if (distanceInt == exerciseItems.get(i).getDistance()) {
                        distance = distanceInt + "";
                    } else {
                        distance = exerciseItems.get(i).getDistance() + "";
                    }
                    // unit 3: distance, 4: sets, 5: count
                    if (exerciseItems.get(i).getHeartRate() == 0) {
                        // Tests run in the order metres, sets, count. "楼梯机" appears in both
                        // cardioMachineNames and setNames, so it gets "m". If nothing matches, the
                        // line keeps its layout text.
                        if(ex.getUnit()==3||useList(cardioMachineNames,ex.getActionName())) {
                            tv.setText("第" + groupNumber + "组：" + distance + "m" + " " + timeTv + " ");
                        }else if(ex.getUnit()==4||useList(setNames,ex.getActionName())) {
                            tv.setText("第" + groupNumber + "组：" + distance + "set" + " " + timeTv + " ");
                        }else if(ex.getUnit()==5||useList(countNames,ex.getActionName())){
                            tv.setText("第" + groupNumber + "组：" + distance + "count" + " " + timeTv + " ");
                        }
                    } else {
                        if(ex.getUnit()==3||useList(cardioMachineNames,ex.getActionName())) {
                            tv.setText("第" + groupNumber + "组：" + distance + "m" + " " + timeTv+ " "+exerciseItems.get(i).getHeartRate()+"bpm");
                        }else if(ex.getUnit()==4||useList(setNames,ex.getActionName())) {
                            tv.setText("第" + groupNumber + "组：" + distance + "set" + " " + timeTv+ " "+exerciseItems.get(i).getHeartRate()+"bpm");
                        }else if(ex.getUnit()==5||useList(countNames,ex.getActionName())){
                            tv.setText("第" + groupNumber + "组：" + distance + "count" + " " + timeTv+ " "+exerciseItems.get(i).getHeartRate()+"bpm");
                        }

                    }
                    vh.groupLayout.addView(v);
                }
            }
            // The note view is visible only when assignId is nonzero and experience is non-empty;
            // only its visibility is set here.
            if(ex.getAssignId()!=0){
                if(TextUtils.isEmpty(ex.getExperience())){
                    vh.tvBodyBz.setVisibility(View.GONE);
                }else{
                    vh.tvBodyBz.setVisibility(View.VISIBLE);
                }
            }else{
                vh.tvBodyBz.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @NonNull
    private String getString(int time) {
        // Splits seconds into hours, minutes and seconds. For example, 3725 gives "1h02m05s", 65
        // gives "1m05s", 5 gives "5s" and 3600 gives "1h00m00s".
        int h= time/3600;
        int mins = (time-h*3600)/60;
        int s = (time-h*3600)%60;
        String htv = "";
        if(h==0){
            htv = "";
        }else{
            htv = h+"h";
        }
        String mtv = "";
        if(mins == 0){
            if(h==0){
                mtv = "";
            }else{
                mtv = "00m";
            }
        }else{
            mtv = mins+"m";
            if(h!=0){
                if(mins<10){
                    mtv = "0"+mins+"m";
                }else{
                    mtv = mins+"m";
                }
            }
        }
        String stv = "";
        // Zero seconds always prints "00s", so a time of 0 yields "00s" rather than an empty
        // string.
        if(s==0){
            stv = "00s";
        }else{
            if(s<10){
                if(h==0&& mins ==0){
                    stv = s+"s";
                }else {
                    stv = "0" + s + "s";
                }
            }else{
                stv = s+"s";
            }
        }
        String timeT = htv+mtv+stv;
        return timeT;
    }

    /**
     * Fields are filled by ButterKnife.bind through ShowRecordAdapter$ViewHolder_ViewBinding,
     * matching each field's id.
     */
    static class ViewHolder {
        @BindView(R.id.group_layout)
        LinearLayout groupLayout;
        @BindView(R.id.action_type)
        TextView tvActionType;
        @BindView(R.id.body_title)
        TextView bodyTitle;
        @BindView(R.id.body_unit)
        TextView tvBodyUnit;
        @BindView(R.id.body_bz)
        TextView tvBodyBz;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }




    /**
     * These names are matched against the action name as a fallback when the unit code alone does
     * not pick a label.
     */
    private String [] cardioMachineNames = {"跑步机","椭圆机","阔步机","楼梯机","登阶器","爬绳机","划船机","自行车","游泳","室外跑步"};
    private String [] setNames = {"循环练习","HIIT","搏击操","楼梯机","健身舞","Plank"};
    private String [] countNames = {"跳绳"};
    public boolean useList(String[] arr, String targetValue) {
        // Matches by exact, case-sensitive equals through List.contains.
        return Arrays.asList(arr).contains(targetValue);
    }

    public void setGridViewHeightBasedOnChildren(GridView gridView) {

        ListAdapter listAdapter = gridView.getAdapter();
        // Without an adapter there is nothing to measure, so the height is left as it was.
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int col = 0;
        int rows;
        int totalHeight = 0;
        int horizontalBorderHeight = 0;
        Class<?> clazz = gridView.getClass();
        try {
            //利用反射，取得每行显示的个数
            Field column = clazz.getDeclaredField("mRequestedNumColumns");
            column.setAccessible(true);
            col = (Integer) column.get(gridView);

            //利用反射，取得横向分割线高度
            Field horizontalSpacing = clazz.getDeclaredField("mRequestedHorizontalSpacing");
            horizontalSpacing.setAccessible(true);
            horizontalBorderHeight = (Integer) horizontalSpacing.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
            if (col == 0) {
                col = Math.max(1, gridView.getNumColumns());
            }
        }
        //判断数据总数除以每行个数是否整除。不能整除代表有多余，需要加一行
        if (listAdapter.getCount() % col > 0) {
            rows = listAdapter.getCount() / col + 1;
        } else {
            rows = listAdapter.getCount() / col;
        }

        // Only the first `rows` items are measured, one per row, each with unspecified measure
        // specs. With 3 rows, items 0, 1 and 2 supply the heights.
        for (int i = 0; i < rows; i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The height is the row heights plus one spacing per gap plus 40 extra pixels. For
        // example, 3 rows of 50 with spacing 10 give 150 + 20 + 40 = 210.
        params.height = totalHeight + (rows - 1) * horizontalBorderHeight+40;
        gridView.setLayoutParams(params);
    }
}
