/*
 * Lists students for selection, one row per entry in the supplied list. Each row shows the
 * nickname, followed by the alias in parentheses when one is set, plus an avatar loaded through
 * MyApplication.loadHeadView. Rows are recycled, but their views are looked up again on every bind
 * because no holder is kept.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallerix.vi.R;
import com.zallerix.vi.bean.MyStudentBean;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.views.CircleImageView;

import java.util.List;

public class ChoseStudentAdapter extends BaseAdapter {
   private Context mcontext;
   private List<MyStudentBean.DataBean> list;

    public ChoseStudentAdapter(Context context,List<MyStudentBean.DataBean> list) {
        this.mcontext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes made by the caller show after
        // notifyDataSetChanged; a null list throws here.
        return list.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view==null) {
            // Inflating against viewGroup with attachToRoot false keeps the layout's row params
            // without adding the view to the list twice.
            view = LayoutInflater.from(mcontext).inflate(R.layout.item_chose_student_layout,viewGroup,false);
        }

        // Example: nickname "abc" with alias "x" shows "abc(x)"; a null or empty alias shows just
        // "abc".
        if(list.get(i).getAlias()!=null&&!list.get(i).getAlias().equals(""))
        {
            TextView tv_content = ((TextView)view.findViewById(R.id.tv_content));
            tv_content.setText(list.get(i).getNickname()+"("+list.get(i).getAlias()+")");

        }else{
            TextView tv_content = ((TextView)view.findViewById(R.id.tv_content));
            tv_content.setText(list.get(i).getNickname());
        }
        CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.user_head);
        // Runs on every bind, so a recycled row always gets the icon of the entry at i.
        MyApplication.loadHeadView(circleImageView, list.get(i).getIcon());
        return view;
    }


}
