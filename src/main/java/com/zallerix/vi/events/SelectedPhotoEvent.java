package com.zallerix.vi.events;

import java.util.List;

/** Posted when photos were picked; carries their local paths in pick order. */
public class SelectedPhotoEvent {
    private final List<String> mList;

    public SelectedPhotoEvent(List<String> mList) {
        this.mList = mList;
    }

    public List<String> getmList() {
        return mList;
    }
}
