/*
 * Feeds a two-section list of actions: entries of mActions whose userId is not "-1" go to section
 * 0, all others to section 1, and rows are drawn from those two split lists. Section 0 rows carry
 * a more button that opens a popup to rename or delete the action in the local database through
 * the application's DAO session. The section 0 header adds a new action, stores it locally,
 * appends it to mActions and posts it to the server. After each change the adapter re-splits
 * mActions through notifyDataSetChanged, then resets the hint and more-button state of every row
 * view held by the ActionPicker and empties that picker's list.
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
import com.zallerix.vi.utils.LogUtil;
import com.zallerix.vi.views.ActionPicker;
import com.zallerix.vi.views.InputDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChoseActionAdapter extends SectionedBaseAdapter {

    /**
     * Passed into each action created from the section 0 header; stays 0 unless setBodyType is
     * called before the add button is used.
     */
    private int bodyType;
    /**
     * Source list that s0 and s1 are derived from; replaced by setData and by the delete handler,
     * and appended to by the add handler.
     */
    private List<Action> mActions;

    public List<Action> getmActions() {
        return mActions;
    }


    private Context mContext;
    private ActionPicker actionPicker;
    /**
     * Section 0 rows (userId other than "-1"); s1 holds the rest. Both list objects are kept for
     * the adapter's lifetime and only cleared and refilled, so lists returned by getS0 and getS1
     * follow every refresh.
     */
    List<Action> s0 = new ArrayList<>();
    List<Action> s1 = new ArrayList<>();


    /**
     * Splits the initial list once; an action whose getUserId returns null makes the equals call
     * throw here.
     */
    public ChoseActionAdapter(Context mContext, List<Action> Actions, ActionPicker actionPicker) {
        this.mActions = Actions;
        this.mContext = mContext;
        this.actionPicker = actionPicker;
        for (int i = 0; i < mActions.size(); i++) {
            if (!mActions.get(i).getUserId().equals("-1"))
                s0.add(mActions.get(i));
            else
                s1.add(mActions.get(i));

        }
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    /**
     * Re-splits mActions before the base class notifies observers, so getCountForSection and
     * getItemView already see the new split when the list redraws. Example: userIds "5", "-1", "7"
     * give s0 two rows and s1 one.
     */
    @Override
    public void notifyDataSetChanged() {
        s0.clear();
        s1.clear();
        for (int i = 0; i < mActions.size(); i++) {
            if (!mActions.get(i).getUserId().equals("-1"))
                s0.add(mActions.get(i));
            else
                s1.add(mActions.get(i));
        }
        super.notifyDataSetChanged();
    }

    /**
     * Looks up mActions by position alone; section plays no part, so position 0 of either section
     * returns mActions' first entry.
     */
    @Override
    public Object getItem(int section, int position) {
        return mActions.get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        return position;
    }

    /**
     * Fixed at two sections: 0 backed by s0 and 1 backed by s1.
     */
    @Override
    public int getSectionCount() {
        return 2;
    }

    @Override
    public int getCountForSection(int section) {
        return section == 0 ? s0.size() : s1.size();
    }

    public List<Action> getS0() {
        return s0;
    }

    public List<Action> getS1() {
        return s1;
    }

    /**
     * Reuses the row view and the ViewHolder stored as its tag, sets the hint and more-button
     * visibility from the selection held by the application object, then binds the name from s0 or
     * s1.
     */
    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_second_normal_actionlist, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();

        }

        // Hidden at the start of every bind so a recycled view never keeps another row's hint.
        vh.choseHInt.setVisibility(View.GONE);

        SeletedSectionPositionBean sspb = MyApplication.getAppInstance().getSspb();
        if (sspb != null) {
            // The selected row shows the hint and hides the more button; a match needs both
            // section and position to be equal.
            if (sspb.getSection() == section && sspb.getPosition() == position) {
                vh.choseHInt.setVisibility(View.VISIBLE);
                vh.recordingMore.setVisibility(View.GONE);
            } else {
                // An unselected section 1 row is left alone here because the section 1 branch
                // below hides its more button anyway.
                if (section == 0) {
                    vh.recordingMore.setVisibility(View.VISIBLE);
                    vh.choseHInt.setVisibility(View.GONE);
                }
            }
        } else {
            if (section == 0) {
                vh.recordingMore.setVisibility(View.VISIBLE);

            } else {
                vh.recordingMore.setVisibility(View.GONE);
            }
        }


        if (section == 0) {
            // The section is stored on the view under R.id.cactionType ("1" for section 0, "2" for
            // section 1); the reset loops after edit, delete and add read it to decide whether
            // recording_more is shown again.
            convertView.setTag(R.id.cactionType,"1");
            vh.tvAciontName.setText("" + s0.get(position).getName());
            // A new listener is set on every bind, so a recycled view opens the popup for the
            // action at its current position.
            vh.recordingMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPop(view, s0.get(position));

                }
            });
        } else {
            convertView.setTag(R.id.cactionType,"2");
            vh.tvAciontName.setText("" + s1.get(position).getName());
            // Section 1 rows never show the more button, so their actions cannot be edited or
            // deleted from this list.
            vh.recordingMore.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Shows an edit/delete popup below the clicked button for action ac and dims the activity
     * window to half alpha until the popup closes.
     */
    private void showPop(View view, final Action ac) {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_edit_action, null);
        final PopupWindow pop = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        contentView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                final ActionDao actionDao = daoSession.getActionDao();
                // Re-reads the action by id from the database; if no row matches, the popup just
                // closes and no dialog opens.
                List<Action> list = actionDao.queryBuilder().where(ActionDao.Properties.Id.eq(ac.getId())).build().list();
                if (list != null && list.size() > 0) {
                    final InputDialog.Builder builder = new InputDialog.Builder(mContext)
                            .setTitle("自定义动作")
                            .setInputMaxWords(12)
                            .setInputDefaultText(list.get(0).getName())
                            .setInputHint("动作名")
                            .setPositiveButton("确定", new InputDialog.ButtonActionListener() {
                                @Override
                                public void onClick(CharSequence inputText) {
                                    // Three outcomes: empty input shows a toast asking for a name,
                                    // more than 12 characters shows a too-long toast, anything
                                    // else renames; setInputMaxWords(12) also limits typing in the
                                    // dialog.
                                    if (!(inputText == null || TextUtils.isEmpty(inputText)
                                            || inputText.equals(""))) {
                                        // 确定按钮被点击
                                        if (inputText.length() <= 12) {
                                            DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                                            daoSession.getActionDao();
                                            // ac is the object held in mActions and s0, so
                                            // renaming it in place also changes the text shown
                                            // after the refresh below.
                                            ac.setName(inputText.toString());
                                            MyApplication.getAppInstance().getDaoSession().getActionDao().update(ac);
                                            // Exercises keep their own copy of the action name, so
                                            // every exercise with this action id is rewritten to
                                            // match the new name.
                                            List<Exercise> exercises = daoSession.getExerciseDao().queryBuilder().where(ExerciseDao.Properties.ActionId.eq(ac.getId())).list();
                                            for (int i = 0; i < exercises.size(); i++) {
                                                exercises.get(i).setActionName(ac.getName());
                                                daoSession.getExerciseDao().update(exercises.get(i));
                                            }

                                            notifyDataSetChanged();
                                            if (actionPicker != null) {
                                                List<View> imageViewList = actionPicker.getImageViewList();
                                                // Walks the picker's view list from the end and
                                                // removes each entry, so a removal never shifts an
                                                // entry not yet visited and the list ends empty.
                                                // Each non-null view loses its hint and shows
                                                // recording_more only when its cactionType tag is
                                                // "1"; a view with no such tag makes the equals call
                                                // throw.
                                                for (int i = imageViewList.size() - 1; i >= 0; i--) {
                                                    if (imageViewList.get(i) != null) {
                                                        imageViewList.get(i).findViewById(R.id.chose_hint).setVisibility(View.GONE);
                                                        if(imageViewList.get(i).getTag(R.id.cactionType).equals("1"))
                                                            imageViewList.get(i).findViewById(R.id.recording_more).setVisibility(View.VISIBLE);
                                                        else
                                                            imageViewList.get(i).findViewById(R.id.recording_more).setVisibility(View.GONE);
                                                    }
                                                    imageViewList.remove(i);

                                                }
                                            }
                                        } else {
                                            Toast.makeText(mContext, "动作名过长,请保持在12个汉字以内", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, "请输入动作名", Toast.LENGTH_LONG).show();
                                    }
                                }
                            })
                            .setNegativeButton("取消", new InputDialog.ButtonActionListener() {
                                @Override
                                public void onClick(CharSequence inputText) {
                                    // 取消按钮被点击
                                }
                            })
                            .setOnCancelListener(new InputDialog.OnCancelListener() {
                                @Override
                                public void onCancel(CharSequence inputText) {
                                    // InputDialog被取消

                                }
                            });
                    builder.show();
                }

            }
        });
        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                // Nothing is deleted until the confirm button is pressed; cancel only closes the
                // dialog.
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
                                // Reloads mActions with every stored action of the type of s0's
                                // first entry. s0 still holds the deleted action here, because it
                                // is only rebuilt by the notify call below, so s0.get(0) is
                                // present even when ac was its only entry.
                                mActions = actionDao.queryBuilder().where(ActionDao.Properties.Type.eq(s0.get(0).getType())).build().list();
                                notifyDataSetChanged();
                                // Same reset as after a rename: clear each picker view's hint,
                                // restore recording_more from its tag, and empty the list.
                                if (actionPicker != null) {
                                    List<View> imageViewList = actionPicker.getImageViewList();
                                    for (int i = imageViewList.size() - 1; i >= 0; i--) {
                                        if (imageViewList.get(i) != null) {
                                            imageViewList.get(i).findViewById(R.id.chose_hint).setVisibility(View.GONE);
                                            if(imageViewList.get(i).getTag(R.id.cactionType).equals("1"))
                                                imageViewList.get(i).findViewById(R.id.recording_more).setVisibility(View.VISIBLE);
                                            else
                                                imageViewList.get(i).findViewById(R.id.recording_more).setVisibility(View.GONE);
                                        }
                                        imageViewList.remove(i);

                                    }
                                }
                                sDialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        // The popup was created focusable; these calls keep it touchable and let a tap outside
        // close it.
        pop.setTouchable(true);
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside taps to dismiss it on older platform
        // versions; this one wraps a null bitmap and so draws nothing.
        pop.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // Requires mContext to be an Activity, since setBackgroundAlpha casts it.
        setBackgroundAlpha(0.5f);  //设置屏幕透明度

        // Lets the popup take the soft keyboard and resize for it instead of being covered.
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The dismiss listener is registered after showing; it still restores full alpha however
        // the popup closes, including the pop.dismiss calls in the edit and delete handlers.
        pop.showAsDropDown(view);
        //pop消失的事件监听(用于pop消失时，屏幕变亮的监听)
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Reuses the header view and its ViewHolderHead tag; section 0 gets a working add button,
     * while the other sections hide it with INVISIBLE so the header keeps its height.
     */
    @Override
    public View getSectionHeaderView(int section, View convertView, final ViewGroup parent) {
        ViewHolderHead vhh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_second_add_actionlist, null);
            vhh = new ViewHolderHead(convertView);
            convertView.setTag(vhh);

        } else {
            vhh = (ViewHolderHead) convertView.getTag();
        }
        if (section == 0) {
            vhh.btAddCustomAction.setVisibility(View.VISIBLE);
            vhh.tvSecionName.setText("自定义动作");
            vhh.btAddCustomAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final InputDialog.Builder builder = new InputDialog.Builder(mContext)
                            .setTitle("自定义动作")
                            .setInputMaxWords(12)
                            .setInputHint("动作名")
                            .setPositiveButton("确定", new InputDialog.ButtonActionListener() {
                                @Override
                                public void onClick(CharSequence inputText) {
                                    if (!(inputText == null || TextUtils.isEmpty(inputText)
                                            || inputText.equals(""))) {
                                        // 确定按钮被点击
                                        if (inputText.length() <= 12) {
                                            // Validation matches the rename dialog: empty input
                                            // and names over 12 characters are rejected with a
                                            // toast.
                                            DaoSession daoSession = MyApplication.getAppInstance().getDaoSession();
                                            daoSession.getActionDao();
                                            Action actionN;
                                            // Both branches build the same Action except for the
                                            // last argument, which is the application's body name
                                            // when set and otherwise an empty string; bodyType and
                                            // the cached user id come from this adapter and
                                            // ACache.
                                            if (MyApplication.getAppInstance().getBodyName() != null && !MyApplication.getAppInstance().getBodyName().equals(""))
                                                 actionN = new Action(null, System.currentTimeMillis(), "0", inputText.toString(), "", bodyType, ACache.getUserId(mContext), "1", 1, MyApplication.getAppInstance().getBodyName());
                                             else
                                                actionN = new Action(null, System.currentTimeMillis(), "0", inputText.toString(), "", bodyType, ACache.getUserId(mContext), "1", 1, "");

                                            // Inserted before getId is read below, so the JSON
                                            // sent to the server carries the id from this insert.
                                            MyApplication.getAppInstance().getDaoSession().getActionDao().insert(actionN);
                                            // Appending to mActions lets the notify call below
                                            // place the new action in s0 or s1 according to its
                                            // user id.
                                            mActions.add(actionN);
                                            // The same local id fills both id arguments of the
                                            // bean; the server's reply echoes it back as localId
                                            // so the row can be found again.
                                            updateActionBean actioneBeas = new updateActionBean(actionN.getId() + "", actionN.getName(), actionN.getId() + "", actionN.getType() + "");
                                            ArrayList<updateActionBean> actions = new ArrayList<>();
                                            actions.add(actioneBeas);
                                            Gson gs = new Gson();
                                            LogUtil.e("actionJsonArray", gs.toJson(actions));
                                            // The POST runs asynchronously with a one-element JSON
                                            // array; the list refreshes right away without waiting
                                            // for the reply.
                                            OkHttpUtils
                                                    .post()
                                                    .url(AppConstants.SAVE_ACTION)
                                                    .addParams("from", "Android")
                                                    .addParams("token", ACache.getToken(mContext))
                                                    .addParams("actionJsonArray", gs.toJson(actions))
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            LogUtil.e("SAVE_ACTION", e.getMessage());
                                                        }

                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            LogUtil.e("SAVE_ACTION", response);
                                                            Gson gs = new Gson();
                                                            saveActionBean saveActionBean = gs.fromJson(response, saveActionBean.class);
                                                            // A reply that parses to null or carries no data
                                                            // leaves the local row with the id from the insert
                                                            // and shows no toast.
                                                            if (saveActionBean == null || saveActionBean.getData() == null || saveActionBean.getData().size() == 0)
                                                                return;
                                                            // Only the first data entry is used: the row is
                                                            // found by its echoed localId, given the id from the
                                                            // reply, and saved.
                                                            List<Action> list = MyApplication.getAppInstance().getDaoSession().getActionDao().queryBuilder().where(ActionDao.Properties.Id.eq(Long.valueOf(saveActionBean.getData().get(0).getLocalId()))).build().list();
                                                            if (list.size() > 0) {
                                                                Action ac = list.get(0);
                                                                ac.setId(saveActionBean.getData().get(0).getId());
                                                                MyApplication.getAppInstance().getDaoSession().getActionDao().update(ac);
                                                            }
                                                            // Shown whenever the reply carried data, even if no
                                                            // local row matched localId.
                                                            Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                            // Refreshes and resets the picker's views exactly as
                                            // the rename and delete handlers do.
                                            notifyDataSetChanged();
                                            if (actionPicker != null) {
                                                List<View> imageViewList = actionPicker.getImageViewList();
                                                for (int i = imageViewList.size() - 1; i >= 0; i--) {
                                                    if (imageViewList.get(i) != null) {
                                                        imageViewList.get(i).findViewById(R.id.chose_hint).setVisibility(View.GONE);
                                                        if(imageViewList.get(i).getTag(R.id.cactionType).equals("1"))
                                                            imageViewList.get(i).findViewById(R.id.recording_more).setVisibility(View.VISIBLE);
                                                        else
                                                            imageViewList.get(i).findViewById(R.id.recording_more).setVisibility(View.GONE);
                                                    }
                                                    imageViewList.remove(i);

                                                }
                                            }
                                        } else {
                                            Toast.makeText(mContext, "动作名过长,请保持在12个汉字以内", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, "请输入动作名", Toast.LENGTH_LONG).show();
                                    }
                                }
                            })
                            .setNegativeButton("取消", new InputDialog.ButtonActionListener() {
                                @Override
                                public void onClick(CharSequence inputText) {
                                    // 取消按钮被点击
                                }
                            })
                            .setOnCancelListener(new InputDialog.OnCancelListener() {
                                @Override
                                public void onCancel(CharSequence inputText) {
                                    // InputDialog被取消

                                }
                            });
                    builder.show();
                }
            });


        } else if (section == 1) {
            // Section 1 keeps the button's space but hides it, so built-in rows have no add
            // action.
            vhh.btAddCustomAction.setVisibility(View.INVISIBLE);
            vhh.tvSecionName.setText("常规动作");
        } else {
            // Reached only for a section index other than 0 or 1, which getSectionCount never
            // reports.
            vhh.btAddCustomAction.setVisibility(View.INVISIBLE);
            vhh.tvSecionName.setText("常用动作");
        }

        return convertView;
    }


    /**
     * Replaces the source list; s0 and s1 keep their identity and are refilled by
     * notifyDataSetChanged.
     */
    public void setData(List<Action> Actions) {
        mActions = Actions;
        notifyDataSetChanged();
    }

    /**
     * Row views, bound by ButterKnife when the holder is built; one holder is made per inflated
     * row and kept as its tag.
     */
    static class ViewHolder {
        @BindView(R.id.tv_aciont_name)
        TextView tvAciontName;
        @BindView(R.id.recording_more)
        ImageView recordingMore;
        @BindView(R.id.chose_hint)
        ImageView choseHInt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header views: the section title and the add button, which is a TextView rather than a
     * Button.
     */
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
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 dims everything behind the popup and
        // 1 restores it. A context that is not an Activity throws ClassCastException here.
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity)mContext).getWindow().setAttributes(lp);
    }
}
