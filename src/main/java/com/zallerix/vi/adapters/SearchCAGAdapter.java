/*
 * Shows search history strings, one item_search_cag row each, from a list the adapter holds. The
 * constructor copies the given list, while setMlists and getMlists share the list directly with
 * the caller.
 */
package com.zallerix.vi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallerix.vi.R;

import java.util.ArrayList;
import java.util.List;

/** Past search terms, one a row. */
public class SearchCAGAdapter extends BaseAdapter {
    private ArrayList<String> mlists;
    private Context mContext;

    public SearchCAGAdapter(List<String> mlists, Context mContext) {
        // Copied, so later changes to the caller's list do not change the rows.
        this.mlists = new ArrayList<>(mlists);
        this.mContext = mContext;
    }

    public ArrayList<String> getMlists() {
        return mlists;
    }

    /**
     * Not copied: the caller's list becomes the adapter's own, so later changes to it show in the
     * rows.
     */
    public void setMlists(ArrayList<String> mlists) {
        this.mlists = mlists;
    }

    @Override
    public int getCount() {
        return mlists.size();
    }

    @Override
    public Object getItem(int i) {
        return mlists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The row layout's root is cast to TextView, so item_search_cag must have a TextView root.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_search_cag, viewGroup, false);
        }
        ((TextView) view).setText(mlists.get(i));
        return view;
    }
}
