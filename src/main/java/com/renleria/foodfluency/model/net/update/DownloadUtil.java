/*
 * Downloads one URL into a file, splitting it into threadCount byte ranges fetched by separate
 * threads when a probe request shows that the server answers ranges with a total length, and
 * otherwise using one plain streamed request. All workers write into the same file, each through
 * its own RandomAccessFile at its range's offset, and they share the downloaded counter and the
 * failed flag. Listener callbacks and the failure notification are posted to a main-looper
 * Handler, so they run on the main thread in post order. The first failure stops the copy loops
 * and is the only one reported.
 */
package com.renleria.foodfluency.model.net.update;

import android.content.Context;
import android.os.Handler;

import com.renleria.foodfluency.model.net.utils.L;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file into dir/fileName with threadCount parallel byte ranges (one stream when the
 * server does not serve ranges). The listener hears start, progress and end on the main thread; a
 * failure is shown through the notification tool.
 */
public class DownloadUtil {

    /**
     * Called on the main thread: downloadStart with the total byte count (in the single-stream
     * case the body's content length, -1 when unknown), downloadProgress with the running byte
     * total across all threads, and downloadEnd when the file is complete.
     */
    public interface OnDownloadListener {
        void downloadStart(int fileSize);

        void downloadProgress(int downloadedSize);

        void downloadEnd();
    }

    private static final OkHttpClient client = new OkHttpClient();

    private final int threadCount;
    private final File file;
    private final String url;
    private final NotificationTool notificationTool;
    private final Handler handler;
    /**
     * Bytes written so far by all worker threads together; each progress report carries its value
     * after one buffer.
     */
    private final AtomicInteger downloaded = new AtomicInteger();
    /**
     * Set by the first failure; every copy loop checks it before each read and stops.
     */
    private final AtomicBoolean failed = new AtomicBoolean();
    private OnDownloadListener listener;

    public DownloadUtil(int threadCount, String dir, String fileName, String url, Context context, NotificationTool notificationTool) {
        // Counts below 1 are raised to 1, so the range split never divides by zero.
        this.threadCount = Math.max(1, threadCount);
        this.file = new File(dir, fileName);
        this.url = url;
        this.notificationTool = notificationTool;
        // Bound to the main looper, so every listener and notification call runs on the main
        // thread.
        this.handler = new Handler(context.getMainLooper());
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Removes an earlier download of the file.
     */
    public void delete() {
        if (file.exists() && !file.delete()) {
            L.e("DownloadUtil", "cannot delete " + file);
        }
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                } catch (IOException | RuntimeException e) {
                    fail(e);
                }
            }
        }, "download").start();
    }

    private void download() throws IOException {
        // A folder that still cannot be made shows up as an IOException when the file is opened
        // below, which start passes to fail.
        file.getParentFile().mkdirs();
        long total = rangeLength();
        // A total of zero also takes this path, as does any server that ignored the probe's Range
        // header.
        if (total <= 0) {
            downloadWhole();
            return;
        }
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Sizes the file up front, so each worker can seek to its own offset and write there
            // independently of the others.
            out.setLength(total);
        }
        postStart((int) total);
        // Worked split: 10 bytes over 3 threads gives part 3 and ranges 0-2, 3-5 and 6-9; the last
        // range takes the remainder.
        long part = total / threadCount;
        final AtomicInteger running = new AtomicInteger(threadCount);
        for (int i = 0; i < threadCount; i++) {
            final long from = i * part;
            final long to = i == threadCount - 1 ? total - 1 : from + part - 1;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        downloadRange(from, to);
                        // A worker that throws never decrements, so after a failure the count
                        // cannot reach zero and no end is posted; otherwise only the last worker
                        // to finish posts it.
                        if (running.decrementAndGet() == 0 && !failed.get()) {
                            postEnd();
                        }
                    } catch (IOException | RuntimeException e) {
                        fail(e);
                    }
                }
            }, "download-" + i).start();
        }
    }

    /**
     * The file's length when the server serves byte ranges, otherwise -1.
     */
    private long rangeLength() throws IOException {
        // Asks for the first byte only; a server that serves ranges answers 206 with a
        // Content-Range such as "bytes 0-0/12345", whose part after the slash is the total length.
        Request request = new Request.Builder().url(url).header("Range", "bytes=0-0").build();
        try (Response response = client.newCall(request).execute()) {
            String range = response.header("Content-Range");
            // A 200 answer means the Range header was ignored; a "*" after the slash fails to
            // parse below and also gives -1.
            if (response.code() != 206 || range == null || range.indexOf('/') < 0) {
                return -1;
            }
            try {
                return Long.parseLong(range.substring(range.indexOf('/') + 1).trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    private void downloadRange(long from, long to) throws IOException {
        Request request = new Request.Builder().url(url).header("Range", "bytes=" + from + "-" + to).build();
        try (Response response = client.newCall(request).execute();
             RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Each range must come back as 206; a 200 would carry the whole file, which would then
            // be written at this range's offset.
            if (response.code() != 206 || response.body() == null) {
                throw new IOException("range not served: " + response.code());
            }
            // Moves to this worker's start in the preallocated file; the other workers write their
            // own offsets of the same file.
            out.seek(from);
            copy(response.body().byteStream(), out);
        }
    }

    private void downloadWhole() throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute();
             RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download answered " + response.code());
            }
            // Truncates any earlier content, because this path writes from offset zero with no
            // preallocation.
            out.setLength(0);
            // contentLength is -1 when the server sends no length, and the int cast truncates
            // lengths above Integer.MAX_VALUE.
            postStart((int) response.body().contentLength());
            copy(response.body().byteStream(), out);
        }
        // Runs after both resources are closed; an exception skips it and reaches fail through
        // start.
        postEnd();
    }

    private void copy(InputStream in, RandomAccessFile out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // The failed check before each read stops this worker soon after another one fails; the
        // loop then returns normally.
        while (!failed.get() && (read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            // The total is captured for each buffer, so each posted callback reports the value at
            // that moment even though the counter keeps growing.
            final int size = downloaded.addAndGet(read);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.downloadProgress(size);
                    }
                }
            });
        }
    }

    private void postStart(final int size) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.downloadStart(size);
                }
            }
        });
    }

    private void postEnd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.downloadEnd();
                }
            }
        });
    }

    private void fail(Exception e) {
        // Only the first caller gets past this; later failures from other workers are neither
        // logged nor notified.
        if (!failed.compareAndSet(false, true)) {
            return;
        }
        L.e("DownloadUtil", "download failed: " + e.getMessage());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (notificationTool != null) {
                    notificationTool.notifyFailed();
                }
            }
        });
    }
}
