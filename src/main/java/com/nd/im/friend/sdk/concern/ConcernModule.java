/*
 * Coordinates concern data between the server, through ConcernDaoManager, and the local table,
 * through a lazily created ConcernDbOperator. initConcern pulls the full list in pages and
 * replaces the local table. synConcern applies incremental changes from a revision and returns the
 * last revision seen, for the next call. Remote calls and local writes are separate methods, so
 * callers decide when to mirror an add or delete locally.
 */
package com.nd.im.friend.sdk.concern;

import com.nd.im.friend.sdk.InnerContextProvider;
import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.im.friend.sdk.concern.model.ConcernListResult;
import com.nd.im.friend.sdk.concern.model.ConcernSyn;
import com.nd.im.friend.sdk.concern.model.ConcernSynResult;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.LinkedList;
import java.util.List;

public class ConcernModule {
    private static final int PAGE_SIZE = 100;

    private ConcernDbOperator mConcernDbOperator;

    private ConcernDbOperator getConcernDbOperator() {
        // Created on first use, so the context is read only when a database method is first
        // called.
        if (mConcernDbOperator == null) {
            mConcernDbOperator = new ConcernDbOperator(InnerContextProvider.getContext());
        }
        return mConcernDbOperator;
    }

    public Concern addConcern(String uid) throws ProxyException {
        return ConcernDaoManager.addConcern(uid);
    }

    public void saveConcernDbOnNotExist(Concern concern) {
        getConcernDbOperator().saveOnNotExist(concern);
    }

    public void replaceConcernDb(Concern concern) {
        getConcernDbOperator().replace(concern);
    }

    public boolean deleteConcern(String uid) throws ProxyException {
        ConcernDaoManager.deleteConcern(uid);
        return true;
    }

    public void removeConcernDb(String uid) {
        getConcernDbOperator().delete(uid);
    }

    private List<Concern> getConcerns(long start, long size) throws ProxyException {
        ConcernListResult result = ConcernDaoManager.getConcern(start, size);
        return result.concernList;
    }

    public void initConcern() throws ProxyException {
        long start = 0;
        List<Concern> allList = new LinkedList<>();
        // 直到没有数据拉回来为止
        while (true) {
            // Pages by offset. With 250 concerns, requests at start 0, 100 and 200 return 100, 100
            // and 50 items, and the short last page ends the loop without a fourth request.
            List<Concern> pageData = getConcerns(start, PAGE_SIZE);
            if (pageData == null || pageData.size() == 0) {
                break;
            }
            allList.addAll(pageData);
            if (pageData.size() < PAGE_SIZE) {
                break;
            }
            start += PAGE_SIZE;
        }
        // Runs only after every page is fetched, so a ProxyException midway leaves the old table
        // untouched. An empty result leaves the table as it is, because clearAndSave ignores empty
        // lists.
        getConcernDbOperator().clearAndSave(allList);
    }

    public List<Concern> getAllConcernDb() {
        return getConcernDbOperator().getAll();
    }

    public Concern getConcernDb(String uid) {
        return getConcernDbOperator().get(uid);
    }

    public Concern getConcern(String uid) throws ProxyException {
        ConcernListResult result = ConcernDaoManager.getConcern(uid);
        // Returns the first entry of the server reply, or null when there is none.
        if (result == null || result.concernList == null || result.concernList.size() <= 0) {
            return null;
        } else {
            return result.concernList.get(0);
        }
    }

    public long synConcern(long lastRev) throws Exception {
        long rev = lastRev;

        while (true) {
            ConcernSynResult result = ConcernDaoManager.getConcernSyn(rev, PAGE_SIZE);

            // 更新数据库
            List<ConcernSyn> pageData = result.concernSyns;
            int size = pageData.size();
            for (int index = 0; index < size; index++) {
                ConcernSyn syn = pageData.get(index);
                Concern concern = syn.info;
                int action = syn.action;
                // Actions 1 and 2 both insert only when the uri is not yet stored, leaving an
                // existing row unchanged. Action 3 deletes by uri, and any other code is ignored.
                switch (action) {
                    case 1:
                    case 2:
                        getConcernDbOperator().saveOnNotExist(concern);
                        break;
                    case 3:
                        if (concern != null) {
                            getConcernDbOperator().delete(concern.uri);
                        }
                    default:
                }
            }
            // An empty page ends the sync with rev unchanged.
            if (pageData.size() == 0) {
                break;
            }
            // Moves to the revision of the page's last entry, and that value is returned. For
            // example, starting at 10 with a page ending at rev 57 and end equal to 1 returns 57;
            // otherwise the next request resumes from 57.
            rev = pageData.get(pageData.size() - 1).rev;

            // 没有更多数据时跳出
            if (result.end == 1) {
                break;
            }
        }
        return rev;
    }
}
