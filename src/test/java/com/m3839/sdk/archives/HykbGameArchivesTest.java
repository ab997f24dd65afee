/*
 * Drives the public HykbGameArchives API end to end against an ArchivesServerStub server whose
 * address is put in the hykb.host property. It then checks the resulting records, error codes,
 * local copies and lock state. Calls run on ArchivesManager's single worker, so each test waits on
 * the latch in its Result and then drains that worker before asserting. One test builds a
 * SaveArchiveListener directly to check what happens when the server's key differs from the local
 * hash.
 */
package com.m3839.sdk.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.m3839.sdk.archives.bean.GameArchivesDataBean;
import com.m3839.sdk.archives.listener.HykbLoadArchivesListener;
import com.m3839.sdk.archives.listener.HykbReadArchivesListener;
import com.m3839.sdk.archives.listener.HykbSaveArchivesListener;
import com.m3839.sdk.stubs.ArchivesServerStub;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@RunWith(RobolectricTestRunner.class)
public class HykbGameArchivesTest {

    private ArchivesServerStub server;
    private Application app;

    /** The game's listener: records every call. */
    static final class Result implements HykbLoadArchivesListener, HykbReadArchivesListener, HykbSaveArchivesListener {
        final CountDownLatch done = new CountDownLatch(1);
        int calls;
        Object data;
        int code;
        String msg;

        public void loadSuccess(Object o) {
            calls++;
            data = o;
            done.countDown();
        }

        public void loadFailure(int code, String msg) {
            calls++;
            this.code = code;
            this.msg = msg;
            done.countDown();
        }

        Result await() throws Exception {
            // The ten-second bound makes a hung request fail the test instead of blocking it.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            // Draining after the latch lets any further callback from the same task arrive before
            // calls is asserted.
            drain();
            return this;
        }
    }

    /** Waits until the SDK's worker has finished what it was given. */
    static void drain() throws Exception {
        // The executor has one thread and runs tasks in order, so when this empty task's future
        // completes, every task queued before it has finished.
        ArchivesManager.getInstance().executor.submit(new Runnable() {
            public void run() {
            }
        }).get(10, TimeUnit.SECONDS);
    }

    /**
     * Builds a slot bean; tests pass null for the game id, title or data when a call does not need
     * them.
     */
    static GameArchivesDataBean bean(String gameId, int id, String title, String data) {
        GameArchivesDataBean bean = new GameArchivesDataBean();
        bean.setGameId(gameId);
        bean.setArchivesId(id);
        bean.setArchivesTitle(title);
        bean.setArchivesData(data);
        return bean;
    }

    static Result save(GameArchivesDataBean bean) throws Exception {
        Result result = new Result();
        HykbGameArchives.saveArchivesData(bean, result);
        return result.await();
    }

    /**
     * isWriteLocked reports whether any thread holds the service's shared lock, so false after a
     * save means its listener released the lock.
     */
    static boolean writeLocked() {
        return ArchivesManager.getInstance().service.lock.isWriteLocked();
    }

    @Before
    public void setUp() throws Exception {
        server = new ArchivesServerStub();
        // Each test gets a fresh server, and the property is pointed at it before any URL is
        // built.
        System.setProperty("hykb.host", server.url());
        app = RuntimeEnvironment.getApplication();
        // Registers the application context and the game id used by requests that do not take one
        // from the bean.
        HykbGameArchives.init(app, "game-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadAllListsTheInitGamesArchives() throws Exception {
        // Each save waits for its callback, so both records exist before the list request.
        save(bean(null, 1, "slot one", "level=3"));
        save(bean(null, 2, "slot two", "level=7"));

        Result result = new Result();
        HykbGameArchives.loadAllArchivesData(new GameArchivesDataBean(), result);
        ArrayList list = (ArrayList) result.await().data;
        assertEquals(2, list.size());
        // Records come back in the order they were saved: slot one first, slot two second.
        assertEquals("slot one", ((ArchiveData) list.get(0)).getTitle());
        assertEquals("level=7", ((ArchiveData) list.get(1)).getContent());

        // The game id is read when each request runs, so after init with game-2 the same call
        // lists that game's archives, of which there are none.
        HykbGameArchives.init(app, "game-2");
        result = new Result();
        HykbGameArchives.loadAllArchivesData(new GameArchivesDataBean(), result);
        assertTrue(((ArrayList) result.await().data).isEmpty());
    }

    @Test
    public void serverErrorCodeReachesLoadFailure() throws Exception {
        // the deprecated overload takes the bean's game id, here none, and the server refuses
        Result result = new Result();
        HykbGameArchives.loadAllArchivesData(app, new GameArchivesDataBean(), result);
        result.await();
        // One callback only, carrying the server's code and message rather than the transport code
        // -1.
        assertEquals(1, result.calls);
        assertEquals(ArchivesServerStub.CODE_MISSING_PARAMETER, result.code);
        // post skips pairs whose value is null, so gameId is missing from the form and the server
        // names it in its message.
        assertEquals("missing parameter: gameId", result.msg);
    }

    @Test
    public void readGivesTheArchiveOrFailsWhenAbsent() throws Exception {
        save(bean(null, 4, "slot four", "gold=120"));

        Result result = new Result();
        // A read needs only the id; title and data stay null.
        HykbGameArchives.readArchivesData(bean(null, 4, null, null), result);
        ArchiveData data = (ArchiveData) result.await().data;
        assertEquals(4, data.getId());
        assertEquals("gold=120", data.getContent());

        result = new Result();
        // Slot 5 was never saved, so the server's not-found code reaches loadFailure.
        HykbGameArchives.readArchivesData(app, bean("game-1", 5, null, null), result);
        result.await();
        assertEquals(ArchivesServerStub.CODE_NOT_FOUND, result.code);
    }

    @Test
    public void saveStoresLocallyAndOnTheServerAndFreesTheLock() throws Exception {
        Result result = new Result();
        // This overload takes a context and a bean carrying its own game id; the reply is the
        // stored record.
        HykbGameArchives.saveArchivesData(app, bean("game-3", 1, "slot one", "hp=9"), result);
        ArchiveData saved = (ArchiveData) result.await().data;
        assertEquals(1, result.calls);
        assertEquals("hp=9", saved.getContent());
        // The key in the reply equals the MD5 hex of the content, which is also the key the
        // service used for its local copy.
        assertEquals(ArchivesService.md5("hp=9"), saved.getKey());
        // So the local copy can be found under slot 1 and that key.
        assertEquals("hp=9", ArchivesService.getLocalData(bean(null, 1, null, null), saved.getKey()));
        // The write lock taken for the save was released on the worker thread.
        assertFalse(writeLocked());
    }

    @Test
    public void failedSaveIsReportedOnceAndFreesTheLock() throws Exception {
        // With the server down the connection fails with an IOException, which post reports as
        // code -1.
        server.stop();
        Result result = save(bean(null, 1, "slot one", "hp=9"));
        assertEquals(1, result.calls);
        assertEquals(-1, result.code);
        // The lock is released even on failure; otherwise a save from another thread would block
        // on it.
        assertFalse(writeLocked());
    }

    @Test
    public void keyMismatchUploadsTheLocalCopyAgain() throws Exception {
        GameArchivesDataBean archives = bean(null, 6, "slot six", "mine");
        // Saving first leaves a local copy of slot 6 stored under the MD5 of "mine".
        save(archives);
        // the server answers a record whose key is not that of the content sent
        ArchiveData answered = ArchiveData.parse(new JSONObject()
                .put("id", 6).put("title", "slot six").put("content", "theirs").put("key", "other"));
        // A separate lock, locked on this test thread, because the listener unlocks it on the
        // thread that calls loadSuccess, and only the owning thread can release a write lock.
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        lock.writeLock().lock();
        Result result = new Result();
        // Built with the same arguments ArchivesService passes, with the hash of the content sent
        // and a fresh uploader, then given the mismatched record directly on this thread.
        new SaveArchiveListener(ArchivesManager.getInstance().service, ArchivesService.md5("mine"), result,
                lock.writeLock(), archives, new ArchiveUploaderImpl()).loadSuccess(answered);

        assertEquals(1, result.calls);
        // The game still receives the record the server answered, exactly once.
        assertEquals(answered, result.data);
        assertFalse(lock.isWriteLocked());
        Result read = new Result();
        HykbGameArchives.readArchivesData(archives, read);
        // A read through the worker now returns "mine", so the local copy was uploaded again over
        // the server's content.
        assertEquals("mine", ((ArchiveData) read.await().data).getContent());
    }

    @Test
    public void withoutTheConfigAssetEachCallToastsAndCallsNothing() throws Exception {
        // Returning the system assets, which lack the config file, makes the config check fail for
        // this context.
        ContextWrapper noConfig = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        Result result = new Result();
        HykbGameArchives.loadAllArchivesData(noConfig, bean("game-1", 0, null, null), result);
        HykbGameArchives.readArchivesData(noConfig, bean("game-1", 1, null, null), result);
        HykbGameArchives.saveArchivesData(noConfig, bean("game-1", 1, "t", "d"), result);
        // The overload without a context is checked as well; each of the four calls must show a
        // toast.
        HykbGameArchives.saveArchivesData(bean("game-1", 1, "t", "d"), result);
        // Draining ensures that any task queued by these calls would have run before calls is
        // asserted to be zero.
        drain();

        assertEquals(4, ShadowToast.shownToastCount());
        // The latest toast carries the missing-config message.
        assertEquals("找不到该功能的配置文件，请查看SDK的接入文档", ShadowToast.getTextOfLatestToast());
        assertEquals(0, result.calls);
    }
}
