/*
 * Static file helpers: a depth-first recursive delete that stops at the first failure, and
 * whole-file read and write through java.nio.file.Files.
 */
package com.anchorfree.util.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileDeleter {

    private FileDeleter() {
    }

    /**
     * Deletes the directory with everything beneath it; throws when something stays.
     */
    public static void deleteDirectory(File dir) throws IOException {
        // listFiles gives null when dir isn't a directory or can't be read; in that case only dir
        // itself is deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children go first because File.delete fails on a directory that isn't empty.
                    deleteDirectory(file);
                } else if (!file.delete()) {
                    // The first failure stops the walk; whatever was already deleted stays
                    // deleted.
                    throw new IOException("Unable to delete file: " + file.getAbsolutePath());
                }
            }
        }
        if (!dir.delete()) {
            throw new IOException("Unable to delete directory: " + dir.getAbsolutePath());
        }
    }

    /**
     * The whole file as UTF-8 text.
     */
    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Writes the bytes to the file, replacing what it held.
     */
    public static void write(File file, byte[] bytes) throws IOException {
        // With no options, Files.write creates the file or truncates it before writing.
        Files.write(file.toPath(), bytes);
    }
}
