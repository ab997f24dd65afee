/*
 * Finishes a save whose reply key did not match. Once the resync upload answers, it reports to the
 * owning SaveArchiveListener's callback and releases that owner's write lock.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.common.util.LogUtils;

/**
 * <p>静默上传数据回调监听器实现类</p>
 */
public final class UploadResultListener implements ArchiveDetailRequestListener {

    /**
     * The ArchiveData from the original save reply, not from the upload.
     */
    public final ArchiveData data;
    public final SaveArchiveListener owner;

    /**
     * 构造方法
     * @param owner 存档保存回调监听器
     * @param data 数据
     */
    public UploadResultListener(SaveArchiveListener owner, ArchiveData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void loadSuccess(Object obj) {
        try {
            LogUtils.i("f", "uploadData loadSuccess: " + data.getContent() + " current thread: " + Thread.currentThread().getId());
            // obj from the upload is ignored; the callback receives the saved data captured at
            // construction.
            if(owner.callback != null) {
                owner.callback.loadSuccess(data);
            }
        } catch (Exception e) {
            LogUtils.i("f", "uploadData loadSuccess: e" + e.getMessage());
        } finally {
            // The owner left the lock held across the upload, so it is released here, in finally,
            // even if the callback throws.
            owner.writeLock.unlock(); // 释放存档写锁
            ArchiveLogHelper.log(owner.archives, new StringBuilder().append("release writeLock for archive: "), "f");
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        try {
            LogUtils.i("f", "uploadData loadFailure code:" + code + ", msg:" + msg + " current thread: " + Thread.currentThread().getId());
            if(owner.callback != null) {
                // An upload failure reaches the callback as a failure of the save itself.
                owner.callback.loadFailure(code, msg);
            }
        } catch (Exception e) {
            LogUtils.i("f", "uploadData loadFailure: e" + e.getMessage());
        } finally {
            // Unlocked on failure as well, so the lock is freed whichever way the upload ends.
            owner.writeLock.unlock(); // 释放存档写锁
            ArchiveLogHelper.log(owner.archives, new StringBuilder().append("release writeLock for archive: "), "f");
        }
    }
}
