/*
 * Holds one category's scan result: the list of root files or folders and a size computed once in
 * the constructor by walking every root. JunkSize keeps a set of the regular files it has counted,
 * so a file reached through two roots adds its length only once.
 */
package com.anchorfree.hotspotshield.tools.interactor;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JunkEntry {

    private final JunkCategory category;
    private final List<File> files;
    private final JunkSize size;

    /**
     * The size is taken at construction; later changes on disk are not reflected in it.
     */
    JunkEntry(JunkEntry.JunkCategory category, List<File> source) {
        this.category = category;
        this.files = source;
        this.size = new JunkSize();

        for (File file : source) {
            // Each root gets its own JunkSize, and addAll merges it again through addFile. For
            // roots "a/" and "a/x.log", x.log is counted once.
            size.addAll(collectSize(file));
        }
    }

    /**
     * A non-directory root goes through addFile, which skips it if the path no longer exists as a
     * regular file.
     */
    private static JunkSize collectSize(File root) {
        JunkSize size = new JunkSize();

        if (!root.isDirectory()) {
            size.addFile(root);
        } else {
            collectFilesInto(root, size);
        }

        return size;
    }

    /**
     * An unreadable folder yields null from listFiles and is skipped; an empty folder adds
     * nothing.
     */
    private static void collectFilesInto(File dir, JunkSize size) {
        File[] files = dir.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    collectFilesInto(file, size);
                } else {
                    size.addFile(file);
                }
            }
        }
    }

    public JunkCategory getCategory() {
        return category;
    }

    public JunkSize getSize() {
        return size;
    }

    public List<File> getFiles() {
        return files;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JunkEntry that = (JunkEntry) o;

        return files.equals(that.files)
                && size.equals(that.size)
                && category == that.category;

    }

    @Override
    public int hashCode() {
        int result = files.hashCode();
        result = 31 * result + size.hashCode();
        result = 31 * result + category.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "JunkEntry{"
                + "files=" + files
                + ", size=" + size
                + ", category=" + category
                + '}';
    }

    public static final class JunkSize {
        private final Set<File> files = new HashSet<>();
        private long totalSize = 0;

        /**
         * Skips anything that is not currently a regular file; when the set already holds the
         * file, add returns false and its length is not added again.
         */
        private void addFile(File file) {
            if (!file.isFile()) {
                return;
            }

            if (files.add(file)) {
                totalSize += file.length();
            }
        }

        /**
         * Runs addFile again for each file, so a file deleted after being collected is dropped
         * here.
         */
        public void addAll(JunkSize other) {
            for (File file : other.files) {
                addFile(file);
            }
        }

        public long getTotalSize() {
            return totalSize;
        }

        /**
         * Counts distinct regular files, not the roots of the entry.
         */
        public int getFileCount() {
            return files.size();
        }

        @Override
        public String toString() {
            return "Size{" + "totalSize=" + totalSize + '}';
        }
    }

    public enum JunkCategory {
        CACHE_FILE,
        RESIDUAL_JUNK_FILE,
        DOWNLOAD_FOLDER,
        PANORAMAS_SESSION_FILES,
        LOG_FILES,
        THUMBNAILS_FOLDERS,
        OBSOLETE_APK_FILES
    }
}
