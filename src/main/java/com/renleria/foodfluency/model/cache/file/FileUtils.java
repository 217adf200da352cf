package com.renleria.foodfluency.model.cache.file;

import java.io.File;

/**
 * Sizes and clearing of cache folders.
 */
public class FileUtils {

    /**
     * Total bytes of the files under dir (0 for a missing dir).
     */
    public static long getTotalSizeOfFilesInDir(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long total = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getTotalSizeOfFilesInDir(child);
            }
        }
        return total;
    }

    /**
     * Deletes everything inside the folder at path, keeping the folder. Answers true when something
     * could not be deleted, false when the folder is now empty or does not exist.
     */
    public static boolean delAllFile(String path) {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }
        boolean failed = false;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory() && delAllFile(child.getAbsolutePath())) {
                    failed = true;
                }
                if (!child.delete()) {
                    failed = true;
                }
            }
        }
        return failed;
    }
}
