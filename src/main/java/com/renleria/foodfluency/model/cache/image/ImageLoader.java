/*
 * Shows images in ImageViews through the Universal Image Loader singleton. The load methods pick
 * the URI form and the display options, and the Activity overloads skip work once the Activity is
 * destroyed. loadHead and loadStartAd build their own options to drop or change the placeholder.
 * The other methods clear the library's memory and disk caches, or decode a file taken straight
 * from its disk cache.
 */
package com.renleria.foodfluency.model.cache.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.renleria.foodfluency.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;

/**
 * 展示图片
 */

public class ImageLoader {

    /**
     * Shared by both load methods. ic_holder_load shows while loading, for an empty URI and on
     * failure. Results are cached in memory and on disk and scaled EXACTLY, and a 0 ms fade means
     * no visible fade.
     */
    public static DisplayImageOptions netWorkOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.ic_holder_load)
            .showImageForEmptyUri(R.mipmap.ic_holder_load)
            .showImageOnFail(R.mipmap.ic_holder_load)
            .cacheInMemory(true)//设置下载的图片是否缓存在内存中
            .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
            .imageScaleType(ImageScaleType.EXACTLY)//设置图片以如何的编码方式显示
            .displayer(new FadeInBitmapDisplayer(0))//是否图片加载好后渐入的动画时间
            .build();


    public static void load(String imagepath, ImageView imageView) {
        if (imageView != null) {
            if (TextUtils.isEmpty(imagepath)) {
                imageView.setImageResource(R.mipmap.ic_holder_load);
            } else if (imagepath.contains("http")) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imagepath, imageView, netWorkOptions);
            } else {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + imagepath, imageView, netWorkOptions);
            }
        }
    }

    //载入头像，不设置占位图

    public static void loadHead(String imagepath, ImageView imageView) {
        DisplayImageOptions netWorkOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.EXACTLY)//设置图片以如何的编码方式显示
                .displayer(new FadeInBitmapDisplayer(0))//是否图片加载好后渐入的动画时间
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imagepath, imageView, netWorkOptions);
    }

    /**
     * The path is passed unchanged, and no request is made once the Activity is destroyed.
     */
    public static void load(Activity context, String imagepath, ImageView imageView) {
        if (!context.isDestroyed()) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imagepath, imageView, netWorkOptions);
        }
    }

    public static void loadStartAd(Activity context, String imagepath, ImageView imageView) {
        if (!context.isDestroyed()) {
            // Same settings as netWorkOptions, except that the splash image is the loading,
            // empty-URI and failure placeholder.
            DisplayImageOptions netWorkOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.splash)
                    .showImageForEmptyUri(R.mipmap.splash)
                    .showImageOnFail(R.mipmap.splash)
                    .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                    .imageScaleType(ImageScaleType.EXACTLY)//设置图片以如何的编码方式显示
                    .displayer(new FadeInBitmapDisplayer(0))//是否图片加载好后渐入的动画时间
                    .build();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imagepath, imageView, netWorkOptions);
        }
    }

    public static void loadAll(Context context, String imagepath, ImageView imageView) {
    }

    public static void loadAll(Activity context, String imagepath, ImageView imageView) {
        if (!context.isDestroyed()) {
        }
    }

    /**
     * 清除在内存缓存中的图片
     */
    public static void clearMemory() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * 清除磁盘缓存中的图片
     */
    public static void clearDiskcache() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();

    }

    public static Bitmap getDiscCacheImage(String uri) {
        // get looks up the cached File for this URI in the library's disk cache.
        // BitmapFactory.decodeFile returns null if that file cannot be decoded.
        File cacheFile = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(uri);
        return BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
    }
}
