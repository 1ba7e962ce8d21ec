/*
 * Provides the current user's selected organization node in three forms: a blocking call, an Rx
 * observable that runs on the io scheduler, and callbacks delivered on the Android main thread.
 * Every fetching path goes through getUserOrgNodeSyc, which refreshes UserOrgNodeCache before
 * returning. The FromCache getters read that cache without fetching. Constructing the manager
 * registers a dependency component with EOMSServiceComponent.Instance. syncUser sends the current
 * user id through the service client API.
 */
package com.nd.hy.android.eoms;

import com.nd.hy.android.eoms.cache.UserOrgNodeCache;
import com.nd.hy.android.eoms.exption.EmosException;
import com.nd.hy.android.eoms.model.ENodeInfo;
import com.nd.hy.android.eoms.model.SyncUserInfo;
import com.nd.hy.android.eoms.service.EOMSServiceManager;
import com.nd.hy.android.eoms.service.depend.DaggerProOrgManagerServiceComponent;
import com.nd.hy.android.eoms.service.depend.DataClientModule;
import com.nd.hy.android.eoms.service.depend.EOMSServiceComponent;
import com.nd.hy.android.eoms.service.depend.ProOrgManagerServiceComponent;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.internal.bean.NodeInfoInternal;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EOMSManager
{
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed instance
     * under double-checked locking.
     */
    private static volatile EOMSManager sInstance;

    public static EOMSManager getInstance()
    {
        if (sInstance == null)
        {
            synchronized (EOMSManager.class)
            {
                // Second check under the lock stops two threads that both saw null from building
                // two managers.
                if (sInstance == null)
                {
                    sInstance = new EOMSManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each construction builds a new DataClientModule from the app context and a new UcClient,
     * then registers a fresh component; direct calls bypass the shared instance from getInstance.
     */
    public EOMSManager()
    {
        DataClientModule dataClientModule = new DataClientModule(AppContextUtils.getContext(), new UcClient());

        ProOrgManagerServiceComponent proOrgManagerServiceComponent = DaggerProOrgManagerServiceComponent.builder()
                .dataClientModule(dataClientModule)
                .build();

        EOMSServiceComponent.Instance.init(proOrgManagerServiceComponent);
    }

    public Observable<ENodeInfo> getUserOrgNodeObservable()
    {
        return Observable.create(new Observable.OnSubscribe<ENodeInfo>()
        {
            @Override
            public void call(Subscriber<? super ENodeInfo> subscriber)
            {
                // Any Throwable from the blocking fetch, including runtime exceptions, is routed
                // to the subscriber instead of escaping the scheduler thread.
                try
                {
                    subscriber.onNext(getUserOrgNodeSyc());
                }
                catch (Throwable e)
                {
                    subscriber.onError(e);
                }
                finally
                {
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io());
    }

    public void getUserOrgNode(OrgNodeCallback orgNodeCallback)
    {

        // The fetch runs on io and the result is switched to the main thread; the returned
        // Subscription is discarded, so the request cannot be cancelled here.
        getUserOrgNodeObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ENodeInfo>()
                {
                    @Override
                    public void call(ENodeInfo nodeInfo)
                    {

                        orgNodeCallback.getOrgNode(nodeInfo);
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // Errors are converted to EmosException so the callback sees a single
                        // exception type.
                        orgNodeCallback.onError(EmosException.transform(throwable));
                    }
                });

    }

    public void getUserOrgNodeId(final OrgNodeIdCallback orgNodeIdCallback)
    {
        getUserOrgNodeObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ENodeInfo>()
                {
                    @Override
                    public void call(ENodeInfo nodeInfo)
                    {
                        if (nodeInfo != null)
                        {
                            orgNodeIdCallback.getOrgNodeId(nodeInfo.getNodeId());
                        }
                        else
                        {
                            orgNodeIdCallback.onError(new EmosException(new NullPointerException("nodeInfo is null")));
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        orgNodeIdCallback.onError(EmosException.transform(throwable));
                    }
                });
    }

    /**
     * Blocking fetch that casts the Org manager's selected org-type node to NodeInfoInternal and
     * wraps it in ENodeInfo. It updates the cache only when every step succeeds. OrgException and
     * DaoException become EmosException; other runtime exceptions propagate unchanged.
     */
    public ENodeInfo getUserOrgNodeSyc() throws EmosException
    {
        ENodeInfo enodeInfo = null;
        try
        {
            // A ClassCastException results if the returned node is not a NodeInfoInternal.
            final NodeInfoInternal nodeInfoInternal = (NodeInfoInternal) Org.getIOrgManager()
                    .getSelectedOrgTypeNode();
            enodeInfo = new ENodeInfo(nodeInfoInternal);
            UserOrgNodeCache.updateCache(enodeInfo);
        }
        catch (OrgException e)
        {
            throw new EmosException(e);
        }
        catch (DaoException e)
        {
            throw new EmosException(e);
        }
        return enodeInfo;
    }

    /**
     * Fetches the node like getUserOrgNodeSyc and unwraps its id, raising EmosException on a null
     * node rather than throwing NullPointerException.
     */
    public long getUserOrgNodeIdSyc() throws EmosException
    {
        ENodeInfo iNodeInfo = getUserOrgNodeSyc();
        if (iNodeInfo == null)
        {
            throw new EmosException(new NullPointerException("nodeInfo is null"));
        }
        return iNodeInfo.getNodeId();
    }

    /**
     * Reads only the cache, so the result reflects whatever was last stored there, for example by
     * a previous getUserOrgNodeSyc.
     */
    public ENodeInfo getUserOrgNodeFromCache()
    {
        return UserOrgNodeCache.getNodeCache();
    }

    public long getUserOrgNodeIdFromCache()
    {
        return UserOrgNodeCache.getNodeIdCache();
    }

    /**
     * No scheduler is set here, so the work runs wherever userSync's observable is scheduled. The
     * result is discarded and failures are only printed.
     */
    public void syncUser()
    {
        EOMSServiceManager.INSTANCE.getClientApi().userSync(UCManager.getInstance().getCurrentUserId())
                .subscribe(new Action1<SyncUserInfo>()
                {
                    @Override
                    public void call(SyncUserInfo userInfo)
                    {
                        userInfo.toString();
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        throwable.printStackTrace();
                    }
                });


    }

    /**
     * Used by getUserOrgNode; both methods are invoked on the main thread.
     */
    public interface OrgNodeCallback
    {
        void getOrgNode(ENodeInfo iNodeInfo);

        void onError(EmosException e);
    }

    public interface OrgNodeIdCallback
    {
        void getOrgNodeId(long nodeId);

        void onError(EmosException e);
    }
}
