package com.umeng.socialize.shareboard;

/**
 * Stand-in for the Umeng social SDK's share-board look. The stand-in board is a plain list
 * dialog: it shows the title and the cancel button as set; colours, shapes and position are
 * the real board's drawing and are not used.
 */
public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_CIRCULAR = 1;

    public boolean titleVisible = true;
    public boolean cancelVisible = true;
    public String cancelText = "Cancel";

    public void setTitleVisibility(boolean visible) {
        titleVisible = visible;
    }

    public void setCancelButtonVisibility(boolean visible) {
        cancelVisible = visible;
    }

    public void setCancelButtonText(String text) {
        cancelText = text;
    }

    public void setIndicatorVisibility(boolean visible) {
    }

    public void setShareboardBackgroundColor(int color) {
    }

    public void setCancelButtonTextColor(int color) {
    }

    public void setShareboardPostion(int position) {
    }

    public void setMenuItemBackgroundShape(int shape) {
    }
}
