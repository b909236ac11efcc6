/*
 * Static helpers for links in text. One appends a node id, a fixed sid, a timestamp and an MD5
 * signature to a URL as query parameters. One scans text with two regexes and attaches click spans
 * that open web links or start the dialer. One resolves a content Uri to a file-path Uri, and one
 * percent-encodes a URL while keeping its separators. The methods share no state, and only the
 * click handlers and the Uri lookup need a Context.
 */
package com.sh.believe.util;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Browser;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sh.believe.module.discovery.comment.SpannableClickable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * desc   : Url相关工具类
 */
public class UrlUtils {

    /**
     * 为链接追加节点id、sid、时间和签名参数
     */
    public static String getDynamicUrl(String url) {

        // The node id comes from the "believe_user_info" preferences, and the literal default is
        // used when no value is stored.
        String nodeId = SPUtils.getInstance("believe_user_info").getString("node_id", "3434909");
        //当前时间
        String tm = DateUtils.getDateString();
        String SID = "81127";
        // The signature is the MD5 of nodeId, SID, tm and a fixed suffix joined in that order, so
        // any side that recomputes it must use the same order and the same tm.
        String SIGN = EncryptUtils.encryptMD5ToString(nodeId + SID + tm + "YOUR_SIGN_SALT");

        // The separator depends on the URL: "a?x=1&" gets "nodeid=…" directly, "a?x=1" gets
        // "&nodeid=…", and "a" gets "?nodeid=…". The values are appended without encoding.
        if (url.contains("?")) {
            if (url.endsWith("&")) {
                url = url + "nodeid=" + nodeId + "&sid=" + SID + "&tm=" + tm + "&sign=" + SIGN;
            } else {
                url = url + "&nodeid=" + nodeId + "&sid=" + SID + "&tm=" + tm + "&sign=" + SIGN;
            }
        } else {
            url = url + "?nodeid=" + nodeId + "&sid=" + SID + "&tm=" + tm + "&sign=" + SIGN;
        }
        return url;
    }

    /**
     * 通过正则规则处理一段文字，在这里主要处理超链接、电话号码
     * 先处理超链接，后处理电话号码
     *
     * @param content 需要处理的文字
     * @return 带有可点击超链接和电话号码的文字
     */
    public static SpannableStringBuilder formatUrlString(String content) {
        // Null or empty content yields an empty builder with no spans.
        if (!TextUtils.isEmpty(content)) {

            final SpannableStringBuilder builder = new SpannableStringBuilder(content);
            try {
                /** 处理超链接 **/
                final String regex_url = "(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*";
                final Pattern pt_url = Pattern.compile(regex_url);
                final Matcher mc_url = pt_url.matcher(content);
                while (mc_url.find()) {
                    final String url = mc_url.group();
                    /* 这里实现超链接点击处理 */
                    if (!TextUtils.isEmpty(url)) {
                        SpannableClickable mNet = new SpannableClickable() {
                            @Override
                            public void onClick(View widget) {
                                final Uri uri = Uri.parse(url);
                                final Context context = widget.getContext();
                                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // The application id lets the browser reuse one window for links
                                // from this package.
                                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                                try {
                                    // If no app can view the Uri, the exception is caught and the
                                    // click does nothing.
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        // The matcher offsets apply directly because the builder holds the same
                        // text as content.
                        builder.setSpan(mNet, mc_url.start(), mc_url.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                /** 处理电话号码  **/
                final String regex_num = "[1][34578][0-9]{9}";
                final Pattern pt_num = Pattern.compile(regex_num);
                final Matcher mc_num = pt_num.matcher(content);
                while (mc_num.find()) {
                    final String phone = mc_num.group();
                    /** 这里实现号码点击处理 **/
                    if (!TextUtils.isEmpty(phone)) {
                        SpannableClickable mPhone = new SpannableClickable() {
                            @Override
                            public void onClick(View widget) {
                                final Context context = widget.getContext();
                                // 用intent启动拨打电话
                                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                // FLAG_ACTIVITY_NEW_TASK allows the dialer to start when the
                                // view's context is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        };
                        builder.setSpan(mPhone, mc_num.start(), mc_num.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            } catch (Exception e) {
                // This catch covers only scanning and span setup, not later clicks. A failure
                // keeps the spans already added.
                e.printStackTrace();
            }
            return builder;
        } else {
            return new SpannableStringBuilder();
        }
    }


    /**
     * content转化为 Uri
     *
     * @return null when the provider gives no row or no file path for uri
     */
    public static Uri content2FileUri(Context context, Uri uri) {
        final String[] filePathColumns = {MediaStore.Images.Media.DATA};
        final ContentResolver resolver = context.getContentResolver();
        final Cursor cursor = resolver.query(uri, filePathColumns, null, null, null);
        String filePath = null;
        if (cursor != null) {
            try {
                final int filePathIndex = cursor.getColumnIndex(filePathColumns[0]);
                // getColumnIndex returns -1 when the provider lacks the data column, and then the
                // path stays null.
                if (cursor.moveToFirst() && filePathIndex >= 0) {
                    filePath = cursor.getString(filePathIndex);
                }
            } finally {
                // The cursor is closed in finally, so it is released even if reading the row
                // throws.
                cursor.close();
            }
        }
        return filePath == null ? null : Uri.parse(filePath);
    }

    /**
     * 编码url
     *
     * @param url 需要编码的url
     * @return 编码后的url
     */
    public static String encodeUrl(String url) {
        // The characters in urlIndexChars are kept as they are, so "a b?c=d" becomes "a%20b?c=d".
        // Keeping '%' means existing escapes are not encoded twice.
        return Uri.encode(url, urlIndexChars);
    }

    /**
     * 这些字符不进行编码
     */
    private static final String urlIndexChars = "-![.:/,%?&=]";
}
