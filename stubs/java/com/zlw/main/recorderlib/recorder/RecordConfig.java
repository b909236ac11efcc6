/*
 * Stand-in for the ZLW audio recorder library (com.zlw.main.recorderlib), written from the app's callers:
 * the file format a recording is written in.
 */
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    public enum RecordFormat {
        WAV(".wav");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }
}
