/*
 * Turns a list of Diary records into item_diary_list rows, formatting each record's time through
 * DiaryListActivity.getNormalYMDTime and showing its title and experience text.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.dao.Diary;
import com.zallerix.vi.home.activitys.DiaryListActivity;

import java.util.List;

/** One row per diary entry: its day, title and text. */
public class DiaryListAdapter extends BaseAdapter {
    private Context mContext;
    private List<Diary> mlist;

    public DiaryListAdapter(Context mContext, List<Diary> mlist) {
        this.mContext = mContext;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so its current size is returned on each call.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_diary_list, viewGroup, false);
        }
        // The 1000L factor makes the product a long, so the seconds value becomes milliseconds
        // without int overflow; e.g. 86,400 s becomes 86,400,000 ms.
        Diary diary = mlist.get(i);
        // Diary time is in seconds.
        ((TextView) view.findViewById(R.id.diary_date)).setText(DiaryListActivity.getNormalYMDTime(diary.getTime() * 1000L));
        ((TextView) view.findViewById(R.id.diary_title)).setText(diary.getTitle());
        ((TextView) view.findViewById(R.id.diary_des)).setText(diary.getExperience());
        return view;
    }
}
