/*
 * Keeps serializable values on disk, one file per key inside a named folder under the app's cache
 * directory, with the file name made by URL-encoding the key. get hands out one shared instance
 * per folder path, so all callers of the same folder go through the same object and its
 * synchronized methods. put writes the value with Java serialization and deletes a partly written
 * file when writing fails. getAsObject reads the value back and answers null for a missing or
 * unreadable file. The folder is only created on the first put.
 */
package com.renleria.foodfluency.model.net.cache;

import android.content.Context;

import com.renleria.foodfluency.model.net.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache: each key is one file in a folder of the app's cache directory, holding a
 * serialized value. Putting null removes the key.
 */
public class ACache {

    /**
     * Keyed by absolute folder path, so two calls that resolve to the same folder share one
     * instance; guarded by the static synchronized get.
     */
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        return get(context, "ACache");
    }

    public static synchronized ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        String path = dir.getAbsolutePath();
        ACache cache = instances.get(path);
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(path, cache);
        }
        return cache;
    }

    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        // When the folder is missing and cannot be made, the value is dropped after logging and
        // nothing is written.
        if (!dir.exists() && !dir.mkdirs()) {
            L.e("ACache", "cannot create " + dir);
            return;
        }
        ObjectOutputStream out = null;
        FileOutputStream fileOut = null;
        try {
            fileOut = new FileOutputStream(fileOf(key));
            out = new ObjectOutputStream(fileOut);
            out.writeObject(value);
        } catch (IOException e) {
            L.e("ACache", "cannot write " + key + ": " + e.getMessage());
            // Removes whatever part of the file was written, so a later read finds no file rather
            // than a truncated stream.
            fileOf(key).delete();
        } finally {
            close(out);
            close(fileOut);
        }
    }

    /**
     * The stored value, or null when there is none or it can no longer be read.
     */
    public synchronized Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            return in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            L.e("ACache", "cannot read " + key + ": " + e.getMessage());
            return null;
        } finally {
            close(in);
            close(fileIn);
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // A stored value of any other type also answers null instead of throwing a cast error.
        return value instanceof String ? (String) value : null;
    }

    public synchronized boolean remove(String key) {
        // False when there was no file for the key or it could not be deleted.
        return fileOf(key).delete();
    }

    public synchronized void clear() {
        // listFiles answers null when the folder does not exist yet, which leaves nothing to
        // clear.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File fileOf(String key) {
        try {
            // URL-encoding keeps a key with path characters as one file name inside the folder,
            // e.g. "a/b" becomes "a%2Fb".
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // The Java platform guarantees UTF-8, so this line is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                L.e("ACache", e.getMessage());
            }
        }
    }
}
