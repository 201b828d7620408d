// Stand-in for FileDownloader: downloads a URL over HTTP into the configured folder on a worker
// thread (as <name>.temp, renamed when complete) and reports progress to listeners on the main thread.
package org.wlf.filedownloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileDownloader {
    private static final String TAG = "FileDownloader";
    private static FileDownloadConfiguration configuration;
    private static final List<OnFileDownloadStatusListener> listeners = new ArrayList<>();
    private static final Map<String, DownloadFileInfo> tasks = Collections.synchronizedMap(new HashMap<String, DownloadFileInfo>());

    public static void init(FileDownloadConfiguration config) {
        configuration = config;
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        listeners.remove(listener);
    }

    /** Starts downloading url unless it is already being downloaded. */
    public static void start(String url) {
        if (tasks.containsKey(url)) {
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        final DownloadFileInfo info = new DownloadFileInfo(url, new File(configuration.fileDownloadDir,
                name == null ? "download" : name));
        tasks.put(url, info);
        post(new Event() {
            public void fire(OnFileDownloadStatusListener l) {
                l.onFileDownloadStatusWaiting(info);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(info);
            }
        }, TAG).start();
    }

    /** Forgets (and stops) the download of url; the app keeps the files and passes no listener. */
    public static void delete(String url, boolean deleteFile, Object onDeleteListener) {
        // The deleteFile flag and the listener are ignored in this stub, so no file is removed and
        // nothing is reported, whereas the library's delete also removes the downloaded and temp
        // files when the flag is true and reports the outcome through the listener.
        tasks.remove(url);
    }

    private static void download(final DownloadFileInfo info) {
        for (int attempt = 0; ; attempt++) {
            try {
                transfer(info);
                tasks.remove(info.url);
                log("completed " + info.url);
                post(new Event() {
                    public void fire(OnFileDownloadStatusListener l) {
                        l.onFileDownloadStatusCompleted(info);
                    }
                });
                return;
            } catch (final FileDownloadStatusFailReason reason) {
                boolean network = FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(reason.getType())
                        || FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(reason.getType());
                if (tasks.get(info.url) != info) {
                    return;
                }
                if (network && attempt < configuration.retryDownloadTimes) {
                    final int retry = attempt + 1;
                    log("retry " + retry + " " + info.url + ": " + reason.getMessage());
                    post(new Event() {
                        public void fire(OnFileDownloadStatusListener l) {
                            l.onFileDownloadStatusRetrying(info, retry);
                        }
                    });
                    continue;
                }
                tasks.remove(info.url);
                log("failed " + info.url + ": " + reason.getMessage());
                post(new Event() {
                    public void fire(OnFileDownloadStatusListener l) {
                        l.onFileDownloadStatusFailed(info.url, info, reason);
                    }
                });
                return;
            }
        }
    }

    private static void transfer(final DownloadFileInfo info) throws FileDownloadStatusFailReason {
        URL url;
        try {
            url = new URL(info.url);
        } catch (IOException e) {
            throw new FileDownloadStatusFailReason("illegal url " + info.url, e, FileDownloadStatusFailReason.TYPE_URL_ILLEGAL);
        }
        if (!"http".equals(url.getProtocol()) && !"https".equals(url.getProtocol())) {
            throw new FileDownloadStatusFailReason("illegal url " + info.url, null, FileDownloadStatusFailReason.TYPE_URL_ILLEGAL);
        }
        post(new Event() {
            public void fire(OnFileDownloadStatusListener l) {
                l.onFileDownloadStatusPreparing(info);
            }
        });
        HttpURLConnection conn = null;
        File temp = new File(info.file.getPath() + ".temp");
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            info.fileSize = conn.getContentLength();
            // In this stub, every attempt starts over from byte zero with a fresh temp file, and a
            // failed attempt deletes that file, whereas the library can resume a stopped download
            // from the bytes it has already saved.
            info.downloadedSize = 0;
            File dir = info.file.getParentFile();
            dir.mkdirs();
            if (info.fileSize > dir.getUsableSpace()) {
                throw new FileDownloadStatusFailReason("no space for " + info.fileSize + " bytes", null,
                        FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL);
            }
            post(new Event() {
                public void fire(OnFileDownloadStatusListener l) {
                    l.onFileDownloadStatusPrepared(info);
                }
            });
            InputStream in = conn.getInputStream();
            OutputStream out;
            try {
                out = new FileOutputStream(temp);
            } catch (IOException e) {
                throw new FileDownloadStatusFailReason(e.toString(), e, FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL);
            }
            try {
                byte[] buffer = new byte[8192];
                long lastTime = System.currentTimeMillis();
                long lastSize = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (tasks.get(info.url) != info) {
                        throw new IOException("deleted");
                    }
                    out.write(buffer, 0, n);
                    info.downloadedSize += n;
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= 200 || info.downloadedSize == info.fileSize) {
                        final float speed = (info.downloadedSize - lastSize) / 1.024f / Math.max(1, now - lastTime);
                        final long remaining = info.fileSize < 0 || speed <= 0 ? -1
                                : (long) ((info.fileSize - info.downloadedSize) / 1024f / speed);
                        lastTime = now;
                        lastSize = info.downloadedSize;
                        post(new Event() {
                            public void fire(OnFileDownloadStatusListener l) {
                                l.onFileDownloadStatusDownloading(info, speed, remaining);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            info.file.delete();
            if (!temp.renameTo(info.file)) {
                throw new FileDownloadStatusFailReason("cannot rename " + temp, null,
                        FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL);
            }
        } catch (SocketTimeoutException e) {
            temp.delete();
            throw new FileDownloadStatusFailReason(e.toString(), e, FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT);
        } catch (IOException e) {
            temp.delete();
            throw new FileDownloadStatusFailReason(e.toString(), e, FileDownloadStatusFailReason.TYPE_NETWORK_DENIED);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private interface Event {
        void fire(OnFileDownloadStatusListener listener);
    }

    private static void post(final Event event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : new ArrayList<>(listeners)) {
                    event.fire(l);
                }
            }
        });
    }

    private static void log(String message) {
        if (configuration.debugMode) {
            Log.d(TAG, message);
        }
    }
}
