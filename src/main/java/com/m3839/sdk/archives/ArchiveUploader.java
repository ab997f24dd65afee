package com.m3839.sdk.archives;

/**
 * <p>存档上传控制器</p>
 */
public interface ArchiveUploader {
}
