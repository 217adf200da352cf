// Stand-in for bither's native JPEG compressor: decodes the image and writes it as a JPEG with Bitmap.compress.
package net.bither.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    private static final int QUALITY = 80;

    /** Writes srcPath's image to destPath as a JPEG; false when it could not be read or written. */
    public static boolean compressBitmap(String srcPath, String destPath, Context context) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            Log.e("NativeUtil", "cannot decode " + srcPath);
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destPath);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException ex) {
            Log.e("NativeUtil", "cannot write " + destPath, ex);
            return false;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
