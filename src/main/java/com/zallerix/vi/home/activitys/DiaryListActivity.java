/*
 * Shows the diary entries stored in the local database that are not marked deleted, and lets the
 * user open, add or soft-delete them. The list is reloaded in onResume and again one second after
 * a delete is confirmed. Tapping a row opens CreateDiaryActivity with that entry's time. A long
 * press asks for confirmation, then sets the entry's DeleteStatus to 1 so the next query leaves it
 * out. The nav_people button toggles a full-screen calendar popup, and tapping a past day there
 * opens CreateDiaryActivity for that moment, passed in seconds.
 */
package com.zallerix.vi.home.activitys;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.DiaryListAdapter;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.dao.Diary;
import com.zallerix.vi.dao.DiaryDao;
import com.zallerix.vi.settings.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DiaryListActivity extends BaseActivity {

    /**
     * The bound view fields stay null until ButterKnife.bind runs in onCreate, so nothing may
     * touch them before that call.
     */
    @BindView(R.id.goback)
    RelativeLayout goback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.imgrili)
    ImageView imgrili;
    @BindView(R.id.nav_people)
    RelativeLayout navPeople;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.show_diary)
    ListView showDiary;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    /**
     * Root of the calendar popup's layout, inflated again each time the popup is opened.
     */
    private View view;
    /**
     * Kept between calls so that a second tap on nav_people closes the popup that is showing
     * instead of opening another one.
     */
    private PopupWindow popupWindow;
    /**
     * A new adapter is built on every reload that finds at least one entry.
     */
    DiaryListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_list);
        // Must come before the listener calls below, because the fields it fills are null until
        // then.
        ButterKnife.bind(this);
        // The activity itself is the listener for these three views.
        goback.setOnClickListener(this);
        navPeople.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {

        // Dispatches on the clicked view's id; any id without a case does nothing here.
        switch (v.getId())
        {
            case R.id.nav_people:
                showPop();
                break;
            case R.id.img_add:
                // The current time is passed in whole seconds; integer division truncates, so
                // 5,999 ms becomes 5.
                startActivity(new Intent(this, CreateDiaryActivity.class).putExtra("time",new Date().getTime()/1000));
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes entries added or changed in CreateDiaryActivity show up
        // when the user returns.
        getDiaryList();
    }

    /**
     * Queries diaries with DeleteStatus 0. If any are found, it installs a fresh adapter plus
     * click and long-click listeners that capture this same list, so a row position indexes
     * directly into it.
     */
    private void getDiaryList()
    {
        List<Diary>diaries=MyApplication.getAppInstance().getDaoSession().getDiaryDao().queryBuilder().where(DiaryDao.Properties.DeleteStatus.eq(0)).build().list();
        if(diaries!=null&&diaries.size()>0)
        {
            adapter=new DiaryListAdapter(DiaryListActivity.this,diaries);
            showDiary.setAdapter(adapter);
            showDiary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The entry's stored time value is forwarded unchanged.
                    startActivity(new Intent(DiaryListActivity.this, CreateDiaryActivity.class).putExtra("time",diaries.get(position).getTime()));
                }
            });
            showDiary.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // A warning dialog that shows the diary's title as its content, with cancel
                    // and confirm buttons.
                    final SweetAlertDialog sDialog=new SweetAlertDialog(DiaryListActivity.this, SweetAlertDialog.WARNING_TYPE);
                    sDialog.setTitleText("确认删除?")
                            .setContentText(diaries.get(position).getTitle())
                            .setCancelText("取消")
                            .setConfirmText("确认")
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // Cancelling only closes the dialog; the database is left
                                    // unchanged.
                                    sDialog.dismiss();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // soft delete: the entry is only marked as deleted
                                    List<Diary>list=MyApplication.getAppInstance().getDaoSession().getDiaryDao().queryBuilder().where(DiaryDao.Properties.LocalId.eq(diaries.get(position).getLocalId())).build().list();
                                    // The row is fetched again by LocalId and the first match is
                                    // taken, so the LocalId must match at least one row.
                                    list.get(0).setDeleteStatus(1);
                                    // The row is written back with its new status, and the
                                    // DeleteStatus 0 filter drops it on the next load.
                                    MyApplication.getAppInstance().getDaoSession().getDiaryDao().update(list.get(0));
                                    // The same dialog is reused as a success notice, and both
                                    // listeners are cleared so its buttons cannot run the delete
                                    // again.
                                    sDialog.setTitleText("删除成功!")
                                            .setConfirmText("完成")
                                            .showCancelButton(false)
                                            .setCancelClickListener(null)
                                            .setConfirmClickListener(null)
                                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                    // Created on the UI thread, so the delayed task runs there
                                    // too: after 1000 ms it reloads the list and closes the
                                    // dialog.
                                    Handler handler=new Handler();
                                     handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getDiaryList();
                                            sDialog.dismiss();
                                        }
                                    },1000);

                                }
                            })
                            .show();

                    // Returning true consumes the long press, so the ordinary item click does not
                    // also fire.
                    return true;
                }
            });

        }
        else
        {
            // With no entries, the adapter is removed so the list shows nothing.
            showDiary.setAdapter(null);
        }
    }
    /**
     * Formats a millisecond timestamp as a two-digit month, a hyphen and a two-digit day, using
     * the default time zone; the year is not included.
     */
    public static String getNormalYMDTime(long time) {
         SimpleDateFormat normalTimeFormat = new SimpleDateFormat("MM-dd");
        return normalTimeFormat.format(new Date(time));
    }
    /**
     * Acts as a toggle: it closes the popup if it is showing, otherwise it builds a new popup and
     * shows it.
     */
    private void showPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // A new layout and a new PopupWindow replace any earlier ones on each opening.
            view = LayoutInflater.from(this).inflate(R.layout.pop_cal_layout, null);
            final CompactCalendarView ccview = (CompactCalendarView) view.findViewById(R.id.compactcalendar_view);
            ccview.setCurrentDate(new Date());
            // Uses the device time zone, with Chinese day and month labels.
            ccview.setLocale(TimeZone.getDefault(), Locale.CHINESE);

            ccview.setUseThreeLetterAbbreviation(true);
            // Weeks in the calendar start on Sunday.
            ccview.setFirstDayOfWeek(Calendar.SUNDAY);
            ccview.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                    // only days before now can be opened
                    if (dateClicked.getTime() < new Date().getTime()) {
                         // The chosen day is sent in seconds, the same unit the add button uses.
                         startActivity(new Intent(DiaryListActivity.this, CreateDiaryActivity.class).putExtra("time",dateClicked.getTime()/1000));
                    }
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {

                }
            });
            // Redraws the calendar so the settings above take effect.
            ccview.invalidate();
            View v = view.findViewById(R.id.view_t);
            // Tapping the view_t area closes the popup.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });

            // The popup fills the screen and is focusable, so it takes key events such as back;
            // the non-null background drawable lets outside touches close it.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.popwin_anim_grid);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // The popup is anchored below the nav_people view.
            popupWindow.showAsDropDown(navPeople);
        }


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
}
