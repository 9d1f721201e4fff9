/*
 * Stores whole text files by name in a SidebarNews folder under the external storage root, encoded
 * as UTF-8. write creates the folder and replaces any earlier contents; read turns a missing file
 * and a read error alike into empty text.
 */
package com.example.search.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Named text files in one folder of the device's external storage.
 */
public final class FileStorage {
    private static final String FOLDER = "SidebarNews";

    private FileStorage() {
    }

    private static File file(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), FOLDER), name);
    }

    public static void write(String text, String name) throws IOException {
        File file = file(name);
        // The folder must exist before the stream opens; mkdirs's result is not checked, so a
        // failure shows up as the stream's IOException.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            // Closing in finally releases the file even when the write throws.
            IoUtils.close(out);
        }
    }

    /**
     * Empty text when the file is not there or cannot be read.
     */
    public static String read(String name) {
        File file = file(name);
        if (!file.exists()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks, writing only the count each read returned.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            IoUtils.close(in);
        }
    }
}
