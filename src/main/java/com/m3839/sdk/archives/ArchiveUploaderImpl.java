/*
 * Sends the same request as ArchivesApi.save, with the game id read from CommonMananger at each
 * call; post blocks, so results reach the listener on the calling thread.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.common.CommonMananger;

/**
 * <p>存档上传：与保存相同的请求，在调用线程上同步执行</p>
 */
public final class ArchiveUploaderImpl implements ArchiveUploader {

    public final ArchivesApi api = new ArchivesApi();

    @Override
    public void upload(int id, String title, String data, ArchiveDetailRequestListener listener) {
        api.save(CommonMananger.getInstance().getGameId(), id, title, data, listener);
    }
}
