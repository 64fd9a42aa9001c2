/*
 * Stores string values as encrypted files inside a named subfolder of the app cache directory. put
 * encrypts with a CacheCipher and writes under the write lock. get and getIfNotExpired return lazy
 * CacheEntry handles; their getValue reads under the read lock, decrypts, keeps the result, and
 * deletes the file when reading or decrypting fails. Every directory access goes through
 * ensureDirectory, which creates the folders on demand.
 */
package com.anchorfree.hotspotshield.repository.vpnconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import com.anchorfree.crypto.CacheCipher;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.eliteapi.response.StreamUtils;
import com.anchorfree.util.io.FileDeleter;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PersistentCache {

    private final CacheCipher cipher;

    /**
     * Readers share the lock, while put and remove take it exclusively, so within this instance a
     * read never sees a file mid-write or mid-delete.
     */
    private final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    private final Lock readLock = rwLock.readLock();
    private final Lock writeLock = rwLock.writeLock();

    private final String directoryName;
    private final Context context;

    public PersistentCache(Context context, String cacheDir) {
        this.context = context;
        this.directoryName = cacheDir;
        this.cipher = CacheCipher.create("<cache-encryption-key>");
    }

    public Maybe<CacheEntry> get(String name) {
        // Long.MIN_VALUE turns off the age check in getIfNotExpired.
        return getIfNotExpired(name, Long.MIN_VALUE);
    }

    /**
     * expiration is a maximum age in milliseconds. Example: with 3,600,000, a file modified 30
     * minutes ago passes and one modified 2 hours ago is filtered out. A missing file, a directory
     * error or any other failure becomes an empty Maybe after a verbose log; file content is not
     * read here.
     */
    public Maybe<CacheEntry> getIfNotExpired(String name, long expiration) {
        return getDirectory()
                .map(root -> new File(root, name))
                .filter(File::exists)
                .filter(file -> expiration == Long.MIN_VALUE || file.lastModified() > System.currentTimeMillis() - expiration)
                .map(this::createEntry)
                .doOnError(err -> Log2.verbose("PersistentCache", err.getMessage(), err))
                .onErrorResumeNext(Maybe.<CacheEntry>empty());
    }

    /**
     * Unlike getIfNotExpired, errors here are not swallowed. Every file in the folder becomes an
     * entry, again without reading its content.
     */
    public Observable<CacheEntry> getAll() {
        return getDirectory()
                .flatMapObservable(root -> Observable.fromArray(root.listFiles()))
                .map(this::createEntry);
    }

    private Single<File> getDirectory() {
        return Single.fromCallable(this::ensureDirectory);
    }

    /**
     * Synchronized so concurrent callers do not race on mkdir. mkdir creates one level only, so
     * the app cache directory is created first, then the subfolder.
     */
    private synchronized File ensureDirectory() throws IOException {
        final File cacheDir = context.getCacheDir();
        if (!cacheDir.exists() && !cacheDir.mkdir()) {
            throw new IOException("Unable to create dir: " + cacheDir.getAbsolutePath());
        }

        final File dir = new File(cacheDir, directoryName);
        if (!dir.exists() && !dir.mkdir()) {
            throw new IOException("Unable to create dir: " + dir.getAbsolutePath());
        }
        return dir;
    }

    private CacheEntry createEntry(File file) {
        return new CacheEntry(file);
    }

    private byte[] readFile(File file) throws IOException {
        readLock.lock();
        try (FileInputStream is = new FileInputStream(file)) {
            return StreamUtils.readStream(is);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Uses the platform default charset, matching the new String(...) in getValue.
     */
    private byte[] encrypt(String src) throws Exception {
        return cipher.encrypt(src.getBytes());
    }

    /**
     * Handle to one cache file. Once the decrypted value has been read successfully, it is kept in
     * cachedValue and not read again.
     */
    public class CacheEntry {

        private final File file;
        private volatile String cachedValue;

        private CacheEntry(File file) {
            this.file = file;
        }

        public String getName() {
            return file.getName();
        }

        /**
         * Double-checked locking on the volatile field: once a value is stored, the fast path
         * skips the monitor. On any failure the file is deleted and cachedValue stays null, so a
         * later call retries and then fails with the wrapped FileNotFoundException.
         */
        public String getValue() throws IOException {
            String result = cachedValue;
            if (result == null) {
                synchronized (this) {
                    if (cachedValue == null) {
                        try {
                            cachedValue = new String(readContent());
                        } catch (Exception e) {
                            removeQuietly(getName());
                            throw new IOException("Error by reading content of " + file.getAbsolutePath(), e);
                        }
                    }
                    result = cachedValue;
                }
            }
            return Preconditions.requireNonNull(result);
        }

        private byte[] readContent() throws IOException {
            if (!file.exists()) {
                throw new FileNotFoundException();
            }
            final byte[] encrypted = readFile(file);
            // Empty files and empty decryption results are both treated as unreadable, so getValue
            // removes them.
            if (encrypted.length == 0) {
                throw new EOFException();
            }
            final byte[] decrypted = cipher.decrypt(encrypted);
            if (decrypted.length == 0) {
                throw new IOException("Error by decrypt content:" + new String(Base64.encode(encrypted, Base64.NO_WRAP)));
            }
            return decrypted;
        }

        public long getLastModified() {
            return file.lastModified();
        }

        /**
         * Equality and hash use only the file, so entries for the same path are equal whether or
         * not their value was loaded.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CacheEntry that = (CacheEntry) o;
            return file.equals(that.file);
        }

        @Override
        public int hashCode() {
            return file.hashCode();
        }

        @Override
        public String toString() {
            return "CacheEntry{" +
                    "file=" + file +
                    ", value='" + cachedValue + '\'' +
                    '}';
        }
    }

    /**
     * Subscribed eagerly so the write starts even if the caller ignores the result. cache() makes
     * the write run once and replays its outcome to later subscribers, and onErrorComplete hides
     * write errors from all of them.
     */
    @SuppressLint("RxLeakedSubscription")
    public Completable put(String name, String value) {
        final Completable completable = Single.fromCallable(() -> encrypt(value))
                .flatMapCompletable(guid -> writeEntry(name, guid))
                .cache()
                .onErrorComplete();
        completable.subscribe();
        return completable;
    }

    private CompletableSource writeEntry(String name, byte[] guid) {
        return writeToDirectory(name, guid);
    }

    private Completable writeToDirectory(String name, byte[] guid) {
        return getDirectory()
                .flatMapCompletable(dir -> writeToFile(name, guid, dir));
    }

    private CompletableSource writeToFile(String name, byte[] guid, File dir) {
        return Completable.fromAction(() -> writeBytes(dir, name, guid));
    }

    private void writeBytes(File dir, String name, byte[] guid) throws Exception {
        // The lock is taken before the try, so the finally only unlocks a lock that is held.
        writeLock.lock();
        File file = new File(dir, name);
        try {
            FileDeleter.write(file, guid);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Holds the write lock for the whole lookup and delete. A missing file is a no-op, but a
     * failed delete throws.
     */
    public void remove(String name) throws IOException {
        writeLock.lock();
        try {
            final File file = new File(ensureDirectory(), name);
            if (file.exists()) {
                if (!file.delete()) {
                    throw new IOException("Unable to remove file: " + file.getAbsolutePath());
                }
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Used by getValue to drop an unreadable entry. A failure to delete is only logged, so the
     * read error is the one reported.
     */
    private void removeQuietly(String name) {
        try {
            remove(name);
        } catch (Exception e) {
            Log2.warning("PersistentCache", e.getMessage(), e);
        }
    }
}
