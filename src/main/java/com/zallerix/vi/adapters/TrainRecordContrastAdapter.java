/*
 * Shows a list of assigned exercises in which each row compares planned values with the values
 * actually done. getView reuses or inflates an outer row, then empties its group container and
 * adds one newly inflated child per actual task item: weight and repetition pairs when the action
 * type is 1 or more, duration and distance pairs otherwise. Actual values above plan turn
 * red_btn_bg_color, below plan appGreen and equal appBlack, while values of 0 or less are shown as
 * a dash. The body title comes from a local database lookup by action name, and getString formats
 * durations given in seconds.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.ReviewAssignBean;
import com.zallerix.vi.dao.LocalAction;
import com.zallerix.vi.dao.LocalActionDao;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.views.DataProvider;

import java.util.Arrays;
import java.util.List;

/**
 * 对比
 */

public class TrainRecordContrastAdapter extends BaseAdapter {

    /**
     * Used for inflation and for reading colors and drawables.
     */
    private Context mContext;
    /**
     * Kept by reference; getCount calls size on it directly, so it must not be null.
     */
    private List<ReviewAssignBean.DataBean.TaskBean.TutorTaskActionsBean> tutorTaskActions;

    /**
     * Names whose distance values get an "m" suffix; this array is checked before set and count.
     */
    private String[] distanceActionNames = new String[]{"跑步机", "椭圆机", "阔步机", "楼梯机", "登阶器", "爬绳机", "划船机", "自行车", "游泳",
            "室外跑步"};

    /**
     * Names whose distance values get a "set" suffix. 楼梯机 also appears in distanceActionNames,
     * which is checked first, so it is shown with "m".
     */
    private String[] set = new String[]{"循环练习", "HIIT", "搏击操", "楼梯机", "健身舞", "Plank"};//set

    /**
     * Names whose distance values get a "count" suffix. A name in none of the three arrays leaves
     * the distance texts as the layout defines them, unless a dash replaces them later.
     */
    private String[] count = new String[]{"跳绳"};

    /**
     * Exact, case-sensitive match through String.equals on each element; a null targetValue
     * matches only a null element.
     */
    public boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }

    public TrainRecordContrastAdapter(Context context, List<ReviewAssignBean.DataBean.TaskBean.TutorTaskActionsBean> tutorTaskActions) {
        mContext = context;
        this.tutorTaskActions = tutorTaskActions;
    }

    @Override
    public int getCount() {
        return tutorTaskActions.size();
    }

    @Override
    public Object getItem(int position) {
        return tutorTaskActions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled row carries its ViewHolder as tag. New rows are inflated with a null parent,
        // so root layout_ attributes from the XML are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.share_item_showrecord_una_layout, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.actionType.setText(tutorTaskActions.get(position).getActionName());

        // Only action type 1 or above gets a body title. It is shown when the first LocalAction
        // with the same name has body_id 1 or more, and body_id is shifted to a zero-based index,
        // so body_id 3 reads summaries[2]. With no match or body_id below 1, neither the text nor
        // the visibility is changed here.
        if (tutorTaskActions.get(position).getActionType() >= 1) {
            // Selects LocalAction rows whose action_name equals this entry's action name; only the
            // first result is read.
            List<LocalAction> list = MyApplication.getAppInstance().getDaoSession().getLocalActionDao()
                    .queryBuilder().where(LocalActionDao.Properties.Action_name.eq(tutorTaskActions.get(position).getActionName())).build().list();
            if (list != null && list.size() > 0) {
                if (list.get(0).getBody_id() >= 1) {
                    vh.bodyTitle.setText(DataProvider.summaries[list.get(0).getBody_id() - 1]);
                    vh.bodyTitle.setVisibility(View.VISIBLE);
                }
            }
        } else {
            vh.bodyTitle.setVisibility(View.GONE);
        }
        // Drops the children from an earlier bind of a recycled row, so the group ends with
        // exactly one child per actual task item.
        vh.groupLayout.removeAllViews();

        int actionType = tutorTaskActions.get(position).getActionType();
        List<ReviewAssignBean.DataBean.TaskBean.TutorTaskActionsBean.ActualTaskItemsBean> actualTaskItems = tutorTaskActions.get(position).getActualTaskItems();
        // The same threshold as the body title: 1 and above gives weight rows, 0 and negatives
        // give duration and distance rows.
        if (actionType >= 1) {
            if (actualTaskItems != null && actualTaskItems.size() > 0) {

                for (int i = 0; i < actualTaskItems.size(); i++) {
                        // Every item gets a newly inflated child with its own holder; children are
                        // not reused.
                        View itemUn = LayoutInflater.from(mContext).inflate(R.layout.contrast_item_view, null);
                        ItemViewHolder ivh = new ItemViewHolder(itemUn);
                        // Unit 1 labels both weights "kg" and any other unit labels them "lb"; the
                        // numbers are printed unchanged, with no conversion between units.
                        if (tutorTaskActions.get(position).getUnit() == 1) {
                            ivh.actualtvKg.setText(actualTaskItems.get(i).getActualWeight() + "kg");
                            ivh.tvKg.setText(actualTaskItems.get(i).getWeight() + "kg");
                            // Actual weight above plan is red, below plan green, equal black; for
                            // example, actual 60 against planned 50 shows red.
                            if (actualTaskItems.get(i).getActualWeight() > actualTaskItems.get(i).getWeight()) {
                                ivh.actualtvKg.setTextColor(mContext.getResources().getColor(R.color.red_btn_bg_color));
                            } else if (actualTaskItems.get(i).getActualWeight() < actualTaskItems.get(i).getWeight()) {
                                ivh.actualtvKg.setTextColor(mContext.getResources().getColor(R.color.appGreen));
                            } else {
                                ivh.actualtvKg.setTextColor(mContext.getResources().getColor(R.color.appBlack));
                            }
                        } else {
                            ivh.actualtvKg.setText(actualTaskItems.get(i).getActualWeight() + "lb");
                            ivh.tvKg.setText(actualTaskItems.get(i).getWeight() + "lb");
                            if (actualTaskItems.get(i).getActualWeight() > actualTaskItems.get(i).getWeight()) {
                                ivh.actualtvKg.setTextColor(mContext.getResources().getColor(R.color.red_btn_bg_color));
                            } else if (actualTaskItems.get(i).getActualWeight() < actualTaskItems.get(i).getWeight()) {
                                ivh.actualtvKg.setTextColor(mContext.getResources().getColor(R.color.appGreen));
                            } else {
                                ivh.actualtvKg.setTextColor(mContext.getResources().getColor(R.color.appBlack));
                            }
                        }
                        // getActualCunt is the actual repetition count, compared with getCount
                        // under the same red, green and black rule.
                        ivh.actualtvSum.setText("" + actualTaskItems.get(i).getActualCunt());
                        if (actualTaskItems.get(i).getActualCunt() > actualTaskItems.get(i).getCount()) {
                            ivh.actualtvSum.setTextColor(mContext.getResources().getColor(R.color.red_btn_bg_color));
                        } else if (actualTaskItems.get(i).getActualCunt() < actualTaskItems.get(i).getCount()) {
                            ivh.actualtvSum.setTextColor(mContext.getResources().getColor(R.color.appGreen));
                        } else {
                            ivh.actualtvSum.setTextColor(mContext.getResources().getColor(R.color.appBlack));
                        }

                        ivh.tvSum.setText("" + actualTaskItems.get(i).getCount());
                        // When both the actual count and the actual weight are 0 or less, both
                        // actual texts become "-" in black, overriding the colors set above, and
                        // hintView is hidden.
                        if (actualTaskItems.get(i).getActualCunt() <= 0 && actualTaskItems.get(i).getActualWeight() <= 0) {
                            ivh.hintView.setVisibility(View.GONE);
                            ivh.actualtvSum.setText("-");
                            ivh.actualtvKg.setText("-");
                            ivh.actualtvKg.setTextColor(mContext.getResources().getColor(R.color.appBlack));
                            ivh.actualtvSum.setTextColor(mContext.getResources().getColor(R.color.appBlack));
                        }
                        // In the same way, when the planned count and the planned weight are both
                        // 0 or less, the planned texts become "-" and aHintView is hidden.
                        if (actualTaskItems.get(i).getCount() <= 0 && actualTaskItems.get(i).getWeight() <= 0) {
                            ivh.tvSum.setText("-");
                            ivh.aHintView.setVisibility(View.GONE);
                            ivh.tvKg.setText("-");
                            ivh.tvSum.setTextColor(mContext.getResources().getColor(R.color.appBlack));
                            ivh.tvKg.setTextColor(mContext.getResources().getColor(R.color.appBlack));
                        }

                        // Status 1 to 5 selects an emoji. Any other value leaves the image the new
                        // child's layout defines.
                        switch (actualTaskItems.get(i).getActualStatus()) {
                            case 1:
                                ivh.imgEmoji.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.emoji_small_good));
                                break;
                            case 2:
                                ivh.imgEmoji.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.emoji_small_normal));
                                break;
                            case 3:
                                ivh.imgEmoji.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.emoji_small_hard));
                                break;
                            case 4:
                                ivh.imgEmoji.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.emoji_small_teeth));
                                break;
                            case 5:
                                ivh.imgEmoji.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.emoji_small_failure));
                                break;
                        }
                        vh.groupLayout.addView(itemUn);
                }
            }
        } else {
            if (actualTaskItems != null && actualTaskItems.size() > 0) {
                for (int i = 0; i < actualTaskItems.size(); i++) {
                        // Duration and distance rows use their own layout and holder.
                        View itemUn = LayoutInflater.from(mContext).inflate(R.layout.contrast_item_yy_view, null);
                        YYViewHolder yyvh = new YYViewHolder(itemUn);
                        // The heart-rate views end up hidden in both branches. A non-zero actual
                        // value is still written to actualtvHard with a "bpm" suffix.
                        if (actualTaskItems.get(i).getActualHard() != 0) {
                            yyvh.actualtvHard.setVisibility(View.GONE);
                            yyvh.tvBpm.setVisibility(View.GONE);
                            yyvh.actualtvHard.setText(actualTaskItems.get(i).getActualHard() + "bpm");
                        } else {
                            yyvh.tvBpm.setVisibility(View.GONE);
                            yyvh.actualtvHard.setVisibility(View.GONE);
                        }

                        // The planned heart rate follows the same pattern: tvBpm is hidden whether
                        // or not getHard is 0.
                        if (actualTaskItems.get(i).getHard() != 0) {
                            yyvh.tvBpm.setVisibility(View.GONE);
                            yyvh.tvBpm.setText(actualTaskItems.get(i).getHard() + "bpm");
                            yyvh.tvBpm.setVisibility(View.GONE);
                        } else {
                            yyvh.tvBpm.setVisibility(View.GONE);
                        }

                        // Duration and distance are colored by comparing raw actual and planned
                        // values: red above, green below, black when equal.
                        if (actualTaskItems.get(i).getActualDuring() > actualTaskItems.get(i).getDuring()) {
                            yyvh.actualtvDuring.setTextColor(mContext.getResources().getColor(R.color.red_btn_bg_color));
                        } else if (actualTaskItems.get(i).getActualDuring() < actualTaskItems.get(i).getDuring()) {
                            yyvh.actualtvDuring.setTextColor(mContext.getResources().getColor(R.color.appGreen));
                        } else {
                            yyvh.actualtvDuring.setTextColor(mContext.getResources().getColor(R.color.appBlack));
                        }
                        if (actualTaskItems.get(i).getActualDistance() > actualTaskItems.get(i).getDistance()) {
                            yyvh.actualtvDistance.setTextColor(mContext.getResources().getColor(R.color.red_btn_bg_color));
                        } else if (actualTaskItems.get(i).getActualDistance() < actualTaskItems.get(i).getDistance()) {
                            yyvh.actualtvDistance.setTextColor(mContext.getResources().getColor(R.color.appGreen));
                        } else {
                            yyvh.actualtvDistance.setTextColor(mContext.getResources().getColor(R.color.appBlack));
                        }
                        // Durations are counted in seconds; getString turns 125 into "2m05s".
                        yyvh.actualtvDuring.setText(getString(actualTaskItems.get(i).getActualDuring()));
                        yyvh.tvDuring.setText(getString(actualTaskItems.get(i).getDuring()));

                        // The suffix depends on the action name, tested against distance, set and
                        // count in that order, and the first match wins.
                        if (useList(distanceActionNames, tutorTaskActions.get(position).getActionName())) {
                            yyvh.tvDistance.setText(actualTaskItems.get(i).getDistance() + "m");
                            yyvh.actualtvDistance.setText(actualTaskItems.get(i).getActualDistance() + "m");
                        } else if (useList(set, tutorTaskActions.get(position).getActionName())) {
                            yyvh.tvDistance.setText(actualTaskItems.get(i).getDistance() + "set");
                            yyvh.actualtvDistance.setText(actualTaskItems.get(i).getActualDistance() + "set");
                        } else if (useList(count, tutorTaskActions.get(position).getActionName())) {
                            yyvh.tvDistance.setText(actualTaskItems.get(i).getDistance() + "count");
                            yyvh.actualtvDistance.setText(actualTaskItems.get(i).getActualDistance() + "count");
                        }

                        switch (actualTaskItems.get(i).getActualStatus()) {
                            case 1:
                                yyvh.imgEmoji.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.emoji_small_good));
                                break;
                            case 2:
                                yyvh.imgEmoji.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.emoji_small_normal));
                                break;
                            case 3:
                                yyvh.imgEmoji.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.emoji_small_hard));
                                break;
                            case 4:
                                yyvh.imgEmoji.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.emoji_small_teeth));
                                break;
                            case 5:
                                yyvh.imgEmoji.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.emoji_small_failure));
                                break;
                        }
                        // The child is added before the dash rules below run. Those rules still
                        // change what is shown, because they edit the same view objects.
                        vh.groupLayout.addView(itemUn);
                        // Each of the four values is checked on its own, and one that is 0 or less
                        // becomes "-" in black, replacing the text and color set above.
                        if (actualTaskItems.get(i).getActualDuring() <= 0) {
                            yyvh.actualtvDuring.setText("-");
                            yyvh.actualtvDuring.setTextColor(mContext.getResources().getColor(R.color.appBlack));
                        }
                        if (actualTaskItems.get(i).getActualDistance() <= 0) {
                            yyvh.actualtvDistance.setText("-");
                            yyvh.actualtvDistance.setTextColor(mContext.getResources().getColor(R.color.appBlack));
                        }
                        if (actualTaskItems.get(i).getDuring() <= 0) {
                            yyvh.tvDuring.setText("-");
                            yyvh.tvDuring.setTextColor(mContext.getResources().getColor(R.color.appBlack));
                        }
                        if (actualTaskItems.get(i).getDistance() <= 0) {
                            yyvh.tvDistance.setText("-");
                            yyvh.tvDistance.setTextColor(mContext.getResources().getColor(R.color.appBlack));
                        }
                }
            }
        }
        // The same outer view is returned whether it was reused or newly inflated.
        return convertView;
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, leaving out leading units that
     * are zero. Worked values: 0 gives "00s", 7 gives "7s", 65 gives "1m05s", 3605 gives
     * "1h00m05s" and 3725 gives "1h02m05s". Integer division truncates toward zero, so -5 gives
     * "-5s".
     */
    @NonNull
    private String getString(int time) {
        String str;

        int hour = time / 3600;
        // Minutes and seconds come from the remainder after whole hours; for 3725 the remainder is
        // 125, so minute is 2 and second is 5.
        int minute = (time - hour * 3600) / 60;
        int second = (time - hour * 3600) % 60;

        String hourStr, minuteStr, secondStr;
        if (hour == 0) {
            hourStr = "";
        } else {
            hourStr = hour + "h";
        }

        if (minute == 0) {
            minuteStr = "";
            // When hours are present, a zero minute is kept as "00m", so 3600 reads "1h00m00s".
            if (hour != 0) {
                minuteStr = "00m";
            }
        } else {
            minuteStr = minute + "m";
            // Minutes get a leading zero only after an hour part, so 3660 reads "1h01m00s" while
            // 60 reads "1m00s".
            if (hour != 0) {
                if (minute < 10) {
                    minuteStr = "0" + minute + "m";
                } else {
                    minuteStr = minute + "m";
                }
            }
        }

        // Zero seconds always print as "00s", even with nothing in front of them, so 120 gives
        // "2m00s".
        if (second == 0) {
            secondStr = "00s";
        } else {
            if (second < 10) {
                // Single-digit seconds get a leading zero only when an hour or minute part comes
                // before them.
                if (hour == 0 && minute == 0) {
                    secondStr = second + "s";
                } else {
                    secondStr = "0" + second + "s";
                }
            } else {
                secondStr = second + "s";
            }
        }
        str = hourStr + minuteStr + secondStr;
        return str;
    }

    /**
     * Holder for the outer row, stored as the row's tag so that a recycled row skips the id
     * lookups; ButterKnife.bind fills its fields.
     */
    static
    class ViewHolder {
        @BindView(R.id.action_type)
        TextView actionType;
        @BindView(R.id.group_layout)
        LinearLayout groupLayout;
        @BindView(R.id.body_title)
        TextView bodyTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for one weight and repetition child; a new one is made for each child and is not kept
     * after getView returns.
     */
    static
    class ItemViewHolder {
        @BindView(R.id.actualtv_kg)
        TextView actualtvKg;
        @BindView(R.id.actualtv_sum)
        TextView actualtvSum;
        @BindView(R.id.tv_kg)
        TextView tvKg;
        @BindView(R.id.tv_sum)
        TextView tvSum;
        @BindView(R.id.img_emg)
        ImageView imgEmoji;
        @BindView(R.id.a_hint_view)
        TextView aHintView;
        @BindView(R.id.hint_view)
        TextView hintView;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for one duration and distance child. Its tvBpm field is filled from the view with id
     * tv_hard.
     */
    static
    class YYViewHolder {
        @BindView(R.id.actualtv_distance)
        TextView actualtvDistance;
        @BindView(R.id.actualtv_during)
        TextView actualtvDuring;
        @BindView(R.id.actualtv_hard)
        TextView actualtvHard;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_during)
        TextView tvDuring;
        @BindView(R.id.tv_hard)
        TextView tvBpm;
        @BindView(R.id.img_emoji)
        ImageView imgEmoji;

        YYViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
