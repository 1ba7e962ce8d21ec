/*
 * Holds one tenant's identity and cached tenant info for a business ID, and resolves
 * file-collection entities first from the local entity store returned by getEntityDbOperator and
 * then from the server. initTenantInfo has to succeed before the tenant ID, the root directory and
 * the sort handling have anything to work with. It loads the info and builds the root directory
 * through the subclass's genRootDir. Subclasses supply the base URL, how a server bean becomes an
 * entity, and the root directory. Lookups are RxJava observables that run on the io scheduler, and
 * entities fetched from the server are saved back to the local store.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityHttpOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.ITenantInfo;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean.CollectionEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.CollectionEntityDao;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITenantDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.TenantInfoEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFileList;
import com.nd.android.im.filecollection.sdk.imcommon.utils.TenantUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class Tenant implements ITenant
{
	protected long mBizID=0L;

	protected ITenantDbService mTenantDbService=null;

	protected ITransmitDbService mUploadInfoService=null;
	
	protected TenantInfoEntity mInfo=null;
	
	
	protected IUploadFileList mUploadFileList=null;
	protected List<IDirSortTypeListener> mSortTypeListeners= new ArrayList<IDirSortTypeListener>();
	protected Context mContext=null;

	protected CSBaseDir mRootDir=null;
	
	protected IEntityDbService mEntityDbService=null;
	
	protected IEntityHttpOperator mEntityHttpOperator=null;
	protected IDirHttpOperator mDirHttpOperator=null;
	
	/**
	 * 
	 * @param context
	 * @param pTenantDbService    多租户数据库操作实现
	 * @param pUploadInfoService  发送实体到数据库实现
	 * @param pEntityDbService
	 * @param pBizID    多租户身份的业务id
	 */
	public Tenant(Context context,ITenantDbService pTenantDbService,ITransmitDbService pUploadInfoService,IEntityDbService pEntityDbService,long pBizID)
	{
		// The entity DB service is not part of this check, so it may arrive as null.
		if(pBizID<=0||pTenantDbService==null||context==null||pUploadInfoService==null)
		{
			throw new IllegalArgumentException("Construction Error, pBizID:"+pBizID+" TenantDbService:"+pTenantDbService+" Context:"+context+" UploadInfoService:"+pUploadInfoService);
		}
		// The application context is kept rather than the given one, so this long-lived object
		// does not hold on to a short-lived component.
		mContext=context.getApplicationContext();
		
		mTenantDbService=pTenantDbService;
		mUploadInfoService=pUploadInfoService; 
		mEntityDbService=pEntityDbService;
		mBizID=pBizID;
		
	}

	@Override
	public long getBizID() {
		return mBizID;
	}

	@Override
	public long getTenantID() {
		// Returns 0 until initTenantInfo has loaded the info; getEntityByIDFromServer passes this
		// value to the DAO as it stands.
		if(mInfo==null)
		{
			return 0L;
		}
		return mInfo.getTenantID();
	}
	
	@Override
	public ITenantInfo getTenantInfo()
	{
		return mInfo;
	}
	
	

	@Override
	public ITenantInfo initTenantInfo() throws Exception {
		// Once loaded, the info is cached and later calls neither reload nor retry.
		if(mInfo!=null)
		{
			return mInfo;
		}
		TenantInfoEntity tenantInfoEntity=null;
		// Up to three attempts: an exception or a null result moves on to the next try. After
		// three failures the method returns null and mInfo stays null, so a later call starts the
		// three attempts again.
		for(int i=0;i<3;i++)
		{
			try
			{
				tenantInfoEntity=TenantUtils.getTenantInfo(mBizID, mTenantDbService,getBaseUrl());
				if(tenantInfoEntity!=null)
				{
					break;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				
			}
			
		}
		if(tenantInfoEntity==null)
		{
			return null;
		}
		
		mInfo=tenantInfoEntity;
		
		// The root directory is built only once, after mInfo has been assigned.
		if(mRootDir==null)
		{
			mRootDir=genRootDir();
		}
		
		
		return mInfo;
	}

	@Override
	public void onSortTypeChanged(String pSortType, String pOrderType) {
		// Sort changes that arrive before the tenant info is loaded are ignored and not persisted.
		if(mInfo==null)
		{
			return ;
		}
		//当租户的排序类型发生改变后，将改变存入数据库中。
		mInfo.setSortType(pSortType);
		mInfo.setOrderType(pOrderType);
		
		mTenantDbService.saveOrUpdate(mInfo);
		
		//并清除数据库中的缓存实体
		clearEntityFromCacheAndDb();

	}

	/**
	 * Empties the local entity store and resets the root's loaded flag to 0, so entities cached
	 * under the previous ordering are not reused.
	 */
	protected void clearEntityFromCacheAndDb() {
		getEntityDbOperator().clear();

		mRootDir.setLoaded(0);
	}
	
	
	/**
	 * Cold observable: each subscription makes one HTTP detail request with the current tenant ID
	 * and base URL. It builds the entity through genEntity, saves it locally and emits that one
	 * item. Any exception goes to onError, and the work runs on the subscribing thread.
	 */
	protected Observable<ICSEntity> getEntityByIDFromServer(final long pEntityID)
	{
		
		return Observable.create(new Observable.OnSubscribe<ICSEntity>() {

			@Override
			public void call(Subscriber<? super ICSEntity> subscriber) {
				ICSEntity csEntity;
				try {
					
					CollectionEntityDao dao = new CollectionEntityDao(getTenantID(),getBaseUrl());
					CollectionEntityBean pCollectionEntityBean = dao.getDetail(pEntityID); 
					//通过http下载到实体的详细信息，然后将其构造成一个实体对象，并将其保存到数据库中
					ICSEntity entity=genEntity(pCollectionEntityBean);
					csEntity =entity;
					getEntityDbOperator().saveOrUpdate(entity);
					subscriber.onNext(csEntity);
					subscriber.onCompleted();
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				}

			}
		});
		
	}

	@Override
	public CSBaseDir getRootDir()
	{
		return mRootDir;
	}

	@Override
	public String getCsDir() {
		return mInfo.getCsDir();
	}
	
	/**
	 *  从缓存中取出实体，ID为0时返回根目录
	 * @param entityID
	 * @return
	 */
	protected ICSEntity getEntityByID(long entityID)
	{
		
		// ID 0 always means the root directory, which is null until initTenantInfo has built it.
		if(entityID==0L)
		{
			return mRootDir;
		}
		
		return getEntityDbOperator().getEntity(entityID);
			
	}
	
	/**
	 * Emits the cached entity when the local lookup finds one, otherwise the result of one server
	 * fetch; subscribing starts the work on an io thread.
	 */
	@Override
	public Observable<ICSEntity> getEntityObservable(final long pEntityID)
	{
		return Observable.create(new Observable.OnSubscribe<ICSEntity>() {
			@Override
			public void call(Subscriber<? super ICSEntity> subscriber) {
				try{
					subscriber.onNext(getEntityByID(pEntityID));
					subscriber.onCompleted();
				}catch(Exception e) {
					subscriber.onError(e);
				}
			}
		}).flatMap(new Func1<ICSEntity, Observable<ICSEntity>>() {
			@Override
			public Observable<ICSEntity> call(ICSEntity icsEntity) {
				if(icsEntity!=null) {
					// 本地缓存命中, 直接返回
					return Observable.just(icsEntity);
				}
				// 本地无该项缓存, 需要到服务器查
				return getEntityByIDFromServer(pEntityID);
			}
		}).subscribeOn(Schedulers.io());
	}

	@Override
	public Observable<List<ICSEntity>> getEntityObservable(final List<Long> pEntityIDs)
	{
		return Observable.create(new Observable.OnSubscribe<List<ICSEntity>>() {
			@Override
			public void call(Subscriber<? super List<ICSEntity>> subscriber) {

				try{
					List<ICSEntity> retList = new ArrayList<>();
					// A null or empty ID list emits an empty list rather than an error.
					if(null == pEntityIDs || pEntityIDs.size() <= 0) {
						subscriber.onNext(retList);
						subscriber.onCompleted();
					}else {
						// IDs are resolved in order. Each miss is fetched from the server one at a
						// time, blocking this io thread. A failed fetch makes the blocking call
						// throw, which fails the whole batch. Null results are skipped, so the
						// list can be shorter than the input.
						for(long entityID : pEntityIDs) {
							ICSEntity localItem = getEntityByID(entityID);
							if(null != localItem) {
								retList.add(localItem);
							}else {
								ICSEntity fetchedItem = getEntityByIDFromServer(entityID).toBlocking().last();
								if(null != fetchedItem) {
									retList.add(fetchedItem);
								}
							}
						}
						subscriber.onNext(retList);
						subscriber.onCompleted();
					}
				}catch(Exception e) {
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io());
	}

	/**
	 * 1、销毁上传列表；
	 * 2、清空缓存
	 */
	@Override
	public void destory()
	{
		// The upload list is destroyed first; clear() is empty here and is left for subclasses to
		// fill.
		getUploadFileList().destory();

		clear();
	}

	@Override
	public void clear()
	{

	}

	protected abstract ICSEntity genEntity(CollectionEntityBean pCollectionEntityBean);

	protected abstract CSBaseDir genRootDir();

	protected abstract String getBaseUrl();
}
