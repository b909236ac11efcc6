/*
 * Reads a text file from the app's assets and returns its whole content as one string, which
 * callers then parse as JSON.
 */
package com.sh.believe.picker;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 获取assets目录下的json文件数据
 */

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            // readLine drops the line breaks and none are added back, so the lines are joined end
            // to end with nothing between them.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // If opening or reading fails, the error is printed and whatever was read so far is
            // returned, which may be an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
