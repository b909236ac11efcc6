/*
 * Stores a list of BusinessCircleBean as Gson JSON in a named file under the app's private files
 * directory and reads it back. Save, load and delete must be given the same fileName. Each save
 * overwrites the whole file.
 */
package com.sh.believe.util;

import android.content.Context;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sh.believe.module.discovery.bean.BusinessCircleBean;

import java.io.File;
import java.util.ArrayList;

/**
 * 列表数据的本地缓存：以 JSON 存在应用私有目录的文件里
 */
public class DataCacheUtils {

    private static File cacheFile(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName);
    }

    public static void saveListCache(Context context, ArrayList<BusinessCircleBean> list, String fileName) {
        // A null list is written as the JSON text null, which loads back as null.
        FileIOUtils.writeFileFromString(cacheFile(context, fileName), new Gson().toJson(list));
    }

    /**
     * 没有缓存或内容无法解析时返回 null
     */
    public static ArrayList<BusinessCircleBean> loadListCache(Context context, String fileName) {
        File file = cacheFile(context, fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            // Malformed text makes Gson throw JsonSyntaxException, a RuntimeException, which gives
            // null; an empty file also parses to null.
            return new Gson().fromJson(FileIOUtils.readFile2String(file),
                    new TypeToken<ArrayList<BusinessCircleBean>>() {
                    }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void deleteFile(Context context, String fileName) {
        File file = cacheFile(context, fileName);
        if (file.exists()) {
            // The result of delete is ignored; if deleting fails, the old cache stays and loads
            // again.
            file.delete();
        }
    }
}
