/*
 * Shows actions in a two-section list: user-made actions (user id other than "-1") in section 0
 * and preset actions (user id "-1") in section 1. The constructor and notifyDataSetChanged split
 * the shared mActions list into s0 and s1, so a change to mActions shows only after
 * notifyDataSetChanged. The section 0 header opens a dialog that stores a new action locally, adds
 * it to mActions and posts it to the server, whose reply replaces the local id with the server id.
 * The more button on a section 0 row opens a popup to rename or delete that action, writing to the
 * database and re-splitting the list.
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

import com.google.gson.Gson;
import com.zallerix.vi.R;
import com.zallerix.vi.base.SectionedBaseAdapter;
import com.zallerix.vi.bean.SeletedSectionPositionBean;
import com.zallerix.vi.bean.ViewPositionBean;
import com.zallerix.vi.bean.saveActionBean;
import com.zallerix.vi.bean.updateActionBean;
import com.zallerix.vi.dao.Action;
import com.zallerix.vi.dao.ActionDao;
import com.zallerix.vi.dao.DaoSession;
import com.zallerix.vi.dao.Exercise;
import com.zallerix.vi.dao.ExerciseDao;
import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.views.InputDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UnAAdaPter extends SectionedBaseAdapter {
    /**
     * Rows of section 0; a position in section 0 indexes this list, which is rebuilt from mActions
     * on each refresh.
     */
    List<Action> s0 = new ArrayList<>();//自定义的动作
    private int unitType = 1;
    /**
     * Rows of section 1, rebuilt together with s0.
     */
    List<Action> s1=new ArrayList<>();//预设动作

    private List<ViewPositionBean> viewPositions=new ArrayList<>();
    private Context mContext;//弹出框用
    /**
     * Starts as the list handed to the constructor, and new actions are added to it; a delete
     * replaces it with a fresh query result, so it is then a different list object from the
     * caller's.
     */
    private List<Action> mActions;
    /**
     * mContext is used for inflating, toasts, dialogs and window dimming, so it must be an
     * Activity (see setBackgroundAlpha).
     */
    public UnAAdaPter(Context context, List<Action> mActions) {
        mContext=context;
        this.mActions=mActions;//此list有个全局的动作
        //根据用户id是-1或者其他来标记应该显示在上面还是下面,
        for (int a = 0; a < this.mActions.size(); a++) {
            if (!this.mActions.get(a).getUserId().equals("-1")) {
                s0.add(this.mActions.get(a));
            } else {
                s1.add(this.mActions.get(a));
            }

        }

    }





    /**
     * Both lists are cleared and refilled before super is called, so the base adapter reads
     * section sizes that match mActions when it redraws.
     */
    @Override
    public void notifyDataSetChanged() {
        s0.clear();
        s1.clear();
        for (int a = 0; a < mActions.size(); a++) {
            if (!mActions.get(a).getUserId().equals("-1")) {
                s0.add(mActions.get(a));
            } else {
                s1.add(mActions.get(a));
            }

        }
        super.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int section, int position) {
        // Section is not used: position is read against the full unsplit mActions, not against s0
        // or s1.
        return mActions.get(position);
    }
    @Override
    public long getItemId(int section, int position) {

        // The id is the position within its section, so rows in different sections can share an
        // id.
        return position;
    }

    @Override
    public int getSectionCount() {
        //自定义动作和常规动作两组
        return 2;
    }
    @Override
    public int getCountForSection(int section) {
        // Any section other than 0 is counted as section 1.
        if (section == 0){
            return s0.size();
        }else {
            return s1.size();
        }

    }

    /**
     * Returns the field itself, which each notifyDataSetChanged clears and refills.
     */
    public List<Action> getS0(){
        return s0;
    }

    public List<Action> getS1(){
        return s1;
    }
    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {

        final ViewHolder vh;
        // Recycled rows keep their holder in the view's default tag; new rows are inflated and
        // bound once.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_first_actionlist, null);
            vh=new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh=(ViewHolder)convertView.getTag();
        }
        // Reset first so a recycled row does not keep the check mark of the row it showed before.
        vh.choseHint.setVisibility(View.GONE);

        // The app-wide selection: only the row whose section and position both match shows the
        // check mark and hides the more button.
        SeletedSectionPositionBean sspb= MyApplication.getAppInstance().getSspb();//判断动作列表和选中动作列表
        if (sspb!=null){
            if (sspb.getSection()==section&&sspb.getPosition()==position){
                vh.choseHint.setVisibility(View.VISIBLE);
                vh.recordingMore.setVisibility(View.GONE);

            }else {
                // Section 1 rows are not touched here because the section 1 branch below hides
                // their more button in every case. With selection (0,2), row (0,2) shows the
                // check, row (0,3) shows more, and row (1,2) shows neither.
                if (section==0){
                    vh.recordingMore.setVisibility(View.VISIBLE);
                    vh.choseHint.setVisibility(View.GONE);
                }
            }
        }else {
            if (section==0){
                vh.recordingMore.setVisibility(View.VISIBLE);
            }else {
                vh.recordingMore.setVisibility(View.GONE);
            }
        }

        if (section == 0){
            // A keyed tag separate from the holder tag marks the row as custom ("1") or preset
            // ("2").
            convertView.setTag(R.id.cactionType,"1");
            vh.tvActionName.setText(s0.get(position).getName()+"");
            // Set on every bind so a recycled row's button uses its current position; s0 is read
            // at click time, so it takes whatever action sits at that index then.
            vh.recordingMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //弹出pop
                    showPop(view,s0.get(position));//自定义动作带文字底部单位等,需要可编辑修改
                }
            });
        }else {
            convertView.setTag(R.id.cactionType,"2");
            vh.tvActionName.setText(s1.get(position).getName()+"");
            vh.recordingMore.setVisibility(View.GONE);
        }
        return convertView;
    }
    @Override
    public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
        // Headers reuse the holder type of ChoseActionAdapter, so this layout must contain the
        // views that holder binds.
        ChoseActionAdapter.ViewHolderHead vhh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_second_add_actionlist, null);
            vhh=new ChoseActionAdapter.ViewHolderHead(convertView);
            convertView.setTag(vhh);
        } else {
            vhh=(ChoseActionAdapter.ViewHolderHead)convertView.getTag();
        }
        if (section==0){
            // Only the section 0 header offers adding; section 1 uses INVISIBLE, which keeps the
            // button's space in the layout.
            vhh.btAddCustomAction.setVisibility(View.VISIBLE);
            vhh.tvSecionName.setText("自定义动作");
            vhh.btAddCustomAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //dialog选择器
                    new InputDialog.Builder(mContext)
                            .setTitle("自定义动作")//标题
                            .setInputMaxWords(8)
                            .setInputHint("动作名")
                            .setShowUnitGroup(true)
                            .setPositiveButton("确定", new InputDialog.UnitActionListener() {
                                @Override
                                public void onClick(CharSequence inputText,int unit) {
                                    //确定按钮点击事件
                                    if (TextUtils.isEmpty(inputText)||inputText.equals("")){
                                        Toast.makeText(mContext, "请输入动作名", Toast.LENGTH_LONG).show();
                                    }else {
                                        // Besides the dialog's own limit, names over 8 characters
                                        // are rejected here: an 8-character name passes and a
                                        // 9-character one gets the toast.
                                        if (inputText.length()<=8){
                                            DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                                            ActionDao actionDao = daoSession.getActionDao();
                                            Action insertAction;
                                            // The two branches differ only in the last Action
                                            // argument: the current body name when one is set,
                                            // otherwise an empty string.
                                            if (MyApplication.getAppInstance().getBodyName()!=null&&!MyApplication.getAppInstance().getBodyName().equals("")){

                                                // A null id lets insert assign the row key, which is
                                                // then read back below through getId.
                                                insertAction=new Action(null, System.currentTimeMillis(), "0",
                                                        inputText.toString(), "", -1, ACache.getUserId(mContext), "1",unit,MyApplication.getAppInstance().getBodyName());
                                                MyApplication.getAppInstance().getDaoSession().getActionDao().insert(insertAction);
                                                mActions.add(insertAction);
                                            }else {
                                                insertAction=new Action(null, System.currentTimeMillis(), "0",
                                                        inputText.toString(), "", -1, ACache.getUserId(mContext), "1",unit,"");
                                                MyApplication.getAppInstance().getDaoSession().getActionDao().insert(insertAction);
                                                mActions.add(insertAction);
                                            }


                                            // The local id is passed as both the first and third
                                            // argument, and the server reply later returns it as
                                            // localId.
                                            updateActionBean actionBean = new updateActionBean(insertAction.getId()+"", insertAction.getName(), insertAction.getId()+"", insertAction.getType()+"");
                                            ArrayList<updateActionBean> updateActionBens=new ArrayList<>();
                                            updateActionBens.add(actionBean);

                                            Gson gs=new Gson();
                                            // The form post carries a one-element JSON array made
                                            // by Gson from the new action.
                                            OkHttpUtils.post()
                                                    .url(AppConstants.SAVE_ACTION)
                                                    .addParams("from","Android")
                                                    .addParams("token", ACache.getToken(mContext))
                                                    .addParams("actionJsonArray", gs.toJson(updateActionBens))
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        // On failure nothing happens, so the action stays
                                                        // only in the local database under its local id.
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            Toast.makeText(mContext,"保存成功",Toast.LENGTH_SHORT).show();

                                                            Gson gs=new Gson();
                                                            // An empty or unparsable reply ends here, leaving
                                                            // the local id in place.
                                                            saveActionBean saveActionBean = gs.fromJson(response, saveActionBean.class);
                                                            if (saveActionBean == null || saveActionBean.getData() == null || saveActionBean.getData().size() == 0)
                                                                return;
                                                            // Finds the row by the localId in the reply's first
                                                            // entry, sets its id to the server's id and calls
                                                            // update.
                                                            List<Action> list = MyApplication.getAppInstance().getDaoSession().getActionDao().queryBuilder().where(ActionDao.Properties.Id.eq(Long.valueOf(saveActionBean.getData().get(0).getLocalId()))).build().list();
                                                            if (list.size()>0){
                                                                Action action = list.get(0);
                                                                action.setId(saveActionBean.getData().get(0).getId());
                                                                MyApplication.getAppInstance().getDaoSession().getActionDao().update(action);
                                                            }

                                                        }
                                                    });
                                            // Runs right after the request is handed to execute,
                                            // re-splitting mActions so the new action appears in
                                            // the section its user id puts it in.
                                            notifyDataSetChanged();
                                        }else {
                                            Toast.makeText(mContext, "动作名过长,请保持在8个汉字以内", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                }
                            })
                            .setNegativeButton("取消", new InputDialog.ButtonActionListener() {
                                @Override
                                public void onClick(CharSequence inputText) {
                                    //取消按钮点击事件
                                }
                            })
                            .setOnCancelListener(new InputDialog.OnCancelListener() {
                                @Override
                                public void onCancel(CharSequence inputText) {
                                    //点击取消或者dialog外侧触发cancel事件
                                }
                            })
                            .show();







                }
            });
        }else {
            vhh.btAddCustomAction.setVisibility(View.INVISIBLE);
            vhh.tvSecionName.setText("常规动作");
        }

        return convertView;
    }

    /**
     * 自定义动作点击更多按钮出现的编辑窗口
     * @param v
     */
    private void showPop(View v, final Action ac) {
        // A new popup is built on each click; the true argument makes it focusable.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_edit_action, null);
        final PopupWindow pop = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        contentView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pop.dismiss();

                DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                ActionDao actionDao = daoSession.getActionDao();
                // The action is read again from the database by id so the dialog starts from the
                // stored name and unit; if no row matches, no dialog opens.
                List<Action> actions = actionDao.queryBuilder().where(ActionDao.Properties.Id.eq(ac.getId())).build().list();
                if (actions!=null&&actions.size()>0){
                    //dialog选择器
                    new InputDialog.Builder(mContext)
                            .setTitle("自定义动作")//标题
                            .setInputMaxWords(8)
                            .setInputDefaultText(actions.get(0).getName())
                            .setInputHint("动作名")
                            .setUint(actions.get(0).getUnitType())
                            .setShowUnitGroup(true)
                            .setPositiveButton("确定", new InputDialog.UnitActionListener() {
                                @Override
                                public void onClick(CharSequence inputText,int unit) {
                                    //确定按钮点击事件
                                    if (TextUtils.isEmpty(inputText)||inputText.equals("")){
                                        Toast.makeText(mContext, "请输入动作名", Toast.LENGTH_LONG).show();
                                    }else {
                                        if (inputText.length()<=8){
                                            DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                                            ActionDao actionDao = daoSession.getActionDao();
                                            // ac is the same object as the entry in s0 and
                                            // mActions, so editing it here also changes what the
                                            // list shows after the refresh.
                                            ac.setName(inputText.toString());
                                            ac.setUnitType(unit);
                                            actionDao.update(ac);

                                            //同时更改动作库练习记录中的命名
                                            List<Exercise> exercises = daoSession.getExerciseDao().queryBuilder().where(ExerciseDao.Properties.ActionId.eq(ac.getId())).list();
                                            for (int a=0;a<exercises.size();a++){
                                                exercises.get(a).setActionName(ac.getName());
                                                exercises.get(a).setSummary(ac.getName());
                                                daoSession.getExerciseDao().update(exercises.get(a));
                                            }


                                            notifyDataSetChanged();

                                        }else {
                                            Toast.makeText(mContext, "动作名过长,请保持在8个汉字以内", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                }
                            })
                            .setNegativeButton("取消", new InputDialog.ButtonActionListener() {
                                @Override
                                public void onClick(CharSequence inputText) {
                                    //取消按钮点击事件
                                }
                            })
                            .setOnCancelListener(new InputDialog.OnCancelListener() {
                                @Override
                                public void onCancel(CharSequence inputText) {
                                    //点击取消或者dialog外侧触发cancel事件
                                }
                            })
                            .show();


                }

            }
        });


        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                                DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                                ActionDao actionDao = daoSession.getActionDao();
                                // s0 still holds the deleted action until notifyDataSetChanged, so
                                // s0.get(0) exists here. mActions becomes every stored action
                                // whose type equals that of the first section 0 action, and the
                                // refresh then re-splits it.
                                actionDao.delete(ac);
                                mActions = actionDao.queryBuilder().where(ActionDao.Properties.Type.eq(s0.get(0).getType())).build().list();
                                notifyDataSetChanged();
                                sDialog.dismiss();
                            }
                        })
                        .show();

            }
        });

        pop.setTouchable(true);
        // Returning false lets the touch reach the popup, so a tap outside still dismisses it.
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("PopTouch", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        pop.setFocusable(true);//能否点击,否的话外面可点击
        pop.setOutsideTouchable(true);
        // A background drawable, even one wrapping no bitmap, is set together with
        // outsideTouchable so an outside tap closes the popup.
        pop.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // 设置好参数之后再show
        setBackgroundAlpha(0.5f);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);//输入法弹出
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored under the more button that was clicked.
        pop.showAsDropDown(v);
        // Registered after show; the listener still runs on any later dismiss, whether from edit,
        // delete or an outside tap.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });


    }

    //主要是将背景做成half_transparent;然后当popupwindow消失的时候，再设置回来.
    public void setBackgroundAlpha(float bgAlpha) {
        // Casts mContext to Activity, so building the adapter with any other Context throws
        // ClassCastException here.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    /**
     * Fields are filled by ButterKnife.bind through UnAAdaPter$ViewHolder_ViewBinding, which looks
     * up the same ids.
     */
    static class ViewHolder{
        @BindView(R.id.view_chose_hint)
        View viewChoseHint;
        @BindView(R.id.tv_action_name)
        TextView tvActionName;
        @BindView(R.id.chose_hint)
        ImageView choseHint;
        @BindView(R.id.recording_more)
        ImageView recordingMore;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
