package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng social SDK's share. open() shows the share board as a plain list
 * dialog of the platforms and added buttons and hands the tapped entry to the board listener;
 * share() prints what it shares to which platform on the console and reports success to the
 * share listener (no platform app here).
 */
public class ShareAction {
    private final Activity activity;
    private final List<SnsPlatform> board = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA p : platforms) {
            board.add(new SnsPlatform(p.name(), p.name().toLowerCase(), p));
        }
        return this;
    }

    /** showWord names the app's string resource that labels the button. */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        int label = activity.getResources().getIdentifier(showWord, "string", activity.getPackageName());
        board.add(new SnsPlatform(activity.getString(label), keyword, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] words = new String[board.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = board.get(i).mShowWord;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setItems(words, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boardListener.onclick(board.get(which), board.get(which).mPlatform);
                    }
                });
        if (config.titleVisible) {
            builder.setTitle("Share");
        }
        if (config.cancelVisible) {
            builder.setNegativeButton(config.cancelText, null);
        }
        builder.show();
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        System.out.println("share to " + platform + ": " + media);
        listener.onResult(platform);
    }
}
