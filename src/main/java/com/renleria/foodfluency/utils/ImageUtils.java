package com.renleria.foodfluency.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.renleria.foodfluency.widget.photopicker.utils.PermissionsUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera capture and image helpers. Photos are shared with the camera through the FileProvider
 * registered under "<package>.fileprovider".
 */
public class ImageUtils {

    /**
     * Starts the camera for a result into a new file and answers that file's path; null when a
     * permission is still being asked for or no camera app exists.
     */
    public static String takePhoto(Activity activity, int requestCode) {
        if (!PermissionsUtils.checkWriteStoragePermission(activity) || !PermissionsUtils.checkCameraPermission(activity)) {
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtil.warn(activity, "没有可用的相机");
            return null;
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(activity.getCacheDir(), "photo");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtil.warn(activity, "无法创建照片文件");
            return null;
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }

    /**
     * Lets the image keep its aspect ratio across the screen width.
     */
    public static void adjustBounds(ImageView imageView, Context context) {
        int width = DensityUtils.getScreenWidth(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setMaxWidth(width);
        imageView.setMaxHeight(width * 5);
    }

    /**
     * Adds the bitmap to the gallery and says whether that worked.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtil.warn(context, "图片还没有加载完成,保存失败");
            return;
        }
        String title = "IMG_" + System.currentTimeMillis();
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title);
        if (uri == null) {
            ToastUtil.warn(context, "保存图片失败");
        } else {
            ToastUtil.info(context, "图片已保存到相册");
        }
    }
}
