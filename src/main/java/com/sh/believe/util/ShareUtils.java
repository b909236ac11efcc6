/*
 * Opens a share board and, once a platform is picked, shares a web page with the set URL, title,
 * description and app logo to it. The setters must be called before show, setActivity above all,
 * because show and the board callback read the fields. URL, title and description are read only
 * when a platform is clicked, so the values at that moment are the ones shared.
 */
package com.sh.believe.util;

import android.app.Activity;
import android.content.Context;

import com.sh.believe.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * 分享链接：弹出分享面板（微信、朋友圈、QQ），选中平台后分享网页
 */
public class ShareUtils {

    private Activity mActivity;
    private String mShareUrl;
    private String mShareTitle;
    private String mShareDescription;
    private UMShareListener mUMShareListener;

    public void setActivity(Context context) {
        // Throws ClassCastException if the context is not an Activity.
        this.mActivity = (Activity) context;
    }

    public void setShareUrl(String shareUrl) {
        this.mShareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.mShareTitle = shareTitle;
    }

    public void setShareDescription(String shareDescription) {
        this.mShareDescription = shareDescription;
    }

    public void setmUMShareListener(UMShareListener listener) {
        this.mUMShareListener = listener;
    }

    public void show() {
        SHARE_MEDIA[] displays = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};
        ShareAction shareAction = new ShareAction(mActivity)
                .setDisplayList(displays)
                .setShareboardclickCallback((snsPlatform, shareMedia) -> {
                    UMWeb web = new UMWeb(mShareUrl);
                    web.setTitle(mShareTitle);
                    web.setDescription(mShareDescription);
                    // The same logo resource is the thumbnail for every share.
                    web.setThumb(new UMImage(mActivity, R.mipmap.ic_believe_logo));
                    new ShareAction(mActivity)
                            .setPlatform(shareMedia)
                            .withMedia(web)
                            .setCallback(mUMShareListener)
                            .share();
                });
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleVisibility(false);
        config.setCancelButtonVisibility(true);
        shareAction.open(config);
    }
}
