/*
 * Uploads one archive's id, title and content, and reports through the given listener.
 */
package com.m3839.sdk.archives;

/**
 * <p>存档上传控制器</p>
 */
public interface ArchiveUploader {

    void upload(int id, String title, String data, ArchiveDetailRequestListener listener);
}
