/*
 * Runs one APK download per start request on the IntentService worker thread, handling queued
 * requests one after another. Builder packs the url, the store folder and the notification
 * defaults into an intent, and onHandleIntent unpacks them, streams the file and reports through
 * NotificationProgress. Progress is shown only when the server gives a length, and only when the
 * whole percent changes. On success the APK gets a FileProvider uri, the notification becomes a
 * tap-to-install entry and the installer is opened at once. When the download throws, the partial
 * file is deleted and an error notification is shown.
 */
package com.renleria.foodfluency.model.net.update1;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renleria.foodfluency.model.net.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new APK into the store folder, shows the progress in a notification and opens the
 * installer when it is done. The APK is shared with the installer through UpdateProvider, under
 * the authority "<package>.fileprovider". Start it through Builder.
 */
public class UpdateService extends IntentService {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_STORE_DIR = "storeDir";
    private static final String EXTRA_SUCCESS_FLAG = "successFlag";
    private static final String EXTRA_ERROR_FLAG = "errorFlag";
    private static final String CHANNEL_ID = "update";
    /**
     * Each state of one download replaces the last under this id, and a later download reuses the
     * same entry.
     */
    private static final int NOTIFICATION_ID = 1002;

    /**
     * Static and never reset, so once debug() has been called, logging stays on for the life of
     * the process.
     */
    private static boolean DEBUG = false;

    private static final OkHttpClient client = new OkHttpClient();

    public UpdateService() {
        super("UpdateService");
    }

    /**
     * Logs each step of the downloads that follow.
     */
    public static void debug() {
        DEBUG = true;
    }

    public static class Builder {
        private final String url;
        /**
         * Both flags default to 0, which adds no sound, vibration or light.
         */
        private int successFlag;
        private int errorFlag;
        /**
         * Used when setStoreDir is not called.
         */
        private String storeDir = "apk";

        private Builder(String url) {
            this.url = url;
        }

        public static Builder create(String url) {
            return new Builder(url);
        }

        /**
         * Notification defaults (sound, vibration, light) used when the download succeeds; -1 is
         * all of them.
         */
        public Builder setDownloadSuccessNotificationFlag(int flag) {
            successFlag = flag;
            return this;
        }

        /**
         * Same meaning as the success flag, applied to the error notification.
         */
        public Builder setDownloadErrorNotificationFlag(int flag) {
            errorFlag = flag;
            return this;
        }

        /**
         * The folder, relative to the app's own storage, the APK is saved in.
         */
        public Builder setStoreDir(String storeDir) {
            this.storeDir = storeDir;
            return this;
        }

        /**
         * Starts the service immediately rather than only building; each call queues one more
         * download, handled after any earlier one finishes.
         */
        public Builder build(Context context) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_STORE_DIR, storeDir);
            intent.putExtra(EXTRA_SUCCESS_FLAG, successFlag);
            intent.putExtra(EXTRA_ERROR_FLAG, errorFlag);
            context.startService(intent);
            return this;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra(EXTRA_URL);
        // Resolved through the image loader library's StorageUtils from the folder name that
        // Builder packed, "apk" unless it was changed.
        File dir = StorageUtils.getOwnCacheDirectory(this, intent.getStringExtra(EXTRA_STORE_DIR));
        NotificationProgress progress = new NotificationProgress(intent.getIntExtra(EXTRA_SUCCESS_FLAG, 0),
                intent.getIntExtra(EXTRA_ERROR_FLAG, 0));
        // A missing or empty url still shows the error notification, with no start notification
        // before it.
        if (url == null || url.length() == 0) {
            log("no url to download");
            progress.error();
            return;
        }
        // The same url always maps to the same file name, so a new download overwrites the earlier
        // APK.
        File apk = new File(dir, apkName(url));
        progress.start();
        try {
            download(url, apk, progress);
        } catch (IOException e) {
            log("download failed: " + e.getMessage());
            // The half-written APK is removed before the error is shown.
            apk.delete();
            progress.error();
            return;
        }
        // success reads apk from the listener, so it has to be set before success is called.
        progress.apk = apk;
        progress.success();
    }

    private void download(String url, File apk, UpdateProgressListener listener) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // Any non-2xx answer throws; closing the response also closes the body stream read below.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("answered " + response.code());
            }
            // contentLength is -1 when the server sends no length; the loop then still writes the
            // whole file but reports no progress.
            long total = response.body().contentLength();
            InputStream in = response.body().byteStream();
            try (OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // E.g. 5,000 of 20,000 bytes gives 25; done is multiplied before dividing,
                        // in long arithmetic, so small fractions do not round to zero and the
                        // product cannot overflow an int.
                        int percent = (int) (done * 100 / total);
                        // Only a change of whole percent is posted, so one download sends about
                        // 101 updates at most, however large the file.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.update(percent);
                        }
                    }
                }
            }
        }
    }

    private static String apkName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        // E.g. ".../files/app-v2.apk?x=1" keeps "app-v2.apk", since the query is not part of the
        // path; a last segment not ending in ".apk", or no segment at all, becomes "update.apk".
        return path != null && path.endsWith(".apk") ? path : "update.apk";
    }

    private Intent installIntent(File apk) {
        // Throws IllegalArgumentException when the file lies outside the paths set up for this
        // authority; success catches that and shows the error instead.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service, which has no task of its own;
        // the read grant lets the installer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static void log(String msg) {
        if (DEBUG) {
            L.d("UpdateService", msg);
        }
    }

    /**
     * Reports the download in the notification bar.
     */
    private class NotificationProgress implements UpdateProgressListener {
        private final int successFlag;
        private final int errorFlag;
        private final NotificationManager manager;
        private final NotificationCompat.Builder builder;
        /**
         * Package-private and set by onHandleIntent just before success; null until then.
         */
        File apk;

        NotificationProgress(int successFlag, int errorFlag) {
            this.successFlag = successFlag;
            this.errorFlag = errorFlag;
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists is allowed, so this can run on every
                // download.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
            }
            builder = new NotificationCompat.Builder(UpdateService.this, CHANNEL_ID)
                    .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                    .setOnlyAlertOnce(true);
        }

        @Override
        public void start() {
            log("start");
            builder.setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentText("正在下载新版本...")
                    .setProgress(100, 0, false)
                    .setOngoing(true);
            manager.notify(NOTIFICATION_ID, builder.build());
        }

        @Override
        public void update(int percent) {
            log("progress " + percent + "%");
            builder.setContentText("正在下载新版本 " + percent + "%")
                    .setProgress(100, percent, false);
            manager.notify(NOTIFICATION_ID, builder.build());
        }

        @Override
        public void success() {
            log("saved " + apk);
            Intent install;
            try {
                install = installIntent(apk);
            } catch (IllegalArgumentException e) {
                log("no provider for " + apk + ": " + e.getMessage());
                // A provider failure falls back to the error notification; the downloaded file is
                // kept.
                error();
                return;
            }
            // FLAG_UPDATE_CURRENT puts this APK's uri into an existing pending intent with the
            // same request code; newer Android releases require an explicit mutability flag such
            // as FLAG_IMMUTABLE.
            PendingIntent pending = PendingIntent.getActivity(UpdateService.this, 0, install,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentText("下载完成,点击安装")
                    .setProgress(0, 0, false)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setDefaults(successFlag)
                    .setContentIntent(pending);
            manager.notify(NOTIFICATION_ID, builder.build());
            // The installer is also opened directly, and the tap intent stays available for when
            // the user does not install now; a missing installer activity is only logged.
            try {
                startActivity(install);
            } catch (ActivityNotFoundException e) {
                log("no installer: " + e.getMessage());
            }
        }

        @Override
        public void error() {
            log("error");
            builder.setSmallIcon(android.R.drawable.stat_notify_error)
                    .setContentText("新版本下载失败,请稍后重试")
                    .setProgress(0, 0, false)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setDefaults(errorFlag);
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }
}
