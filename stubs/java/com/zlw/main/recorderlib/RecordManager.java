/*
 * Stand-in for the ZLW audio recorder library (com.zlw.main.recorderlib), written from the app's callers:
 * the microphone is a device, so nothing is heard: start, pause, resume and stop keep the recording
 * time, and stop writes a WAV file of that much silence (16 kHz, mono, 16-bit) in the record folder
 * and hands it to the result listener on the main thread.
 */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordResultListener;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordManager {
    private static final String TAG = "RecordManager";
    private static final int SAMPLE_RATE = 16000;
    private static final RecordManager INSTANCE = new RecordManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Application application;
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.WAV;
    private String recordDir;
    private RecordResultListener resultListener;
    private boolean recording;
    private boolean paused;
    private long startedAt;
    private long recordedMs;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * showLog is ignored in this stub. In the library, it turns the recorder's own logging on or
     * off.
     */
    public void init(Application application, boolean showLog) {
        this.application = application;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    public synchronized void start() {
        if (recording) {
            return;
        }
        recording = true;
        paused = false;
        recordedMs = 0;
        startedAt = SystemClock.elapsedRealtime();
    }

    public synchronized void pause() {
        if (recording && !paused) {
            recordedMs += SystemClock.elapsedRealtime() - startedAt;
            paused = true;
        }
    }

    public synchronized void resume() {
        if (recording && paused) {
            startedAt = SystemClock.elapsedRealtime();
            paused = false;
        }
    }

    public synchronized void stop() {
        if (!recording) {
            return;
        }
        if (!paused) {
            recordedMs += SystemClock.elapsedRealtime() - startedAt;
        }
        recording = false;
        File dir = recordDir != null ? new File(recordDir) : application.getCacheDir();
        final File file = new File(dir, "record_" + System.currentTimeMillis() + format.getExtension());
        final long ms = recordedMs;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    writeSilentWav(file, ms);
                } catch (IOException e) {
                    Log.e(TAG, "cannot write " + file, e);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultListener != null) {
                            resultListener.onResult(file);
                        }
                    }
                });
            }
        }, "record-write").start();
    }

    private static void writeSilentWav(File file, long ms) throws IOException {
        file.getParentFile().mkdirs();
        int dataLength = (int) (ms * SAMPLE_RATE / 1000) * 2;
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
        try {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataLength));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataLength));
            out.write(new byte[dataLength]);
        } finally {
            out.close();
        }
    }
}
