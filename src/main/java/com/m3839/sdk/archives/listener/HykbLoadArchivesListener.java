package com.m3839.sdk.archives.listener;

import com.m3839.sdk.archives.ArchiveListRequestListener;

/**
 * <p>加载全量存档回调：loadSuccess 得到 ArrayList&lt;ArchiveData&gt;</p>
 */
public interface HykbLoadArchivesListener extends ArchiveListRequestListener {
}
