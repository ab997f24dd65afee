/*
 * Save contract that takes an archive slot and its content string; the outcome goes to a
 * SaveCallback, which is an OnRequestListener.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.v2.HykbV2GameArchives;
import com.m3839.sdk.common.interfaces.OnRequestListener;

/**
 * <p>存档保存接口</p>
 */
public interface ArchiveStore {

    void saveArchivesData(HykbV2GameArchives archives, String data, SaveCallback callback);

    interface SaveCallback extends OnRequestListener {
    }
}
