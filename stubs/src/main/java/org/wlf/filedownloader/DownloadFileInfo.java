// Stand-in for FileDownloader's record of one download: URL, target file and sizes.
package org.wlf.filedownloader;

import java.io.File;

public class DownloadFileInfo {
    final String url;
    final File file;
    volatile long downloadedSize;
    volatile long fileSize = -1;

    DownloadFileInfo(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    public long getFileSizeLong() {
        return fileSize;
    }
}
