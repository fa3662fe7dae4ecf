/*
 * Shows each tutor or student entry as a round head picture with a name, using item_my_teacher.
 * The name falls back from alias to nickname, and the picture is loaded by
 * MyApplication.loadHeadView.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.MyTeacherBean;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.views.CircleImageView;

import java.util.List;

/**
 * Heads and names of the tutors (or students) in the strips of the "mine" page; an alias, when
 * set, stands in place of the nickname.
 */
public class MyTeacherAdapter extends BaseAdapter {
    private Context mcontext;
    private List<MyTeacherBean.DataBean> list;

    public MyTeacherAdapter(Context context, List<MyTeacherBean.DataBean> list) {
        this.mcontext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so nothing is drawn.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated only when no recycled row is given; both fields are set again on every
            // bind.
            view = LayoutInflater.from(mcontext).inflate(R.layout.item_my_teacher, viewGroup, false);
        }
        MyTeacherBean.DataBean item = list.get(i);
        String alias = item.getAlias();
        ((TextView) view.findViewById(R.id.tv_content)).setText(alias == null || alias.equals("") ? item.getNickname() : alias);
        MyApplication.loadHeadView((CircleImageView) view.findViewById(R.id.user_head), item.getIcon());
        return view;
    }
}
