// Stand-in for FileDownloader's configuration: target folder, retry count and debug logging.
package org.wlf.filedownloader;

import android.content.Context;

public class FileDownloadConfiguration {
    final Context context;
    final String fileDownloadDir;
    final int retryDownloadTimes;
    final boolean debugMode;

    private FileDownloadConfiguration(Builder builder) {
        context = builder.context;
        fileDownloadDir = builder.fileDownloadDir;
        retryDownloadTimes = builder.retryDownloadTimes;
        debugMode = builder.debugMode;
    }

    public static class Builder {
        private final Context context;
        private String fileDownloadDir;
        private int retryDownloadTimes;
        private boolean debugMode;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
            fileDownloadDir = this.context.getFilesDir().getAbsolutePath();
        }

        public Builder configFileDownloadDir(String dir) {
            fileDownloadDir = dir;
            return this;
        }

        public Builder configRetryDownloadTimes(int times) {
            retryDownloadTimes = times;
            return this;
        }

        public Builder configDebugMode(boolean debug) {
            debugMode = debug;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
