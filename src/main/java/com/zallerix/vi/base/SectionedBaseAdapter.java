/*
 * Flattens sections into one list in which each section adds a header row followed by
 * getCountForSection items. Subclasses supply only the per-section methods, and the final
 * overrides map a flat position to a section and an index within it. Every lookup walks the
 * sections from 0, so its cost grows with the number of sections. With sections of 2 and 3 items,
 * position 0 is header 0, positions 1–2 are items 0–1 of section 0, position 3 is header 1 and
 * positions 4–6 are section 1's items.
 */
package com.zallerix.vi.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter of sections: each section is a header row followed by its items. List position
 * p maps to (section, position in section), where the header has position -1. A position past the
 * end maps to section 0, position 0.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        // Each section adds its item count plus one for its header; sizes 2 and 3 give
        // (2+1)+(3+1)=7.
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        // For a header position the in-section index is -1, so getItem(section, -1) must handle
        // being asked about a header.
        return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // With sizes 2 and 3, position 4 falls in section 1's range 3..6, and its index in the
        // section is 4-3-1=0.
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    /** Headers and items are recycled apart, since they use different row layouts. */
    @Override
    public final int getItemViewType(int position) {
        // Type 1 is a header and 0 an item; both must stay below getViewTypeCount.
        return isSectionHeader(position) ? 1 : 0;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    public final int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                return i;
            }
            start = end;
        }
        return 0;
    }

    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                // The extra minus one steps past the header: with start 3, position 3 gives -1 and
                // position 4 gives 0.
                return position - start - 1;
            }
            start = end;
        }
        return 0;
    }

    public final boolean isSectionHeader(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            if (position == start) {
                return true;
            } else if (position < start) {
                // Having passed position without matching a section start, the position lies
                // inside the previous section's items.
                return false;
            }
            start += getCountForSection(i) + 1;
        }
        // Positions past the last section's header start, including any past the end, are not
        // headers.
        return false;
    }
}
