/*
 * Small file-system helpers: a path's extension, creating parent folders, writing a byte array to
 * a file, and deleting a tree.
 */
package com.widget.lib.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * The extension with its dot, e.g. ".jpg", or "" when the name has none.
     */
    public static String getFileSuffix(String path) {
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // Only a dot after the last slash counts, so "a/b.c/d" gives "" while "a/b.tar.gz" gives
        // ".gz".
        return dot > slash ? path.substring(dot) : "";
    }

    /**
     * Creates the folders above filePath.
     */
    public static void ensureFolders(String filePath) {
        File parent = new File(filePath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    public static boolean writeDataToFile(String path, byte[] data) {
        // FileOutputStream does not create missing folders, so the parents are made first.
        ensureFolders(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Runs on success and on failure alike; a null stream from a failed open is skipped.
            IOUtils.closeCloseable(out);
        }
    }

    /**
     * Deletes the folder and everything in it.
     */
    public static void delFolder(String path) {
        File file = new File(path);
        // listFiles gives null for a plain file or a missing path, so a single file is simply
        // deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFolder(child.getPath());
            }
        }
        // Children are deleted first because a folder that still has contents cannot be deleted.
        file.delete();
    }
}
