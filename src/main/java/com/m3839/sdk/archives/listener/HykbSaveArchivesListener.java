package com.m3839.sdk.archives.listener;

import com.m3839.sdk.archives.ArchiveStore;

/**
 * <p>保存存档回调：loadSuccess 得到服务器返回的 ArchiveData</p>
 */
public interface HykbSaveArchivesListener extends ArchiveStore.SaveCallback {
}
