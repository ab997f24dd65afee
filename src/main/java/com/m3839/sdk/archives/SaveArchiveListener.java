/*
 * Handles the server's reply to an archive save and releases the archive write lock that the save
 * runs under. A failure, or a reply whose key matches archiveKey, ends here with the callback and
 * an unlock. A reply with a different key starts a resync upload of the local data, and
 * UploadResultListener later reports and unlocks on behalf of this listener.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.v2.HykbV2GameArchives;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.LogUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * <p>存档保存回调监听器实现类</p>
 */
public final class SaveArchiveListener implements ArchiveDetailRequestListener {

    public final ArchivesService archiveService;
    public final HykbV2GameArchives archives;
    public final String archiveKey;
    public final OnRequestListener callback;
    public final ArchiveUploader uploader;
    /**
     * Released in finally blocks here or in UploadResultListener. WriteLock.unlock throws
     * IllegalMonitorStateException unless the calling thread holds the lock.
     */
    public final Lock writeLock; // 读写锁

    /**
     * 构造方法
     * @param archiveService 存档服务实例
     * @param key 存档key
     * @param callback 存档保存回调监听接口实例
     * @param writeLock 存档写锁
     * @param archives 存档实体类
     * @param uploader 存档上传控制器
     */
    public SaveArchiveListener(ArchivesService archiveService,
                               String key,
                               ArchiveStore.SaveCallback callback,
                               ReentrantReadWriteLock.WriteLock writeLock,
                               HykbV2GameArchives archives,
                               ArchiveUploaderImpl uploader) {
        this.archiveService = archiveService;
        this.archiveKey = key;
        this.callback = callback;
        this.writeLock = writeLock;
        this.archives = archives;
        this.uploader = uploader;
    }

    @Override
    public void loadSuccess(Object o) {
        // The reply object must be an ArchiveData, or the cast throws.
        ArchiveData data = (ArchiveData) o;

        // If the returned key differs from archiveKey, the lock stays held across the upload of
        // ArchivesService.getLocalData and is freed when that upload reports back. Otherwise the
        // callback gets data and the lock is freed below.
        LogUtils.i("f", "saveArchiveData loadSuccess: " + data.getContent() + " current thread: " + Thread.currentThread().getId());

        // 校验存档 key 一致性
        if (!archiveKey.equals(data.getKey())) {
            // 数据不一致，通过统一的 uploader 进行静默上传同步
            // 获取本地最新的存档数据
            String localData = ArchivesService.getLocalData(archives, archiveKey);
            // 创建一个新的监听器实例来处理上传结果
            // 将必要的状态（如当前的 data）传递给监听器
            UploadResultListener uploadListener = new UploadResultListener(this, data);
            // 使用注入的 uploader 实例进行上传
            uploader.upload(archives.getArchivesId(), archives.getArchivesTitle(), localData, uploadListener);
        } else {
            // 数据一致，回调监听器，释放锁
            try {
                // An exception from the callback is logged and swallowed, so the finally block
                // still runs.
                if (callback != null) {
                    callback.loadSuccess(data);
                }
            } catch (Exception e) {
                LogUtils.i("f", "saveArchiveData loadSuccess: e" + e.getMessage());
            } finally {
                // Skipping this would leave the archive locked and block every later write to it.
                writeLock.unlock();
                ArchiveLogHelper.log(archives, new StringBuilder().append("release writeLock for archive: "), "f");
            }
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        // No retry or upload on failure; the error goes straight to the callback.
        try {
            LogUtils.i("f", "saveArchiveData loadFailure code:" + code + ", msg:" + msg);
            if(callback != null){
                callback.loadFailure(code,msg);
            }
        } catch (Exception e) {
            LogUtils.e("f", "saveArchiveData loadFailure: e" + e.getMessage());
        } finally {
            // Released even if the callback throws.
            writeLock.unlock(); // 保存失败，直接释放锁
            ArchiveLogHelper.log(archives, new StringBuilder().append("release writeLock for archive: "), "f");
        }
    }
}
