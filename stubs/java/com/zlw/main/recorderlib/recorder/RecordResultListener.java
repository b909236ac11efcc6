/*
 * Stand-in for the ZLW audio recorder library (com.zlw.main.recorderlib), written from the app's callers:
 * gets the file a finished recording was written to.
 */
package com.zlw.main.recorderlib.recorder;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
