/*
 * Downloads a URL to a local file through one shared OkHttp client and reports failure, progress
 * and success to a DownloadProgressListener. getInstance lazily builds the single instance with
 * double-checked locking, and fileDownload enqueues an asynchronous GET whose body is streamed to
 * disk in 8 KB chunks. Each chunk written triggers a progress call, and exactly one of success or
 * failure ends the download.
 */
package com.sh.believe.util;

import com.sh.believe.listener.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（不走接口的公共参数）。回调都在 OkHttp 的工作线程里。
 */
public class OkHttpUtils {

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile OkHttpUtils sInstance;
    private final OkHttpClient mClient;

    private OkHttpUtils() {
        // 20 s to connect and 60 s allowed between reads; no overall call timeout is set, so a
        // large file may take as long as data keeps arriving.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 下载 url 到 filePath + fileName（两段直接拼接），边写边报告进度
     */
    public void fileDownload(final DownloadProgressListener listener, String url, final String filePath, final String fileName) {
        Request request = new Request.Builder().url(url).get().build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or missing body is reported as an IOException carrying the
                // code, e.g. a 404 becomes "HTTP 404", and no file is created.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    return;
                }
                File file = new File(filePath + fileName);
                // contentLength is -1 when the server sends no length; the progress calls then
                // pass the bytes read so far as the total, so each chunk reads as 100%.
                long total = body.contentLength();
                long current = 0;
                byte[] buffer = new byte[8192];
                // try-with-resources closes both streams even when a read or write fails.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        listener.onDownloadProgress(current, total > 0 ? total : current, false);
                    }
                    out.flush();
                } catch (IOException e) {
                    // The partly written file is removed so a failed download leaves nothing at
                    // the target path.
                    file.delete();
                    listener.onDownloadFailed(e);
                    return;
                }
                // The call with true as its third argument comes only after the output is flushed
                // and closed.
                listener.onDownloadProgress(current, total > 0 ? total : current, true);
                listener.onDownloadSuccess(response);
            }
        });
    }
}
