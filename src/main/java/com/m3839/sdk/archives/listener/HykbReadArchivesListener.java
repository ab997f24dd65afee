package com.m3839.sdk.archives.listener;

import com.m3839.sdk.archives.ArchiveDetailRequestListener;

/**
 * <p>读取存档回调：loadSuccess 得到 ArchiveData</p>
 */
public interface HykbReadArchivesListener extends ArchiveDetailRequestListener {
}
