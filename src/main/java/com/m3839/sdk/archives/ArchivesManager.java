/*
 * Moves each archive call off the caller's thread. Load, read and save each queue one task on a
 * single worker, so requests run one at a time in the order called and listeners are called on
 * that worker. Each task reads the game id from CommonMananger when it runs, not when it is
 * queued. Load and read go straight to ArchivesApi; save goes through ArchivesService, which takes
 * a lock and keeps a local copy.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.bean.GameArchivesDataBean;
import com.m3839.sdk.archives.listener.HykbLoadArchivesListener;
import com.m3839.sdk.archives.listener.HykbReadArchivesListener;
import com.m3839.sdk.archives.listener.HykbSaveArchivesListener;
import com.m3839.sdk.common.CommonMananger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>存档管理：请求在同一个后台线程上依次执行，回调也在该线程上</p>
 */
public final class ArchivesManager {

    /**
     * With one thread, saves run one after another, and the service's write lock is taken and
     * released on the same thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final ArchivesApi api = new ArchivesApi();

    public final ArchivesService service = new ArchivesService();

    /**
     * Holder idiom: the instance is created on the first call, and class initialization makes that
     * creation thread-safe.
     */
    public static ArchivesManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ArchivesManager INSTANCE = new ArchivesManager();
    }

    public void loadAllArchivesData(GameArchivesDataBean bean, final HykbLoadArchivesListener callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                api.list(CommonMananger.getInstance().getGameId(), callBack);
            }
        });
    }

    public void readArchivesData(final GameArchivesDataBean bean, final HykbReadArchivesListener callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                api.detail(CommonMananger.getInstance().getGameId(), bean.getArchivesId(), callBack);
            }
        });
    }

    public void saveArchivesData(final GameArchivesDataBean bean, final HykbSaveArchivesListener callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The bean serves both as the slot and as the source of the content to save.
                service.saveArchivesData(bean, bean.getArchivesData(), callBack);
            }
        });
    }
}
