/*
 * Shares an image, link, music or video through the Umeng social SDK, either straight to one
 * platform or through a share board listing several. Callers pass the platforms and media type as
 * string codes. umShareConfig maps them to SHARE_MEDIA values and builds the media object with the
 * title, description and app-logo thumbnail. One listener turns each outcome into a toast. In
 * board mode the media is built only when the user taps a platform, inside the board click
 * callback.
 */
package com.sh.believe.util;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description 跟j-s有关
 */
public class JSRelatedUtils {

    private String TAG = "JSRelatedUtils.class";

    /**
     * 友盟分享
     *
     * @param mActivity 上下文
     * @param isSingle true:单个平台分享; false:打开分享面板, 分享到多个平台
     * @param shareType 0:图片; 1:链接; 2:音乐; 3:视频
     * @param platforms 分享平台
     * @param shareTitle 分享标题
     * @param shareDes 分享描述
     * @param shareUrl 分享链接/分享图片
     */
    public static void umShareConfig(final Activity mActivity, boolean isSingle, String shareType, String platforms, String shareTitle, String shareDes, String shareUrl) {
        /* 分享监听 */
        UMShareListener umShareListener = new UMShareListener() {
            /* 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }
            /* 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Shown once the SDK reports the share went through; onStart above does nothing.
                ToastUtils.showShort(mActivity.getResources().getString(R.string.str_share_success));
            }
            /* 分享失败的回调
             * @param platform 平台类型 t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // The whole handler is wrapped so that a null message, which makes the matcher
                // throw, is only logged instead of escaping the callback.
                try {
                    String errMsg = t.getMessage();
                    String regEx = "[^0-9]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(errMsg);
                    // Deleting every non-digit leaves just the error number: "code 2008: not
                    // installed" gives "2008". Any other digits in the message are joined on, so
                    // "2008 (1)" gives "20081" and falls through to the generic failure toast.
                    String errNo = m.replaceAll("").trim();
                    /* 未安装应用(2008) */
                    if (errNo.equals("2008")) {
                        // WEIXIN and WEIXIN_CIRCLE both name WeChat and QQ names QQ in the
                        // not-installed toast; a 2008 from any other platform shows no toast.
                        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            ToastUtils.showShort(String.format(mActivity.getResources().getString(R.string.str_app_uninstall), mActivity.getResources().getString(R.string.str_we_chat)));
                        } else if (platform == SHARE_MEDIA.QQ) {
                            ToastUtils.showShort(String.format(mActivity.getResources().getString(R.string.str_app_uninstall), mActivity.getResources().getString(R.string.str_qq)));
                        }
                    } else {
                        ToastUtils.showShort(mActivity.getResources().getString(R.string.str_share_fail));
                    }
                } catch (Exception e) {
                    LogUtils.eTag(e.getMessage());
                }
            }
            /* 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                // Prefixes the SHARE_MEDIA constant's name to the cancel message.
                ToastUtils.showShort(platform + mActivity.getResources().getString(R.string.str_share_cancel));
            }
        };
        // Single mode shares at once to one platform, without showing a board.
        if (isSingle == true) {
            SHARE_MEDIA share_media = null;
            // Single-mode codes run 2 to 5 (2 WEIXIN, 3 WEIXIN_CIRCLE, 4 QQ, 5 QZONE), offset from
            // the board-mode codes where 1 is WEIXIN; any other code matches no case and leaves
            // the platform null.
            switch (platforms) {
                case "2":
                    share_media = SHARE_MEDIA.WEIXIN;
                    break;
                case "3":
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case "4":
                    share_media = SHARE_MEDIA.QQ;
                    break;
                case "5":
                    share_media = SHARE_MEDIA.QZONE;
                    break;
            }
            /* 分享图片 */
            if (shareType.equals("0")) {
                // For type 0 the URL is the image itself, loaded by UMImage; types 1 to 3 wrap it
                // as a web page, music or video. A type outside 0 to 3 builds and shares nothing.
                UMImage umWeb = new UMImage(mActivity, shareUrl);
                /* 分享标题 */
                umWeb.setTitle(shareTitle);
                // Every media type uses the app logo resource as its thumbnail rather than
                // anything taken from the URL.
                UMImage thumb =  new UMImage(mActivity, R.mipmap.ic_believe_logo);
                /* 分享缩略图 */
                umWeb.setThumb(thumb);
                /* 分享描述 */
                umWeb.setDescription(shareDes);
                new ShareAction(mActivity).setPlatform(share_media).withMedia(umWeb).setCallback(umShareListener).share();
            } else if (shareType.equals("1")) {
                /* 分享链接 */
                UMWeb umWeb = new UMWeb(shareUrl);
                /* 分享标题 */
                umWeb.setTitle(shareTitle);
                UMImage thumb =  new UMImage(mActivity, R.mipmap.ic_believe_logo);
                /* 分享缩略图 */
                umWeb.setThumb(thumb);
                /* 分享描述 */
                umWeb.setDescription(shareDes);
                new ShareAction(mActivity).setPlatform(share_media).withMedia(umWeb).setCallback(umShareListener).share();
            } else if (shareType.equals("2")) {
                /* 音乐地址 */
                UMusic uMusic = new UMusic(shareUrl);
                /* 分享标题 */
                uMusic.setTitle(shareTitle);
                UMImage thumb =  new UMImage(mActivity, R.mipmap.ic_believe_logo);
                /* 分享缩略图 */
                uMusic.setThumb(thumb);
                /* 分享描述 */
                uMusic.setDescription(shareDes);
                new ShareAction(mActivity).setPlatform(share_media).withMedia(uMusic).setCallback(umShareListener).share();

            }else if (shareType.equals("3")) {
                /* 视频地址 */
                UMVideo video = new UMVideo(shareUrl);
                /* 分享标题 */
                video.setTitle(shareTitle);
                UMImage thumb =  new UMImage(mActivity, R.mipmap.ic_believe_logo);
                /* 分享缩略图 */
                video.setThumb(thumb);
                /* 分享描述 */
                video.setDescription(shareDes);
                new ShareAction(mActivity).setPlatform(share_media).withMedia(video).setCallback(umShareListener).share();

            }
        } else {
            /* 分享到多个平台 */
            SHARE_MEDIA[] displays = null;
            // Board mode accepts a comma-separated list such as "1,3", which becomes [WEIXIN, QQ];
            // each array slot holds the platform for the code in the same position.
            if (!TextUtils.isEmpty(platforms) && platforms.contains(",")) {
                String[] split = platforms.split(",");
                displays = new SHARE_MEDIA[split.length];
                for (int i = 0; i < split.length; i++) {
                    // Board codes run 0 to 5: 0 SINA, 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 QQ, 4 QZONE, 5
                    // SMS.
                    switch (split[i]) {
                        case "0":
                            displays[i] = SHARE_MEDIA.SINA;
                            break;
                        case "1":
                            displays[i] = SHARE_MEDIA.WEIXIN;
                            break;
                        case "2":
                            displays[i] = SHARE_MEDIA.WEIXIN_CIRCLE;
                            break;
                        case "3":
                            displays[i] = SHARE_MEDIA.QQ;
                            break;
                        case "4":
                            displays[i] = SHARE_MEDIA.QZONE;
                            break;
                        case "5":
                            displays[i] = SHARE_MEDIA.SMS;
                            break;
                    }
                }
            } else {
                // A single code without a comma yields a one-entry board; an empty string matches
                // no case and leaves that entry null.
                displays = new SHARE_MEDIA[1];
                switch (platforms) {
                    case "0":
                        displays[0] = SHARE_MEDIA.SINA;
                        break;
                    case "1":
                        displays[0] = SHARE_MEDIA.WEIXIN;
                        break;
                    case "2":
                        displays[0] = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case "3":
                        displays[0] = SHARE_MEDIA.QQ;
                        break;
                    case "4":
                        displays[0] = SHARE_MEDIA.QZONE;
                        break;
                    case "5":
                        displays[0] = SHARE_MEDIA.SMS;
                        break;
                }
            }
            /* 配置分享 */
            ShareAction shareAction = new ShareAction(mActivity)
                    .setDisplayList(displays)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        /* 点击回调
                         * @param snsPlatform 区分是哪个平台按钮
                         * @param share_media 分享平台
                         */
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // A fresh ShareAction per tap keeps the board's own action separate,
                            // so each tap shares once to the tapped platform with the shared
                            // listener.
                            ShareAction shareAction = new ShareAction(mActivity);
                            /* 分享图片 */
                            if (shareType.equals("0")) {
                                UMImage umWeb = new UMImage(mActivity, shareUrl);
                                /* 分享标题 */
                                umWeb.setTitle(shareTitle);
                                UMImage thumb =  new UMImage(mActivity, R.mipmap.ic_believe_logo);
                                /* 分享缩略图 */
                                umWeb.setThumb(thumb);
                                /* 分享描述 */
                                umWeb.setDescription(shareDes);
                                shareAction.withMedia(umWeb);
                            } else if (shareType.equals("1")) {
                                /* 分享链接 */
                                UMWeb umWeb = new UMWeb(shareUrl);
                                /* 分享标题 */
                                umWeb.setTitle(shareTitle);
                                UMImage thumb =  new UMImage(mActivity, R.mipmap.ic_believe_logo);
                                /* 分享缩略图 */
                                umWeb.setThumb(thumb);
                                /* 分享描述 */
                                umWeb.setDescription(shareDes);
                                shareAction.withMedia(umWeb);
                            }
                            else if (shareType.equals("2")) {
                                /* 音乐地址 */
                                UMusic uMusic = new UMusic(shareUrl);
                                /* 分享标题 */
                                uMusic.setTitle(shareTitle);
                                UMImage thumb =  new UMImage(mActivity, R.mipmap.ic_believe_logo);
                                /* 分享缩略图 */
                                uMusic.setThumb(thumb);
                                /* 分享描述 */
                                uMusic.setDescription(shareDes);
                                shareAction.withMedia(uMusic);

                            }else if (shareType.equals("3")) {
                                /* 视频地址 */
                                UMVideo video = new UMVideo(shareUrl);
                                /* 分享标题 */
                                video.setTitle(shareTitle);
                                UMImage thumb =  new UMImage(mActivity, R.mipmap.ic_believe_logo);
                                /* 分享缩略图 */
                                video.setThumb(thumb);
                                /* 分享描述 */
                                video.setDescription(shareDes);
                                shareAction.withMedia(video);
                            }
                            /* 分享的平台 */
                            shareAction.setPlatform(share_media).setCallback(umShareListener).share();
                        }
                    });
            /* 友盟分享面板UI风格配置 */
            ShareBoardConfig config = new ShareBoardConfig();
            /* 是否显示title */
            config.setTitleVisibility(false);
            /* 是否显示cancel按钮 */
            config.setCancelButtonVisibility(false);
            // Shows the board with its title and cancel button hidden; nothing is shared until a
            // platform is tapped.
            shareAction.open(config);

        }
    }
}
