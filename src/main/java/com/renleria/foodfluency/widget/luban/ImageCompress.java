/*
 * Runs one background job that hands an image file's path and a new JPEG path under the app's own
 * cache directory to NativeUtil.compressBitmap, then reports that new path with a caller-supplied
 * index to the listener on the main thread. Callers set the listener before execute and pass the
 * index first and the File second.
 */
package com.renleria.foodfluency.widget.luban;

import android.content.Context;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

import net.bither.util.NativeUtil;

public class ImageCompress extends AsyncTask<Object, Integer, String> {
    Context mContext;
    CompressListener listener;
    private int index;

    public ImageCompress(Context context) {
        this.mContext = context;
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onComplete(result, index);
    }

    @Override
    protected String doInBackground(Object... args) {
        // args[0] is unboxed to int and args[1] cast to File. The index is kept in a field because
        // onPostExecute receives only the path.
        index = (int) args[0];
        File file = (File) args[1];
        return fourCompress(file);
    }

    private String fourCompress(File file) {
        File fileCompress = StorageUtils.getOwnCacheDirectory(mContext, "hlt/compress");
        // The file name is the current time in milliseconds plus ".jpg", inside the "hlt/compress"
        // cache folder.
        String thumb = fileCompress.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        String filePath = file.getAbsolutePath();
        NativeUtil.compressBitmap(filePath, thumb, mContext);
        return thumb;
    }

    public void setComperssListener(CompressListener listener) {
        this.listener = listener;
    }

    public interface CompressListener {
        void onStart(int index);

        void onComplete(String path, int index);

        void onError(int index, String e);
    }
}
