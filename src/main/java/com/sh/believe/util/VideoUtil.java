/*
 * Helpers for local videos: a MediaStore query wrapped in an Observable, a per-app output
 * directory, recursive deletion, URI formatting and duration text. getLocalVideoFiles runs its
 * query only when subscribed, on the io scheduler, and delivers one complete list on the main
 * thread.
 */
package com.sh.believe.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.sh.believe.module.discovery.bean.LocalVideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 本地视频：查询、裁剪目录、时长显示
 */
public class VideoUtil {

    /**
     * 媒体库里的全部本地视频（新的在前），在 io 线程查询，主线程回调
     */
    public static Observable<ArrayList<LocalVideoModel>> getLocalVideoFiles(Context context) {
        // The application context is captured so the deferred query does not keep the Activity
        // alive.
        final Context appContext = context.getApplicationContext();
        return Observable.fromCallable(() -> {
            ArrayList<LocalVideoModel> videos = new ArrayList<>();
            String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
            try (Cursor cursor = appContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Column 0 is DATA and 1 is DURATION, in projection order.
                        String path = cursor.getString(0);
                        // Rows with no path or whose file has been deleted are skipped, so the
                        // list can be shorter than the cursor.
                        if (path == null || !new File(path).exists()) {
                            continue;
                        }
                        LocalVideoModel model = new LocalVideoModel();
                        model.setVideoPath(path);
                        // MediaStore keeps duration in milliseconds, so convertSecondsToTime needs
                        // it divided by 1000.
                        model.setDuration(cursor.getLong(1));
                        videos.add(model);
                    }
                }
            }
            return videos;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 应用外部文件目录下的 dirName 目录（不存在时创建），没有可用目录时返回 ""
     */
    public static String getTrimmedVideoDir(Context context, String dirName) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            // Falls back to internal storage when external storage is not available.
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return dir.getAbsolutePath();
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so only directories recurse; children go first
        // because a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 给 Glide 加载本地视频缩略图用的地址
     */
    public static String getVideoFilePath(String path) {
        if (path == null || path.startsWith("file://") || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }

    /**
     * 秒数转 mm:ss，满一小时为 HH:mm:ss，例如 75 → "01:15"，3725 → "01:02:05"
     */
    public static String convertSecondsToTime(long seconds) {
        // Trace for 3725: hours 3725/3600 = 1, minutes 125/60 = 2, seconds 3725%60 = 5.
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device language.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
