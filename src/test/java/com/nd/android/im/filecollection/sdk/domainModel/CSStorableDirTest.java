package com.nd.android.im.filecollection.sdk.domainModel;

import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.basicService.IFileGetter;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the group share jobs that rest on the file collection directory: registering a file
 * checks its arguments before any server call and stores what the server returns; deleting stores
 * the removal of only the entities the server deleted; browsing needs a storage-aware getter.
 */
@RunWith(RobolectricTestRunner.class)
public class CSStorableDirTest extends AppTestSupport {

    private final List<String> mServerCalls = new ArrayList<>();
    private final List<String> mDbCalls = new ArrayList<>();

    @Test
    public void registerFileChecksArgumentsThenStoresTheServerEntity() {
        final ICSEntity created = dir(9, null);
        Dir dir = dir(1, created);

        TestSubscriber<ICSEntity> bad = new TestSubscriber<>();
        dir.addFile("", "a.txt", 0, 0).subscribe(bad);
        bad.assertError(RuntimeException.class);
        dir(-1, created).addFile("dentry", "a.txt", 0, 0).subscribe(bad = new TestSubscriber<>());
        bad.assertError(RuntimeException.class);
        assertTrue(mServerCalls.isEmpty());

        TestSubscriber<ICSEntity> ok = new TestSubscriber<>();
        dir.addFile("dentry", "a.txt", 0, 0).subscribe(ok);
        ok.assertValue(created);
        assertEquals(Collections.singletonList("addFile"), mServerCalls);
        assertEquals(Collections.singletonList("saveOrUpdate"), mDbCalls);
    }

    @Test
    public void deleteRemovesOnlyWhatTheServerDeleted() {
        ICSEntity gone = dir(2, null);
        Dir dir = dir(1, null);
        dir.mDeleted = Collections.singletonList(gone);

        TestSubscriber<List<ICSEntity>> sub = new TestSubscriber<>();
        dir.delete(Arrays.asList(gone, dir(3, null))).subscribe(sub);
        sub.assertValue(Collections.singletonList(gone));
        // once in the base class, once more by the storable dir
        assertEquals(Arrays.asList("delete", "delete"), mDbCalls);

        mDbCalls.clear();
        dir.mDeleted = Collections.emptyList();
        dir.delete(Collections.singletonList(gone)).subscribe(sub = new TestSubscriber<>());
        sub.assertNoErrors();
        assertTrue(mDbCalls.isEmpty());
    }

    @Test
    public void browsingNeedsAStorageAwareGetter() {
        TestSubscriber<EntitiesResponse> sub = new TestSubscriber<>();
        dir(1, null).getMore(null, new IFileGetter() {
            @Override
            public EntitiesResponse getMore(android.content.Context context) {
                return null;
            }
        }).subscribe(sub);
        sub.assertError(Throwable.class);
        assertTrue(mServerCalls.isEmpty());
    }

    private Dir dir(long id, final ICSEntity created) {
        final Dir[] self = new Dir[1];
        IDirHttpOperator http = (IDirHttpOperator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IDirHttpOperator.class}, (proxy, method, args) -> {
                    mServerCalls.add(method.getName());
                    return "delete".equals(method.getName()) ? self[0].mDeleted : created;
                });
        IDirDbOperator db = (IDirDbOperator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IDirDbOperator.class}, (proxy, method, args) -> {
                    mDbCalls.add(method.getName());
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        self[0] = new Dir(id, http, db);
        return self[0];
    }

    private static class Dir extends CSStorableDir {
        private final long mId;
        List<ICSEntity> mDeleted;

        Dir(long id, IDirHttpOperator http, IDirDbOperator db) {
            super(null, http, db, null);
            mId = id;
        }

        @Override public long getID() { return mId; }
        @Override public long getParentID() { return 0; }
        @Override public String getName() { return "dir" + mId; }
        @Override public Long getCreateTime() { return 0L; }
        @Override public Long getUpdateTime() { return 0L; }
        @Override public boolean isTop() { return false; }
        @Override public void dispose() { }
        @Override public boolean isRoot() { return mId == 0; }
        @Override public void setParentID(long parentID) { }
        @Override public Observable<String> getFullPath(String pRootPath) { return Observable.just(pRootPath); }
        @Override public String getSortType() { return null; }
        @Override public String getOrderType() { return null; }
        @Override public Observable<EntitiesResponse> sortData(String s, String o, IFileGetter g) { return Observable.empty(); }
    }
}
