/*
 * Stand-in for the Umeng U-Share SDK (com.umeng.socialize), written from the app's callers:
 * a share: the platform, the media and the listener the code gives. No platform app is reached;
 * share() reports onStart then onResult for the platform (onError when no platform is set), on the
 * main thread. open() shows the display list as a plain dialog and hands the tapped platform to
 * the share-board listener.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void share() {
        final UMShareListener l = callback;
        final SHARE_MEDIA p = platform;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (p == null || media == null) {
                    l.onError(p, new Throwable("nothing to share: platform or media missing"));
                    return;
                }
                l.onStart(p);
                l.onResult(p);
            }
        });
    }

    public void open(ShareBoardConfig config) {
        final SHARE_MEDIA[] list = displayList;
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            names[i] = String.valueOf(list[i]);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (boardListener != null) {
                            boardListener.onclick(new SnsPlatform(list[which]), list[which]);
                        }
                    }
                });
        if (config.isTitleVisible()) {
            builder.setTitle("Share");
        }
        if (config.isCancelButtonVisible()) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }
}
