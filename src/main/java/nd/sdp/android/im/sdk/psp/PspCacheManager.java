/*
 * Keeps an in-memory list of the user's subscribed official accounts and answers lookups by uri or
 * by type from it once it is loaded. The singleton registers a status observer when it is built,
 * so subscribe, change, unsubscribe and cancel events keep the list in step. init() or
 * cacheAllPspFromLocal() reloads the full list from MyOfficialAccounts on a background scheduler.
 * Until a load delivers, isCacheSucs is false and queries go straight to MyOfficialAccounts.
 * Compound writes lock the list itself, so a remove-then-add or clear-then-addAll happens as one
 * step relative to snapshots.
 */
package nd.sdp.android.im.sdk.psp;

import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.contact.psp.observer.IOAStatusObserver;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;

import rx.Subscriber;
import rx.Subscription;

public class PspCacheManager {

    private static PspCacheManager sInstance = new PspCacheManager();

    /**
     * Copy-on-write so iteration never throws on concurrent change; compound updates still lock on
     * this list.
     */
    private final List<OfficialAccountDetail> mMyAllPsps = new CopyOnWriteArrayList<>();

    /**
     * Pending background load; cancelled before each reload and by clear().
     */
    private Subscription mCacheSub;

    /**
     * Set only after a load has delivered its list; reset by clear() and at the start of each
     * reload.
     */
    private boolean isCacheSucs = false;

    public static PspCacheManager getInstance() {
        return sInstance;
    }

    private PspCacheManager() {
        // The observer is registered for the life of the singleton, and clear() does not remove
        // it, so events keep changing the list even between a clear and a reload.
        OAObserverManager.getInstance().addOAStatusObserver(mStatusObserver);
    }

    public void init() {
        // Empties the list and cancels any pending load before loading again.
        clear();
        cacheAllPspFromLocal();
    }

    private IOAStatusObserver mStatusObserver = new IOAStatusObserver() {

        @Override
        public void onOfficialAccountSubed(OfficialAccountDetail pspInfo) {
            // Replaces an entry equal to pspInfo, or appends it if there is none.
            saveOrUpdate(pspInfo);

        }

        @Override
        public void onOfficialAccountUnsubed(OfficialAccountDetail pspInfo) {
            // Removal goes by psp id, not by object, so any instance for the same account matches.
            delete(pspInfo.getPsp_id());
        }


        @Override
        public void onOfficialAccountChanged(OfficialAccountDetail pspInfo) {
            saveOrUpdate(pspInfo);
        }

        // Logo, menu and uncollect events leave the cache untouched.
        @Override
        public void onOfficialAccountLogoChanged(OfficialAccountDetail pspInfo) {

        }

        @Override
        public void onOfficialAccountMenuChanged(OfficialAccountDetail pspInfo) {

        }


        @Override
        public void onOfficialAccountCanceled(long pspId) {
            delete(pspId);
        }

        @Override
        public void onOfficialAccountUnCollect(OfficialAccountDetail pspInfo) {
        }
    };

    public void clear() {
        isCacheSucs = false;
        mMyAllPsps.clear();
        if (mCacheSub != null) {
            mCacheSub.unsubscribe();
        }
    }

    /**
     * Copy taken under the lock, so callers can iterate it and keep the results while the list
     * changes.
     */
    private List<OfficialAccountDetail> getTempList() {
        synchronized (mMyAllPsps) {
            return new ArrayList<>(mMyAllPsps);
        }
    }
    
    /**
     * Before the cache is ready, looks the uri up in MyOfficialAccounts as a string; afterwards
     * scans a snapshot and returns the first match, or null.
     */
    public OfficialAccountDetail getByUri(long uri) {
        if (!isCacheSucs) {
            return MyOfficialAccounts.INSTANCE.getPspInfoByUri("" + uri);
        } else {
            OfficialAccountDetail detail = null;
            for (OfficialAccountDetail officialAccountDetail : getTempList()) {
                if (officialAccountDetail.getUri() == uri) {
                    detail = officialAccountDetail;
                    break;
                }
            }
            return detail;
        }
    }

    private List<OfficialAccountDetail> getAllPsp() {
        return getTempList();
    }

    public List<OfficialAccountDetail> getPspByTag(OfficialAccountType officialAccountType) {
        if (!isCacheSucs) {
            return MyOfficialAccounts.INSTANCE.getSubscribeListByPage(officialAccountType, 0, -1);
        } else {
            // OfficialAccountAll returns the full snapshot; other types keep only entries whose
            // type string equals the enum's value.
            if (officialAccountType == OfficialAccountType.OfficialAccountAll) {
                return getAllPsp();
            } else {
                List<OfficialAccountDetail> officialAccountDetailList = getTempList();
                List<OfficialAccountDetail> result = new ArrayList<>();
                for (OfficialAccountDetail officialAccountDetail : officialAccountDetailList) {
                    if (officialAccountType.getValue().equals(officialAccountDetail.getType())) {
                        result.add(officialAccountDetail);
                    }
                }
                return result;
            }
        }
    }
    
    /**
     * The first entry with a matching psp id is removed; with no match the list is unchanged.
     */
    private void delete(long pspId) {
        OfficialAccountDetail officialAccountDetail = null;
        synchronized (mMyAllPsps) {
            for (OfficialAccountDetail item : mMyAllPsps) {
                if (item.getPsp_id() == pspId) {
                    officialAccountDetail = item;
                    break;
                }
            }
            if (officialAccountDetail != null) {
                mMyAllPsps.remove(officialAccountDetail);
            }
        }
    }

    private void saveOrUpdate(OfficialAccountDetail pspInfo) {
        synchronized (mMyAllPsps) {
            // Remove then add moves an existing equal entry to the end instead of keeping two
            // copies.
            mMyAllPsps.remove(pspInfo);
            mMyAllPsps.add(pspInfo);
        }
    }

    private void updateAllPsp(List<OfficialAccountDetail> officialAccountDetails) {
        synchronized (mMyAllPsps) {
            // The whole list is replaced under the lock, so a snapshot holds either the old set or
            // the new one, never a mix.
            mMyAllPsps.clear();
            mMyAllPsps.addAll(officialAccountDetails);
        }
    }

    public void cacheAllPspFromLocal() {
        // Any earlier load is cancelled so its result cannot arrive after this one.
        if (mCacheSub != null) {
            mCacheSub.unsubscribe();
        }
        isCacheSucs = false;
        // Each list emitted on the background scheduler replaces the cache. Errors are only
        // printed, which leaves isCacheSucs false, so queries keep using MyOfficialAccounts.
        mCacheSub = MyOfficialAccounts.INSTANCE.getAllPspObservable().subscribeOn(ImComExecutor.getInstance().getBackScheduler()).subscribe(new Subscriber<List<OfficialAccountDetail>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<OfficialAccountDetail> officialAccountDetails) {
                cacheAllPsp(officialAccountDetails);
            }
        });
    }

    /**
     * Stores the list first and then marks the cache ready, which switches getByUri and
     * getPspByTag from MyOfficialAccounts to this list.
     */
    public void cacheAllPsp(List<OfficialAccountDetail> officialAccountDetails) {
        updateAllPsp(officialAccountDetails);
        isCacheSucs = true;
    }


    /**
     * Plain append with no duplicate check, unlike saveOrUpdate.
     */
    public void addPspCache(OfficialAccountDetail detail) {
        mMyAllPsps.add(detail);
    }

}
