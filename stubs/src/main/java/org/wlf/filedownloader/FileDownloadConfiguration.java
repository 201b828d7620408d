// Stand-in for FileDownloader's configuration: target folder, retry count and debug logging.
package org.wlf.filedownloader;

import android.content.Context;

/**
 * Holds the values the Builder collected; without configFileDownloadDir the folder is the app's
 * internal files directory, and retries default to zero.
 */
public class FileDownloadConfiguration {
    final String fileDownloadDir;
    final int retryDownloadTimes;
    final boolean debugMode;

    private FileDownloadConfiguration(Builder builder) {
        fileDownloadDir = builder.fileDownloadDir;
        retryDownloadTimes = builder.retryDownloadTimes;
        debugMode = builder.debugMode;
    }

    public static class Builder {
        private String fileDownloadDir;
        private int retryDownloadTimes;
        private boolean debugMode;

        public Builder(Context context) {
            fileDownloadDir = context.getFilesDir().getAbsolutePath();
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
