/*
 * Saves an archive in three steps: it takes the shared write lock, stores the content in private
 * preferences under the slot id and the content's MD5 hex, and uploads it synchronously through
 * ArchiveUploaderImpl. The SaveArchiveListener receives the hash, the game's callback, the lock,
 * the slot and the uploader. With these it can report the result and, when the server's key
 * differs, resend the stored copy. The lock is held across the whole network call, so a save from
 * another thread waits until the current one is released.
 */
package com.m3839.sdk.archives;

import android.content.Context;
import android.content.SharedPreferences;

import com.m3839.sdk.archives.v2.HykbV2GameArchives;
import com.m3839.sdk.common.CommonMananger;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * <p>存档服务：在写锁下保存存档，本地保留一份，以便 key 不一致时重新上传</p>
 */
public final class ArchivesService implements ArchiveStore {

    public static final String LOCAL_NAME = "hykb_archives_local";

    /**
     * Shared by every save; the tests read isWriteLocked on it to confirm that the lock was
     * released.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public final ArchiveUploaderImpl uploader = new ArchiveUploaderImpl();

    /**
     * 写锁在此获取，由 SaveArchiveListener 或 UploadResultListener 在同一线程上释放
     */
    @Override
    public void saveArchivesData(HykbV2GameArchives archives, String data, SaveCallback callback) {
        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        // The write lock belongs to the thread that took it, and unlocking it from any other
        // thread throws IllegalMonitorStateException.
        writeLock.lock();
        ArchiveLogHelper.log(archives, new StringBuilder().append("acquire writeLock for archive: "), "f");
        // Hex MD5 of the UTF-8 bytes; the same content always yields the same key.
        String key = md5(data);
        // apply updates the in-memory preferences at once and writes to disk later, so
        // getLocalData sees the copy immediately. Each distinct content for a slot gets its own
        // entry.
        local().edit().putString(localKey(archives, key), data).apply();
        SaveArchiveListener listener = new SaveArchiveListener(this, key, callback, writeLock, archives, uploader);
        uploader.upload(archives.getArchivesId(), archives.getArchivesTitle(), data, listener);
    }

    /**
     * Returns null when nothing is stored for that slot and key.
     */
    public static String getLocalData(HykbV2GameArchives archives, String key) {
        return local().getString(localKey(archives, key), null);
    }

    public static SharedPreferences local() {
        return CommonMananger.getInstance().getContext().getSharedPreferences(LOCAL_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Example: slot 6 gives "6_" followed by the 32 hex digits of the hash.
     */
    public static String localKey(HykbV2GameArchives archives, String key) {
        return archives.getArchivesId() + "_" + key;
    }

    public static String md5(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(Charset.forName("UTF-8")));
            // Signum 1 keeps the number non-negative, and %032x restores leading zeros, so a
            // digest that starts with byte 0x0a gives "0a…" and the result is always 32
            // characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5; the checked exception is rethrown as
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
