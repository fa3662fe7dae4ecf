package com.zallerix.vi.bean;

import java.util.ArrayList;
import java.util.List;

/** A folder of local pictures, as the photo picker lists it. */
public class PhotoFolder {
    private final List<Photo> photoList = new ArrayList<>();
    private boolean isSelected;

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
