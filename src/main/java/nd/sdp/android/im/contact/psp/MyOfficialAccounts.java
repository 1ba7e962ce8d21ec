/*
 * Keeps the current user's subscribed official accounts in step between the server and the local
 * database, through one enum singleton that wraps a single OfficialAccountOperator. A full load
 * fetches the subscription list, replaces the local table, fills PspCacheManager and passes the
 * account URIs to the PSP conversation synchronizer; a 304 response uses the database copy
 * instead. mPspInitState and mLoadSub are shared by the deprecated async init, the scheduled
 * refresh and clear(), and a load already marked syning stops another from starting. Subscribe,
 * collect and their reverse calls write the database first, then notify OAObserverManager.
 */
package nd.sdp.android.im.contact.psp;

import android.content.Context;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.torsavio.smartbaseutils.utils.SPUtils;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.PspGroupMsgs;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspInfoList;
import nd.sdp.android.im.contact.psp.bean.ResultGetRecommendPspList;
import nd.sdp.android.im.contact.psp.core.OAComFactory;
import nd.sdp.android.im.contact.psp.core.OfficialAccountOperator;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;
import nd.sdp.android.im.core.im.conversation.impl.conversationSynchronize.PspConversationSynchronize;
import nd.sdp.android.im.sdk.SynState;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;
import nd.sdp.android.im.sdk.psp.PspCacheManager;
import nd.sdp.android.im.sdk.util.ConfigCentralHelper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 公有的账号控制类 , 用于获取推荐账号信息
 */
public enum MyOfficialAccounts
{
    INSTANCE;
    /**
     * Shared-preferences key holding the time of the last successful scheduled refresh, read and
     * written only in refreshMyOfficialsBySchedule.
     */
    private static String KAY_IM_SYNC_MY_OFFICIAL_MILLIS = "KAY_IM_SYNC_MY_OFFICIAL_MILLIS";

	/**
	 * Load state returned by getPspInitState: set to syning when a load starts, to success or
	 * faild when it ends, and back to unstart only by clear().
	 */
	private SynState mPspInitState = SynState.unstart;

    public SynState getPspInitState() {
        return mPspInitState;
    }

    /**
     * Built once when the enum constant initializes, from the global context and current URI at
     * that moment; every server and database call in this class goes through it.
     */
    private OfficialAccountOperator mOper = OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(), IMSDKGlobalVariable.getCurrentUri());

    public static final int PAGE_SIZE = 100;

    /**
     * 应用于配置中心, 用户应用资源模块名 com.nd.social:im
     */
    public static final String PSP_LIST_CONFIG = "IMRequestPublicAccountList";

    @Deprecated
    public void initMyOfficialAccounts(long currentUri){
    	// A zero URI returns without starting a load or changing the state.
    	if(currentUri == 0){
    		return;
    	}
    	
    	// Both checks block a second load: mLoadSub stays non-null until the result or error
    	// reaches the main thread, and the state check also covers a refresh running in
    	// refreshMyOfficialsBySchedule.
    	if(mLoadSub == null && mPspInitState != SynState.syning){
    		mPspInitState = SynState.syning;
	    	mLoadSub = Observable
		    				.create(new Observable.OnSubscribe<List<OfficialAccountDetail>>() {
								@Override
								public void call(Subscriber<? super List<OfficialAccountDetail>> subscriber) {
									// The list loads on the IM background scheduler, and any
									// exception is sent to onError so the state still ends as
									// faild.
									try {
										List<OfficialAccountDetail> list = loadSubscribeList();
										subscriber.onNext(list);
										subscriber.onCompleted();
									} catch (Exception e) {
										subscriber.onError(e);
									}
								}
							})
							.subscribeOn(ImComExecutor.getInstance().getBackScheduler())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new Subscriber<List<OfficialAccountDetail>>() {

								@Override
								public void onCompleted() {
								}

								@Override
								public void onError(Throwable e) {
									Logger.e("MyOfficialAccounts", "init " + e.getCause() +" " + e.getMessage());
									// Clearing mLoadSub lets a later init call start a new load;
									// observers receive status code 10022 here and 10021 on
									// success.
									mLoadSub = null;
									mPspInitState = SynState.faild;
									OAObserverManager.getInstance().notifyOALoadingStatusChanged(10022);
								}

								@Override
								public void onNext(List<OfficialAccountDetail> officialAccountDetails) {
									// The subscription is cleared before observers and
									// PspInitPublisher are notified, so a listener that calls init
									// again can start a fresh load.
									mLoadSub = null;
									mPspInitState = SynState.success;
									OAObserverManager.getInstance().notifyOALoadingStatusChanged(10021);
									PspInitPublisher.INTSANCE.notifyInitComplete(officialAccountDetails);
								}
							});
    	}
    }
    
    /**
     * Only the state resets; mLoadSub is left as is, so a load still running will set the state
     * again when it finishes.
     */
    public void clear(){
    	mPspInitState = SynState.unstart;
    }

	@Deprecated
    private synchronized List<OfficialAccountDetail> loadSubscribeList() throws Exception {
    	// The config-center switch defaults to true; when it is off, the list comes from the local
    	// database only and no request is made.
    	boolean islist = ConfigCentralHelper.getBooleanProperty("com.nd.social:im", PSP_LIST_CONFIG, true);
    	if(!islist){
    		Logger.e("flypig", "psp degrade");
    		List<OfficialAccountDetail> list = mOper.dbGetMyAllOfficialAccount(); 
    		syncPspConversation(list);
    		return list;
    	}else{
    		return loadSubscribeListByNet();
    	}
    }
    
    /**
     * When the server list is null or empty, this returns a new empty list and leaves the local
     * table, the cache and the conversations unchanged.
     */
    private synchronized List<OfficialAccountDetail> loadSubscribeListByNet() throws ResourceException{
        try
		{
	    	List<OfficialAccountDetail> officialAccounts = mOper.getSubOfficialAccountList().getItems();
	        if (ListUtils.isEmpty(officialAccounts))
	        {
	            return new ArrayList<OfficialAccountDetail>();
	        }
	        
	    	// Deleting before saving makes the table match the server list exactly, so accounts no
	    	// longer returned are removed; the cache and the conversations are then synced from
	    	// the same list.
	    	mOper.dbDeleteAllOfficialAccount();
	    	mOper.dbSaveOrUpdateOfficialAccountInfoList(officialAccounts);
			PspCacheManager.getInstance().cacheAllPsp(officialAccounts);
			syncPspConversation(officialAccounts);
	    	return officialAccounts;
	    	
		}catch(ResourceException e){
			// 304: 服务端数据未变化，使用本地数据
			if(e.getStatus().getCode() == 304){
				List<OfficialAccountDetail> list = mOper.dbGetMyAllOfficialAccount();
				syncPspConversation(list);
				return list;
			}else{
				// Any non-304 failure propagates, so init reports faild and the scheduled refresh
				// logs it and returns null.
				throw e;
			}
		}
    }

	public List<OfficialAccountDetail> refreshMyOfficialsBySchedule(Context context, boolean forceRefresh){
		// Null is returned while another load is syning, when the interval has not passed, and
		// when the load fails, so null alone does not tell these cases apart.
		if(mPspInitState == SynState.syning){
			return null;
		}
		try{
			long lastSyncTime = (long)SPUtils.get(context, KAY_IM_SYNC_MY_OFFICIAL_MILLIS, 0L);
			// Loads when forced or when at least 12 hours (43,200,000 ms) have passed; with no
			// stored time the default 0 makes the difference exceed that, so the first call loads.
			if(forceRefresh || System.currentTimeMillis() - lastSyncTime >= 12 * 60 * 60 * 1000){
				mPspInitState = SynState.syning;
				List<OfficialAccountDetail> list = loadSubscribeListByNet();
				// The timestamp is saved only after a successful load, so a failed attempt is
				// retried on the next call.
				SPUtils.put(context, KAY_IM_SYNC_MY_OFFICIAL_MILLIS, System.currentTimeMillis());
				mPspInitState = SynState.success;
				return list;
			}
		}catch (Exception e){
			e.printStackTrace();
			Logger.w("MyOfficialAccounts","freshMyOfficialsBySchedule error:" + e.getMessage());
			mPspInitState = SynState.faild;
		}
		return null;
	}



    /**
     * 订阅关注公众号信息
     * @throws ResourceException 
     */
    public OfficialAccountDetail subscribeOfficialAccount(long pspId) throws ResourceException{
        // The local row and the observers are updated only when the server returns a detail; a
        // null result goes back to the caller unchanged.
        OfficialAccountDetail oaDetail = mOper.subscribeOfficialAccount(pspId);
        if (oaDetail != null)
        {
        	mOper.dbSaveOrUpdateOfficialAccountInfo(oaDetail);
            OAObserverManager.getInstance().notifyOfficialAccountSubed(oaDetail);
        }
        return oaDetail;
    }

    /**
     * 取消订阅关注公众号信息
     * @throws ResourceException 
     */
    public OfficialAccountDetail unsubscribeOfficialAccount(long pspId) throws ResourceException {
    	
        // Read before the server call because the local row is deleted afterwards, and its
        // conversation id is needed to reset the no-disturb setting.
        OfficialAccountDetail imgroup = getOfficialAccount(pspId);
        OfficialAccountDetail oaDetail = mOper.unsubscribeOfficialAccount(pspId);
        if(oaDetail != null){
        	mOper.dbDeleteOfficialAccountInfo(pspId);
        	OAObserverManager.getInstance().notifyOfficialAccountUnSubed(oaDetail);
            if (imgroup != null)
            {
                NoDisturbManager.INSTANCE.resetNoDisturb(imgroup.getConv_id());
            }
        }
        return oaDetail;
    }

    /**
     * 收藏账号信息
     * @throws ResourceException 
     */
    public OfficialAccountDetail collectOfficialAccount(long accountInfo) throws ResourceException {
    	// Follows the same steps as subscribe, including the same subscribed notification to
    	// observers.
    	OfficialAccountDetail oaDetail = mOper.collectOfficialAccount(accountInfo);
        if(oaDetail != null){
        	mOper.dbSaveOrUpdateOfficialAccountInfo(oaDetail);
            OAObserverManager.getInstance().notifyOfficialAccountSubed(oaDetail);
        }
        return oaDetail;
    }

    /**
     * 取消收藏账号信息
     * @throws ResourceException 
     */
    public OfficialAccountDetail cancelCollectOfficialAccount(long accountInfo) throws ResourceException {
    	OfficialAccountDetail oaDetail = mOper.cancelCollectOfficialAccount(accountInfo);
        if(oaDetail != null){
        	mOper.dbDeleteOfficialAccountInfo(accountInfo);
            OAObserverManager.getInstance().notifyOfficialAccountUnSubed(oaDetail);
        }
        return oaDetail;
    }

    /**
     * 分页获取本地已订阅或关注的公众号列表
     * @param size -值大于count表示获取剩下的所有数据
     */
    public List<OfficialAccountDetail> getSubscribeListByPage(OfficialAccountType type, int start, int size){
        // A null from the database becomes an empty list, so callers of this method never get
        // null.
        List<OfficialAccountDetail> result = mOper.dbGetMyOfficialAccount(type, start, size);
        if(result == null){
        	result = new ArrayList<OfficialAccountDetail>();
        }
        return result;
    }

    /**
     * 根据关键字搜索公众号
     * @throws ResourceException 
     */
    public ResultGetPspInfoList searchPublicSrvByKeyword(String keyword, int index, int size) throws ResourceException{
        return mOper.searchOfficialAccount(keyword, index, size);
    }

    public ResultGetRecommendPspList getRecommendPspList(int index, int size) throws ResourceException {
    	ResultGetRecommendPspList pspListResult = mOper.getRecommendPspList(index, size);

    	//风格类型为“企业+管理员” 并且 关注且可见时需要判断isfollowed
    	if (pspListResult != null && pspListResult.getItems() != null && pspListResult.getItems().size() > 0) {
    		for (OfficialAccountDetail data : pspListResult.getItems()) {
				// The followed flag comes from the local database, not the server: an account with
				// no stored row is unfollowed, a stored ENT account with is_visible 1 is followed
				// and with any other value unfollowed, and any other stored account is followed.
				OfficialAccountDetail oaDetail = getOfficialAccount(data.getPsp_id());

				// 未关注，设置为未关注
				if (oaDetail == null) {
					data.setIsFollowed(OfficialAccountDetail.IS_FOLLOWED.UN_FOLLOWED);
				} else if ("ENT".equalsIgnoreCase(oaDetail.getType())) {
					if (oaDetail.getIs_visible() == 1) {
						data.setIsFollowed(OfficialAccountDetail.IS_FOLLOWED.FOLLOWED);
					} else {
						data.setIsFollowed(OfficialAccountDetail.IS_FOLLOWED.UN_FOLLOWED);
					}
					continue;
				}else{
					data.setIsFollowed(OfficialAccountDetail.IS_FOLLOWED.FOLLOWED);
				}
			}
		}

    	return pspListResult;
	}

    /**
     * 只是搜索本地数据库
     */
    public List<OfficialAccountDetail> searchLocalOfficialAccount(String keyword, int index, int size){
    	return mOper.dbSearchOfficialAccount(keyword, index, size);
    }

    public OfficialAccountDetail getOfficialAccount(final Long pspId){
    	return mOper.dbGetOfficialAccountInfo(pspId);
    }

    private void syncPspConversation(List<OfficialAccountDetail> list) {
    	// A null list falls back to every locally stored account, requested with start 0 and size
    	// -1.
    	if(list == null){
    		list = getSubscribeListByPage(OfficialAccountType.OfficialAccountAll, 0, -1);
    	}
    	List<String> dialogList = new ArrayList<String>();
    	
    	// Each account's numeric URI is added as a string, and the whole list is handed to
    	// PspConversationSynchronize in one call.
    	for(Object obj : list){
    		
    		OfficialAccountDetail oa = (OfficialAccountDetail)obj;
    		long uri = oa.getUri();
    		dialogList.add(""+uri);
    	}
    	
    	Instance.get(PspConversationSynchronize.class).syncConversation(dialogList);
	}
    
    public OfficialAccountDetail dbGetOfficialAccountByConvID(String convId) {
		return mOper.dbGetOfficialAccountByConvID(convId);
	}

	public OfficialAccountDetail getPspInfoByUri(String pspUri) {
		return mOper.dbGetOfficialAccountByUri(pspUri);
	}
    
	public Observable<PspGroupMsgs> getPspGroupMsgsObservable(final long psp_id, final String conversation_id, final long page_size){
		// Nothing runs until the caller subscribes and picks schedulers; an exception from
		// getGroupMsgs is printed and delivered through onError.
		return Observable
				.create(new Observable.OnSubscribe<PspGroupMsgs>() {
					@Override
					public void call(Subscriber<? super PspGroupMsgs> subscriber) {
						try {
							PspGroupMsgs groupMsgs = mOper.getGroupMsgs(psp_id, conversation_id, page_size);
							subscriber.onNext(groupMsgs);
							subscriber.onCompleted();
						} catch (Exception e) {
							e.printStackTrace();
							subscriber.onError(e);
						}
					}
				});
	}

	private Subscription mLoadSub;
	public Observable<List<OfficialAccountDetail>> getAllPspObservable(){
		return  Observable.create(new Observable.OnSubscribe<List<OfficialAccountDetail>>() {
			@Override
			public void call(Subscriber<? super List<OfficialAccountDetail>> subscriber) {
				// A null or empty result is emitted as an empty list, followed by completion.
				List<OfficialAccountDetail> datas = mOper.getAllPsp();
				if(ListUtils.isEmpty(datas)){
					datas = new ArrayList<>();
				}
				subscriber.onNext(datas);
				subscriber.onCompleted();
			}
		});
	}
	
	public void update(OfficialAccountDetail data){
		mOper.dbModOfficialAccountInfo(data);
	}

	/**
	 * 获取小管家的appid, appkey等信息
	 */
	public OfficialAccountDetail getAssistant() {
		// The assistant's detail is saved to the local database only when the server returns one.
		OfficialAccountDetail oaDetail = mOper.getAssistant();
		if (oaDetail != null) {
			mOper.dbSaveOrUpdateOfficialAccountInfo(oaDetail);
		}
		return oaDetail;
	}

	/**
	 * 根据小管家的appid, appkey，租户，用户token获取应用服务所需的token
	 */
	public TokenInfo getToken(String appId, String appSecret, String accountId, String accountType) throws Exception {
		// Passes straight to the operator, so its exceptions reach the caller.
		return mOper.getToken(appId, appSecret, accountId, accountType);
	}
}
