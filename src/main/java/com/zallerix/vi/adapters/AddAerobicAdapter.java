/*
 * Shows workout actions in a two-section list, with user-created actions in section 0 and preset
 * actions in section 1, and lets the user add, rename or delete the user-created ones. The
 * constructor and notifyDataSetChanged split the shared mActions list into customActions and
 * presetActions by userId. Every count, row and click reads those two sublists, so a change to
 * mActions shows only after notifyDataSetChanged runs. Add, rename and delete write through the
 * DAO session held by MyApplication and then refresh. Rows also mark actions whose id is in
 * mChoseActionList and section/position pairs recorded in the application's selected list.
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
import com.zallerix.vi.bean.ViewPositionBean;
import com.zallerix.vi.dao.Action;
import com.zallerix.vi.dao.ActionDao;
import com.zallerix.vi.dao.DaoSession;
import com.zallerix.vi.dao.Exercise;
import com.zallerix.vi.dao.ExerciseDao;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.views.InputDialog;

import java.util.ArrayList;
import java.util.List;

public class AddAerobicAdapter extends SectionedBaseAdapter {
    private Context mContext;
    /**
     * This list is shared with the caller until a delete replaces it with a fresh query result.
     * Both sublists hold the same Action objects, not copies.
     */
    private List<Action> mActions;
    /**
     * Holds the actions whose userId is anything other than "-1". They are shown as section 0.
     */
    List<Action> customActions = new ArrayList<>();
    private int unitType=1;
    /**
     * Holds the actions whose userId equals "-1". They are shown as section 1.
     */
    List<Action> presetActions = new ArrayList<>();
    /**
     * Ids of actions that get the lastChoseHint mark. The list is kept by reference, so the
     * caller's later changes show on the next redraw.
     */
    List<Long> mChoseActionList;
    private List<ViewPositionBean> viewPositions = new ArrayList<>();

    /**
     * 构造
     */
    public AddAerobicAdapter(Context context, List<Action> list,List<Long> mChoseActionList) {
        this.mContext = context;
        this.mActions = list;
        this.mChoseActionList=mChoseActionList;
        // The partition rule is that a userId equal to "-1" goes to the presets and any other
        // value goes to the custom list. Every userId must be non-null, because equals is called
        // on it.
        for (int i=0;i<mActions.size();i++){
            if(!mActions.get(i).getUserId().equals("-1")){
                customActions.add(mActions.get(i));
            }else{
                presetActions.add(mActions.get(i));
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The sublists are cleared and rebuilt from mActions before the base refresh, so the
        // positions later passed to getItemView index the current partition.
        customActions.clear();
        presetActions.clear();
        for (int i=0;i<mActions.size();i++){
            if(!mActions.get(i).getUserId().equals("-1")){
                    customActions.add(mActions.get(i));
            }else{
               presetActions.add(mActions.get(i));
            }
        }
        super.notifyDataSetChanged();
    }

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
        // There are always exactly two sections: 0 for custom actions and 1 for preset actions.
        return 2;
    }

    @Override
    public int getCountForSection(int section) {
        // Any section number other than 0 is treated as the preset section.
        return  section ==0 ? customActions.size(): presetActions.size();
    }
    /**
     * Returns the live custom sublist. notifyDataSetChanged rebuilds it in place, so a caller
     * holding it sees the new contents.
     */
    public List<Action> getS0(){
        return customActions;
    }
    public List<Action> getS1(){
        return presetActions;
    }
    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // Rows are recycled together with their ViewHolder tag, so every visibility below is set
        // on each bind rather than left over from the action the view showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_first_actionlist, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // choseHint starts hidden and is shown only when the application's selected list holds
        // this exact section and position pair. For example, an entry (0, 2) marks the third
        // custom row.
        vh.choseHint.setVisibility(View.GONE);
        List<SeletedSectionPositionBean> sspblist= MyApplication.getAppInstance().getSspblist();
        if(sspblist!=null&&sspblist.size()>0){
            for (int i=0;i<sspblist.size();i++){
                if(sspblist.get(i).getSection()==section&&sspblist.get(i).getPosition()==position){
                    vh.choseHint.setVisibility(View.VISIBLE);
                    vh.recordingMore.setVisibility(View.GONE);
                }else{
                    if(section==0){
                        vh.recordingMore.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // This check runs after the loop, so recordingMore ends up visible on every custom row and
        // hidden on every preset row, whatever the loop set.
        if(section==0){
            vh.recordingMore.setVisibility(View.VISIBLE);
        }else{
            vh.recordingMore.setVisibility(View.GONE);
        }

        if(section==0){
            // The id is a Long and contains compares with equals, so the match is by value.
            if (mChoseActionList.contains(customActions.get(position).getId())){
                vh.lastChoseHint.setVisibility(View.VISIBLE);
            }else{
                vh.lastChoseHint.setVisibility(View.GONE);
            }
            // This keyed tag is separate from the ViewHolder tag and records the row kind, "1" for
            // custom and "2" for preset. Code that holds only the view can read it to tell the
            // row's section.
            convertView.setTag(R.id.cactionType,"1");
            vh.tvActionName.setText(""+customActions.get(position).getName());
            // A new listener replaces the old one on every bind, so a recycled row opens the menu
            // for its current action. The position is looked up in customActions at click time.
            vh.recordingMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPop(v,customActions.get(position));
                }
            });
        }else{
            if (mChoseActionList.contains(presetActions.get(position).getId())){
                vh.lastChoseHint.setVisibility(View.VISIBLE);
            }else{
                vh.lastChoseHint.setVisibility(View.GONE);
            }
            convertView.setTag(R.id.cactionType,"2");
            vh.tvActionName.setText(""+presetActions.get(position).getName());
            vh.recordingMore.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // Header rows reuse ChoseActionAdapter's head holder, and recycling works the same way as
        // for item rows. The button's visibility and the title are therefore set for every
        // section.
        final ChoseActionAdapter.ViewHolderHead vhh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_second_add_actionlist, null);
            vhh = new ChoseActionAdapter.ViewHolderHead(convertView);
            convertView.setTag(vhh);
        } else {
            vhh = (ChoseActionAdapter.ViewHolderHead) convertView.getTag();
        }
        if(section==0){
            vhh.btAddCustomAction.setVisibility(View.VISIBLE);
            vhh.tvSecionName.setText("自定义动作");
            vhh.btAddCustomAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens an input dialog with a word limit of 8 and a unit picker. The chosen
                    // unit is passed together with the text to the positive callback.
                    new InputDialog.Builder(mContext)
                            .setTitle("自定义动作")
                            .setInputMaxWords(8)
                            .setInputHint("动作名")
                            .setShowUnitGroup(true)
                            .setPositiveButton("确定", new InputDialog.UnitActionListener(){
                                @Override
                                public void onClick(CharSequence inputText, int unit) {
                                    // TextUtils.isEmpty already covers both null and zero length.
                                    // An empty name only shows a toast, and nothing is stored.
                                    if (TextUtils.isEmpty(inputText) || inputText.equals("")) {
                                        Toast.makeText(mContext, "请输入动作名", Toast.LENGTH_LONG).show();
                                    } else {
                                        // The length is counted in chars, so a 9-character name is
                                        // refused with a toast and nothing is inserted.
                                        if (inputText.length()>8){
                                            Toast.makeText(mContext,"动作名过长,请保持在8个汉字以内",Toast.LENGTH_LONG).show();
                                        }else{
                                            DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                                            ActionDao actionDao=daoSession.getActionDao();
                                            // The two branches differ only in the last constructor
                                            // argument. A missing or empty body name is stored as
                                            // an empty string; otherwise the current body name is
                                            // stored.
                                            if (MyApplication.getAppInstance().getBodyName()==null||MyApplication.getAppInstance().getBodyName().equals("")){
                                                // A null id is passed at creation. The current user
                                                // id from ACache becomes the userId, which decides
                                                // the section the action falls into on the next
                                                // partition.
                                                Action action=new Action(null,System.currentTimeMillis(),"0",inputText.toString(),"",-1, ACache.getUserId(mContext),"1",unit,"");
                                                actionDao.insert(action);
                                                // The new action is appended to mActions, not to
                                                // customActions, so it appears only after the
                                                // notifyDataSetChanged call below re-partitions the
                                                // list.
                                                mActions.add(action);
                                            }else{
                                                Action action=new Action(null,System.currentTimeMillis(),"0",inputText.toString(),"",-1, ACache.getUserId(mContext),"1",unit,MyApplication.getAppInstance().getBodyName());
                                                actionDao.insert(action);
                                                mActions.add(action);
                                            }
                                            notifyDataSetChanged();
                                        }
                                    }
                                }
                            }).setNegativeButton("取消", new InputDialog.ButtonActionListener(){
                                @Override
                                public void onClick(CharSequence inputText) {

                                }
                            })
                            .setOnCancelListener(new InputDialog.OnCancelListener(){
                                @Override
                                public void onCancel(CharSequence inputText) {

                                }
                            })
                            .show();
                }
            });
        }else{
            // INVISIBLE, rather than GONE, keeps the space the button takes in the header layout.
            vhh.btAddCustomAction.setVisibility(View.INVISIBLE);
            vhh.tvSecionName.setText("常规动作");
        }

        return convertView;
    }

    /**
     * Shows an edit/delete menu anchored below v for a single custom action. The window behind it
     * is dimmed to half alpha while the menu is open and restored when it is dismissed.
     */
    private void showPop(View v, final Action ac){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_edit_action,
                null);
        final PopupWindow pop = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();

                DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                ActionDao actionDao = daoSession.getActionDao();
                // The default name and unit come from a fresh query by id, not from ac. If no row
                // matches, no dialog opens.
                List<Action> list=actionDao.queryBuilder().where(ActionDao.Properties.Id.eq(ac.getId())).build().list();
                if (list!=null&&list.size()>0){
                    new InputDialog.Builder(mContext)
                            .setTitle("自定义动作")
                            .setInputMaxWords(8)
                            .setInputDefaultText(list.get(0).getName())
                            .setInputHint("动作名")
                            .setUint(list.get(0).getUnitType())
                            .setShowUnitGroup(true)
                            .setPositiveButton("确定", new InputDialog.UnitActionListener(){
                                @Override
                                public void onClick(CharSequence inputText, int unit) {
                                    if (TextUtils.isEmpty(inputText) || inputText.equals("")) {
                                        Toast.makeText(mContext, "请输入动作名", Toast.LENGTH_LONG).show();
                                    } else {
                                        if (inputText.length()>8){
                                            Toast.makeText(mContext,"动作名过长,请保持在8个汉字以内",Toast.LENGTH_LONG).show();
                                        }else{
                                            DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                                            ActionDao actionDao=daoSession.getActionDao();
                                            // The edit changes ac itself, which is the same object
                                            // held in mActions and customActions, so the refresh
                                            // shows the new name without a reload.
                                            ac.setName(inputText.toString());
                                            ac.setUnitType(unit);
                                            actionDao.update(ac);

                                            // Every stored exercise whose ActionId matches gets
                                            // its actionName and summary set to the new name, with
                                            // one update issued per exercise, so existing records
                                            // follow the rename.
                                            List<Exercise> exercises=daoSession.getExerciseDao().queryBuilder().where(ExerciseDao.Properties.ActionId.eq(ac.getId())).list();
                                            for (int i=0;i<exercises.size();i++){
                                                exercises.get(i).setActionName(ac.getName());
                                                exercises.get(i).setSummary(ac.getName());
                                                daoSession.getExerciseDao().update(exercises.get(i));
                                            }
                                            notifyDataSetChanged();
                                        }
                                    }
                                }
                            }).setNegativeButton("取消", new InputDialog.ButtonActionListener(){
                                @Override
                                public void onClick(CharSequence inputText) {

                                }
                            })
                            .setOnCancelListener(new InputDialog.OnCancelListener(){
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
            public void onClick(View v) {
                pop.dismiss();
                // A warning dialog asks to confirm the delete and shows the action's name; cancel
                // only closes the dialog.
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
                                actionDao.delete(ac);
                                // mActions is replaced by a query for all actions that share the
                                // type of the first custom action, so it no longer refers to the
                                // list passed to the constructor. customActions has not been
                                // rebuilt yet and still holds ac, so index 0 exists.
                                mActions=actionDao.queryBuilder().where(ActionDao.Properties.Type.eq(customActions.get(0).getType())).build().list();
                                notifyDataSetChanged();
                                sDialog.dismiss();
                            }

                        })

                        .show();
            }
        });
        pop.setTouchable(true);
        // The interceptor only logs and returns false, so touches still reach the popup normally.
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("PopupTouch", "onTouch : ");
                return false;
            }
        });
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // A background drawable, here one with no bitmap, is set because PopupWindow relies on it
        // to dismiss on outside touches and the back key on older platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // The dimming is applied before the popup is shown, and the dismiss listener below
        // restores full alpha whether the popup closes from a menu choice or from outside.
        setBackgroundAlpha(0.5f);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAsDropDown(v);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }
    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha)
    {
        // mContext must be an Activity, or this cast throws. The alpha applies to the whole
        // window: 0.5 dims it to half, and 1.0 restores it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Holds the row views bound by ButterKnife through the generated binding class. All five ids
     * must exist in the inflated item_first_actionlist layout.
     */
    static class ViewHolder {
        @BindView(R.id.view_chose_hint)
        View viewChoseHint;
        @BindView(R.id.tv_action_name)
        TextView tvActionName;
        @BindView(R.id.chose_hint)
        ImageView choseHint;
        @BindView(R.id.last_chose_hint)
        ImageView lastChoseHint;
        @BindView(R.id.recording_more)
        ImageView recordingMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
