/*
 * Keeps an in-memory keyword list backed by a local database and refreshed from the server at most
 * once a day. update runs updateKeyword on a background scheduler, which syncs the database, and
 * then loads the whole table into mCache. getKeywords starts that refresh until one attempt has
 * succeeded. It returns a copy of whatever the cache holds at that moment, which can still be
 * empty before the first load finishes.
 */
package com.nd.module_im.im.util;

import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.module_im.im.bean.Keyword;
import com.nd.module_im.im.bean.KeywordSync;
import com.nd.module_im.im.dao.GetKeywordsDao;
import com.nd.module_im.im.db.KeywordDbOperator;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk.ImConfigAddr;
import nd.sdp.android.im.sdk.util.ConfigCentralHelper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public enum KeywordManager {
	INSTANCE;

	private static final String KEY_SAVE_KEYWORD_SEQID = "KEY_SAVE_KEYWORD_SEQID";
	private static final String KEY_SAVE_KEYWORD_TIME = "KEY_SAVE_KEYWORD_TIME";

	public static final String KEY_WORD_CONFIG = "IMRequestKeywordConfigurationInfor";

	private Subscription mUpdateSub;

	/**
	 * 该标识以确定是否完成一次拉取动作
	 */
	private boolean mUpdateSuccess = false;

	/**
	 * Guarded by its own monitor. Callers only ever get copies, so the list changes only inside
	 * update's onNext.
	 */
	private List<Keyword> mCache = new ArrayList<Keyword>();

	public  List<Keyword> getKeywords() {


		if (!mUpdateSuccess) {
			update();
		}
		List<Keyword> out = new ArrayList<>();
		synchronized (mCache) {
			out.addAll(mCache);
		}
		return out;
	}


	private KeywordSync getKeywordNet(long seqId) throws Exception{
		GetKeywordsDao getKeywordsDao = new GetKeywordsDao();
		return getKeywordsDao.get(seqId);
	}

	private void updateKeyword() throws Exception{
		mUpdateSuccess = false;
		// When the config centre turns keyword fetching off (it defaults to on), the fetch is
		// skipped but counted as success, so getKeywords stops triggering update.
		boolean isUpload = ConfigCentralHelper.getBooleanProperty("com.nd.social:im", KEY_WORD_CONFIG, true);
		if (!isUpload) {
			Logger.e("flypig", "keyword degrade");
			mUpdateSuccess = true;
			return;
		}
		long updateTime = IMSharedPreferenceUtils.getLong(KEY_SAVE_KEYWORD_TIME);
		// 一天更新一次
		if (System.currentTimeMillis() - updateTime > 1000 * 24L * 60L * 60L) {
			// The saved sequence id is sent to the server, and the type in its reply says whether
			// it is a full list or a set of changes.
			long seqId = IMSharedPreferenceUtils.getLong(KEY_SAVE_KEYWORD_SEQID, 0);
			KeywordSync sync = getKeywordNet(seqId);
			List<Keyword> keywords = sync.keywords;
			if(keywords != null){
				// type为0时全量替换，否则增量更新
				if(sync.type == 0){
					KeywordDbOperator.clearSaveAll(sync.keywords);
				}
				else{
					for(Keyword k : keywords){
						// flag为1表示删除
						if(k.getFlag() == 1){
							KeywordDbOperator.delete(k.getKey());
						}
						else{
							KeywordDbOperator.saveOrUpdate(k);
						}
					}
				}
				// After sorting by Keyword's own ordering, the first element's sequence id is
				// saved for the next request. An empty list stores 0.
				Collections.sort(keywords);
				IMSharedPreferenceUtils.saveLong(KEY_SAVE_KEYWORD_SEQID, keywords.isEmpty() ? 0 : keywords.get(0).getSeqId());
				IMSharedPreferenceUtils.saveLong(KEY_SAVE_KEYWORD_TIME, System.currentTimeMillis());
			}
			else{
				// A null list leaves mUpdateSuccess false, and so does any exception thrown above.
				// The next getKeywords call then tries again.
				return;
			}


		}
		mUpdateSuccess = true;

	}


	/**
	 * 更新关键词缓存
	 */
	public void update() {
		// An unknown service address counts as success, so no request is made and the cache is
		// left as it is.
		if("unknow".equalsIgnoreCase(ImConfigAddr.getService())){
			//服务地址未知时不去联网拉取数据
			mUpdateSuccess = true;
			return;
		}
		// Only one refresh runs at a time. The handle is cleared on completion or error, which
		// allows the next one.
		if (mUpdateSub != null && !mUpdateSub.isUnsubscribed()) return;
		mUpdateSub = Observable.create(new Observable.OnSubscribe<List<Keyword>>() {
			@Override
			public void call(Subscriber<? super List<Keyword>> subscriber) {
				try {
					// A failed sync is swallowed, so whatever the database already holds is still
					// loaded into the cache below.
					updateKeyword();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					subscriber.onNext(KeywordDbOperator.getAll());
				} catch (Exception e) {
					e.printStackTrace();
				}
				subscriber.onCompleted();
			}
		})
		.subscribeOn(ImComExecutor.getInstance().getBackScheduler())
		.subscribe(new Subscriber<List<Keyword>>() {
			@Override
			public void onCompleted() {
				mUpdateSub = null;
			}

			@Override
			public void onError(Throwable throwable) {
				mUpdateSub = null;
			}

			@Override
			public void onNext(List<Keyword> keywords) {
				synchronized (mCache) {
					mCache.clear();
					mCache.addAll(keywords);
				}
			}
		});

	}





}
