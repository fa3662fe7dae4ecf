/*
 * Backs a two-section action list. Section 0 holds user-defined actions and section 1 holds preset
 * ones, split from a single source list by whether the user id equals "-1". The split is rebuilt
 * in notifyDataSetChanged, so the add, rename and delete flows first write through the DAO, then
 * change or reload mActions, then notify. Rows show a selected mark from the app-wide selection
 * list and a previously-chosen mark from the passed id list. Custom rows also get a popup menu for
 * renaming and deleting. After any change, the picker's tracked views are reset and its list is
 * emptied.
 */
package com.zallerix.vi.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zallerix.vi.R;
import com.zallerix.vi.base.SectionedBaseAdapter;
import com.zallerix.vi.bean.SeletedSectionPositionBean;
import com.zallerix.vi.dao.Action;
import com.zallerix.vi.dao.ActionDao;
import com.zallerix.vi.dao.DaoSession;
import com.zallerix.vi.dao.Exercise;
import com.zallerix.vi.dao.ExerciseDao;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.views.InputDialog;
import com.zallerix.vi.views.TrainPlanActionPicker;

import java.util.ArrayList;
import java.util.List;

public class TrainPlanChoseActionAdapter extends SectionedBaseAdapter {
    /**
     * Source list for both sections. Only the two derived lists below are read when drawing rows,
     * so any change here must be followed by notifyDataSetChanged.
     */
    private List<Action> mActions;
    private Context mContext;
    /**
     * Set through setCheckedPosition. A new custom action is stored with this value plus one, so
     * position 0 becomes 1.
     */
    private int leftChosePosition = 0;

    private TrainPlanActionPicker actionPicker;
    /**
     * Section 0 rows. The list object is cleared and refilled rather than replaced, so references
     * handed out by getS0 stay current.
     */
    List<Action> customActions = new ArrayList<>();
    /**
     * Section 1 rows: actions whose user id is exactly "-1".
     */
    List<Action> presetActions = new ArrayList<>();
    /**
     * Ids of previously chosen actions. A row whose action id is in this list shows lastChoseHint.
     */
    List<Long> mChoseActionList;

    public List<Action> getmActions() {
        return mActions;
    }

    public TrainPlanChoseActionAdapter(Context context, List<Action> Actions, TrainPlanActionPicker actionPicker, List<Long> chosedActionList) {
        mActions = Actions;
        mContext = context;
        mChoseActionList = chosedActionList;
        this.actionPicker = actionPicker;
        // Same partition as notifyDataSetChanged. Every action needs a non-null user id, since
        // equals is called on it.
        for (int i = 0; i < mActions.size(); i++) {
            if (!mActions.get(i).getUserId().equals("-1")) {
                customActions.add(mActions.get(i));//自定义动作
            } else {
                presetActions.add(mActions.get(i));//常规动作
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing before refilling keeps each action from being counted twice when notify is
        // called repeatedly.
        customActions.clear();
        presetActions.clear();
        for (int i = 0; i < mActions.size(); i++) {
            if (!mActions.get(i).getUserId().equals("-1")) {
                customActions.add(mActions.get(i));//自定义动作
            } else {
                presetActions.add(mActions.get(i));//常规动作
            }
        }
        // The base adapter is only told to redraw after both section lists match mActions.
        super.notifyDataSetChanged();
    }

    /**
     * Indexes mActions by position alone; the section lists are not consulted.
     */
    @Override
    public Object getItem(int section, int position) {
        return mActions.get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        return position;
    }

    @Override
    public int getSectionCount() {
        // Fixed at two sections, even when one of them is empty.
        return 2;
    }

    @Override
    public int getCountForSection(int section) {

        // Any section other than 0 is counted as the preset list.
        return section == 0 ? customActions.size() : presetActions.size();
    }

    public List<Action> getS0() {
        return customActions;
    }

    public List<Action> getS1() {
        return presetActions;
    }

    @Override
    public View getItemView(int section, final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_second_normal_actionlist, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        /**首先是选择逻辑**/
        vh.choseHInt.setVisibility(View.GONE);
        // The selection list is app-wide, so marks stay in step with other screens. A row is
        // marked when any entry matches both its section and its position.
        List<SeletedSectionPositionBean> sspblist = MyApplication.getAppInstance().getSspblist();
        if (sspblist != null && sspblist.size() > 0) {
            for (int i = 0; i < sspblist.size(); i++) {
                if (sspblist.get(i).getSection() == section && sspblist.get(i).getPosition() == position) {
                    vh.choseHInt.setVisibility(View.VISIBLE);
                    vh.recordingMore.setVisibility(View.GONE);
                } else if (section == 0) {
                    vh.recordingMore.setVisibility(View.VISIBLE);
                }
            }
        }
        // This step decides recordingMore by section alone and overrides whatever the loop above
        // set: visible for custom rows, gone for preset rows.
        if (section == 0) {
            vh.recordingMore.setVisibility(View.VISIBLE);
        } else {
            vh.recordingMore.setVisibility(View.GONE);
        }
        /**显示上次选择的动作**/
        if (section == 0) {
            // position indexes the section's own list, so custom rows read customActions and
            // preset rows read presetActions.
            if (mChoseActionList.contains(customActions.get(position).getId())) {
                vh.lastChoseHint.setVisibility(View.VISIBLE);
            } else {
                vh.lastChoseHint.setVisibility(View.GONE);
            }
            // The type tag ("1" custom, "2" preset) is read back by the refresh loops after an
            // edit, delete or add to decide whether recordingMore reappears on views the picker
            // tracks.
            convertView.setTag(R.id.cactionType, "1");
            vh.tvAciontName.setText("" + customActions.get(position).getName());
            // A new listener is attached on every bind, so the popup always targets the action
            // currently shown in this recycled row.
            vh.recordingMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPop(v, customActions.get(position));
                }
            });
        } else {
            if (mChoseActionList.contains(presetActions.get(position).getId())) {
                vh.lastChoseHint.setVisibility(View.VISIBLE);
            } else {
                vh.lastChoseHint.setVisibility(View.GONE);
            }
            convertView.setTag(R.id.cactionType, "2");
            vh.tvAciontName.setText("" + presetActions.get(position).getName());
            vh.recordingMore.setVisibility(View.GONE);//对于常规动作 不做长按删除更多操作
        }
        return convertView;
    }

    /**
     * Opens the rename/delete menu for one custom action below the tapped icon and dims the host
     * window until the menu closes.
     */
    private void showPop(final View v, final Action ac) {//show pop更多
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_edit_action, null);
        // The last argument makes the popup focusable, so it receives key and input events while
        // shown.
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        contentView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//编辑自定义动作
                pop.dismiss();
                final DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                final ActionDao actionDao = daoSession.getActionDao();
                // The dialog only opens if the action still exists in the database. Its stored
                // name becomes the default text in the input field.
                List<Action> actions = actionDao.queryBuilder()
                        .where(ActionDao.Properties.Id.eq(ac.getId()))
                        .build()
                        .list();
                if (actions != null && actions.size() > 0) {
                    new InputDialog.Builder(mContext)
                            .setTitle("自定义动作")
                            .setInputMaxWords(12)
                            .setInputDefaultText(actions.get(0).getName())
                            .setInputHint("动作名")
                            .setPositiveButton("确定", new InputDialog.ButtonActionListener() {
                                @Override
                                public void onClick(CharSequence inputText) {
                                    // Empty input is rejected with a toast and nothing is saved.
                                    if (inputText == null || TextUtils.isEmpty(inputText) || inputText.equals("")) {
                                        Toast.makeText(mContext, "请输入动作名", Toast.LENGTH_LONG).show();
                                    } else if (inputText.length() > 12) {
                                        Toast.makeText(mContext, "动作名过长,请保持在12个汉字以内", Toast.LENGTH_LONG).show();
                                    } else {
                                        final DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                                        ActionDao actionDao = daoSession.getActionDao();
                                        // The in-memory action is renamed and written back.
                                        // Because mActions holds this same object, the list shows
                                        // the new name after notify without a reload.
                                        ac.setName(inputText.toString());
                                        actionDao.update(ac);

                                        // Each exercise that refers to this action keeps its own
                                        // copy of the name, so every matching row is updated to
                                        // stay consistent with the action.
                                        List<Exercise> exercises = daoSession.getExerciseDao().queryBuilder().where(ExerciseDao.Properties.ActionId.eq(ac.getId())).list();
                                        for (int i = 0; i < exercises.size(); i++) {
                                            exercises.get(i).setActionName(ac.getName());//同步方案动作名
                                            daoSession.getExerciseDao().update(exercises.get(i));
                                        }
                                        notifyDataSetChanged();
                                        if (actionPicker != null) {//刷新动作选择页面动作
                                            List<View> imageViewList = actionPicker.getImageViewList();
                                            // Walks backwards so that removing index i never
                                            // shifts the entries still to be visited. Each tracked
                                            // view loses its chosen mark and gets recordingMore
                                            // back according to its type tag. Every entry is
                                            // removed, so the picker's list ends empty.
                                            for (int i = imageViewList.size() - 1; i >= 0; i--) {//一种是选中状态 一种是删除模块状态
                                                if (imageViewList.get(i) != null) {
                                                    imageViewList.get(i).findViewById(R.id.chose_hint).setVisibility(View.GONE);
                                                    if (imageViewList.get(i).getTag(R.id.cactionType).equals("1")) {
                                                        imageViewList.get(i).findViewById(R.id.recording_more).setVisibility(View.VISIBLE);
                                                    } else {//2 常规动作 不显示更多
                                                        imageViewList.get(i).findViewById(R.id.recording_more).setVisibility(View.GONE);
                                                    }
                                                }
                                                // Null entries are skipped for the visibility reset
                                                // but are still removed.
                                                imageViewList.remove(i);
                                            }
                                        }
                                    }
                                }
                            })
                            .setNegativeButton("取消", new InputDialog.ButtonActionListener() {
                                @Override
                                public void onClick(CharSequence inputText) {

                                }
                            })
                            .setOnCancelListener(new InputDialog.OnCancelListener() {
                                @Override
                                public void onCancel(CharSequence inputText) {

                                }
                            })
                            .show();
                }
            }
        });
        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//删除自定义动作
                pop.dismiss();
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("确认删除?")
                        .setContentText(ac.getName())
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                final DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                                ActionDao actionDao = daoSession.getActionDao();
                                actionDao.delete(ac);
                                // Reloads the source list with all actions of the deleted one's
                                // type. customActions still holds the pre-delete rows at this
                                // point, and this popup is only opened from a custom row, so index
                                // 0 exists. notify then regroups the reloaded list.
                                mActions = actionDao.queryBuilder().where(ActionDao.Properties.Type.eq(customActions.get(0).getType())).build().list();
                                notifyDataSetChanged();

                                if (actionPicker != null) {//刷新动作选择页面动作
                                    List<View> imageViewList = actionPicker.getImageViewList();
                                    for (int i = imageViewList.size() - 1; i >= 0; i--) {//一种是选中状态 一种是删除模块状态
                                        if (imageViewList.get(i) != null) {
                                            imageViewList.get(i).findViewById(R.id.chose_hint).setVisibility(View.GONE);
                                            if (imageViewList.get(i).getTag(R.id.cactionType).equals("1")) {
                                                imageViewList.get(i).findViewById(R.id.recording_more).setVisibility(View.VISIBLE);
                                            } else {//2 常规动作 不显示更多
                                                imageViewList.get(i).findViewById(R.id.recording_more).setVisibility(View.GONE);
                                            }
                                        }
                                        imageViewList.remove(i);
                                    }
                                }

                                sDialog.dismiss();
                            }
                        }).show();
            }
        });
        // The interceptor only logs and returns false, so touches still reach the popup's own
        // handling and a tap outside dismisses it.
        pop.setTouchable(true);
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("popdemo", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);

        // A background is set (even one with no bitmap) so that outside-touch dismissal works.
        pop.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // Dims the host window to half opacity while the menu is open. The dismiss listener below
        // restores it to 1.
        setBackgroundAlpha(0.5f);  //设置屏幕透明度
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The dismiss listener is attached right after showing. It must stay attached, or the
        // window would remain dimmed after the menu closes.
        pop.showAsDropDown(v);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override

            // 在dismiss中恢复透明度

            public void onDismiss() {

                setBackgroundAlpha(1f);

            }

        });
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        ViewHolderHead vhh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_second_add_actionlist, null);
            vhh = new ViewHolderHead(convertView);
            convertView.setTag(vhh);
        } else {
            vhh = (ViewHolderHead) convertView.getTag();
        }
        // Only the custom section's header offers adding. Its click builds a new action, saves it,
        // appends it to mActions, and notify regroups it into a section by its user id.
        if (section == 0) {
            vhh.btAddCustomAction.setVisibility(View.VISIBLE);
            vhh.tvSecionName.setText("自定义动作");
            vhh.btAddCustomAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new InputDialog.Builder(mContext)
                            .setTitle("自定义动作")
                            .setInputMaxWords(12)
                            .setInputHint("动作名")
                            .setPositiveButton("确定", new InputDialog.ButtonActionListener() {
                                @Override
                                public void onClick(CharSequence inputText) {
                                    if (inputText == null || TextUtils.isEmpty(inputText) || inputText.equals("")) {
                                        Toast.makeText(mContext, "请输入动作名", Toast.LENGTH_LONG).show();
                                    } else if (inputText.length() > 12) {
                                        Toast.makeText(mContext, "动作名过长,请保持在12个汉字以内", Toast.LENGTH_LONG).show();
                                    } else {
                                        final DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                                        ActionDao actionDao = daoSession.getActionDao();
                                        if (MyApplication.getAppInstance().getBodyName() != null && !MyApplication.getAppInstance().getBodyName().equals("")) {
                                            // Both branches create the same action; they differ
                                            // only in the last field, which takes the app's body
                                            // name when that name is non-empty and "" otherwise.
                                            Action action = new Action(null, System.currentTimeMillis(), "0", inputText.toString(), "", leftChosePosition + 1, ACache.getUserId(mContext), "1", 1, MyApplication.getAppInstance().getBodyName());
                                            actionDao.insert(action);
                                            // The action is appended without a reload, so it
                                            // appears at the end of its section once notify
                                            // regroups.
                                            mActions.add(action);
                                        } else {
                                            Action action = new Action(null, System.currentTimeMillis(), "0", inputText.toString(), "", leftChosePosition + 1, ACache.getUserId(mContext), "1", 1, "");
                                            actionDao.insert(action);
                                            mActions.add(action);

                                        }
                                        notifyDataSetChanged();
                                        if (actionPicker != null) {//刷新动作选择页面动作
                                            List<View> imageViewList = actionPicker.getImageViewList();
                                            for (int i = imageViewList.size() - 1; i >= 0; i--) {//一种是选中状态 一种是删除模块状态
                                                if (imageViewList.get(i) != null) {
                                                    imageViewList.get(i).findViewById(R.id.chose_hint).setVisibility(View.GONE);
                                                    if (imageViewList.get(i).getTag(R.id.cactionType).equals("1")) {
                                                        imageViewList.get(i).findViewById(R.id.recording_more).setVisibility(View.VISIBLE);
                                                    } else {//2 常规动作 不显示更多
                                                        imageViewList.get(i).findViewById(R.id.recording_more).setVisibility(View.GONE);
                                                    }
                                                }
                                                imageViewList.remove(i);
                                            }
                                        }
                                    }
                                }
                            })
                            .setNegativeButton("取消", new InputDialog.ButtonActionListener() {
                                @Override
                                public void onClick(CharSequence inputText) {

                                }
                            })
                            .setOnCancelListener(new InputDialog.OnCancelListener() {
                                @Override
                                public void onCancel(CharSequence inputText) {

                                }
                            })
                            .show();
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so both headers keep the same
            // layout.
            vhh.btAddCustomAction.setVisibility(View.INVISIBLE);
            vhh.tvSecionName.setText("常规动作");
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_aciont_name)
        TextView tvAciontName;
        @BindView(R.id.recording_more)
        ImageView recordingMore;
        @BindView(R.id.chose_hint)
        ImageView choseHInt;
        @BindView(R.id.last_chose_hint)
        ImageView lastChoseHint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the source list and regroups both sections immediately.
     */
    public void setData(List<Action> Actions) {
        mActions = Actions;
        notifyDataSetChanged();
    }

    public void setCheckedPosition(int position) {
        leftChosePosition = position;
    }

    static class ViewHolderHead {
        @BindView(R.id.tv_secion_name)
        TextView tvSecionName;
        @BindView(R.id.bt_add_custom_action)
        TextView btAddCustomAction;

        ViewHolderHead(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度 0.0-1.0
     */

    public void setBackgroundAlpha(float bgAlpha) {
        // Casts the adapter's context to Activity, so the adapter must be created with an Activity
        // context or this throws ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);

    }

}
