/*
 * Loads version history one page at a time on a background executor and hands results to an
 * attached IVersionResumeView. reload resets paging and the DAO's list cache and fetches offset 0,
 * while getHistoryVersionList fetches the next page unless the end was reached. Each task builds
 * request options from AppFactory environment values, queries VHCacheDao, then on the UI thread
 * updates the paging state and calls the view back. detach cancels both tasks and shuts the
 * executor down, so it must be the last call.
 */
package com.nd.setting.module.versionhistory;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nd.setting.base.BasePresenter;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.versionhistory.VHCacheDao;
import com.nd.smartcan.versionhistory.bean.VersionBean;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.SocialErrorMsgHelper;

/**
 * Presenter of Updating log by request Interface.
 */
public class VersionResumePresenter extends BasePresenter<IVersionResumeView> {
	private static final int PAGE_SIZE = 20;
	private static final String TAG = "VersionResumePresenter";
	/**
	 * Holds the reload task, with the load-more task kept separately so reload cancels only
	 * pending page loads.
	 */
	private GetVersionHistoryTask mGetVersionHistoryTask;
	private GetVersionHistoryTask mGetMoreVersionHistoryTask;
	/**
	 * Index of the next page to request. A value of 0 means the next result is treated as a
	 * reload.
	 */
	private int mPageNo;
	
	/** VHCacheDao of sdp **/
	private VHCacheDao dao;
	/**
	 * Set when a task starts and cleared only in onPostExecute while a view is attached. The
	 * activity checks it to avoid stacking page requests.
	 */
	private boolean mIsTaskRunning;
	private boolean mIsNoMore;
	
	private final ExecutorService sExecutor = Executors.newCachedThreadPool();
	
	/**
	 * Default constructor.
	 */
	public VersionResumePresenter() {
		dao = new VHCacheDao();
	}
	
	private void cancelVersionHistoryTask() {
		if (mGetVersionHistoryTask != null && !mGetVersionHistoryTask.isCancelled()) {
			mGetVersionHistoryTask.cancel(true);
		}
		if (mGetMoreVersionHistoryTask != null && !mGetMoreVersionHistoryTask.isCancelled()) {
			mGetMoreVersionHistoryTask.cancel(true);
		}
	
		mGetVersionHistoryTask = null;
		mGetMoreVersionHistoryTask = null;

		// After shutdown the executor rejects new tasks, so this presenter cannot start loads
		// again.
		sExecutor.shutdown();
	}
	
	@Override
	public void detach() {
		cancelVersionHistoryTask();
		super.detach();
	}
	
	/**
	 * Get Version History.
	 */
	public void getHistoryVersionList() {
		if (mIsNoMore) {
			// There is no more data, so no further request is needed.
			return;
		}
		// Unlike reload, this does not cancel an earlier task, so callers gate it on
		// isTaskRunning.
		mIsTaskRunning = true;
		mGetMoreVersionHistoryTask = new GetVersionHistoryTask();
		mGetMoreVersionHistoryTask.executeOnExecutor(sExecutor);
	}
	
	private void resetPageNo() {
		mIsNoMore = false;
		mPageNo = 0;
	}
	
	// If current page No was `0`
	// That means this is reloading.
	public boolean isReloading() {
		return mPageNo == 0;
	}
	
	public boolean isTaskRunning() {
		return mIsTaskRunning;
	}
	
	/**
	 * Reload Data.
	 */
	public void reload() {
		if (mGetMoreVersionHistoryTask != null) {
			mGetMoreVersionHistoryTask.cancel(true);
			mGetMoreVersionHistoryTask = null;
		}
		resetPageNo();
		dao.clearListCache();
		mIsTaskRunning = true;
		mGetVersionHistoryTask = new GetVersionHistoryTask();
		mGetVersionHistoryTask.executeOnExecutor(sExecutor);
	}
	
	private class GetVersionHistoryTask extends AsyncTask<Void, Void, List<VersionBean>> {
		private DaoException daoException;
		
		@Override
		protected void onPreExecute() {
			if (getView() != null) {
				getView().onLoadingBegan();
			}
		}

		@Override
		protected List<VersionBean> doInBackground(final Void... voids) {
			Map<String, Object> options = new ConcurrentHashMap<String, Object>();
			String key = "history_url";
			// Boolean.parseBoolean accepts only "true", in any case, to select the CDN key. A
			// missing or other value keeps history_url.
			String supportCdn = AppFactory.instance().getEnvironment("support_cdn", null);
			boolean isSupport = Boolean.parseBoolean(supportCdn);
			if(isSupport) {
				key = "history_url_cdn";
			}
			String host = AppFactory.instance().getEnvironment(key);
			if (!TextUtils.isEmpty(host)) {
				options.put("host", host);
			}
			String env = AppFactory.instance().getEnvironment("env_client");
			if (!TextUtils.isEmpty(env)) {
				options.put("env", env);
			}
			options.put("limit", PAGE_SIZE);
			// Offset is the number of versions already loaded: the page counter times the page size.
			options.put("offset", mPageNo * PAGE_SIZE);
			List<VersionBean> list = null;
			try {
				list = dao.getVersionHistory(AppFactory.instance().getApplicationContext(), options);
			} catch (DaoException e) {
				Logger.e(TAG, e.getMessage());
				daoException = e;
			} catch (PackageManager.NameNotFoundException e) {
				Logger.e(TAG, e.getMessage());
			}
			if (list == null) {
				list = Collections.emptyList();
			}
			return list;
		}
		
		@Override
		protected void onPostExecute(List<VersionBean> entries) {
			if (getView() == null) {
				return;
			}
			
			// Task is end.
			// To allows start a new Request.
			mIsTaskRunning = false;

			if (entries != null && !entries.isEmpty()) {
				// A short page ends paging. With PAGE_SIZE 20, a page of 7 sets mIsNoMore and
				// keeps mPageNo, while a full page of 20 advances it so the next offset is 20.
				if (entries.size() < PAGE_SIZE) {
					// Meaning no more data anymore.
					mIsNoMore = true;
				}

				if (isReloading()) {
					if (getView() != null) {
						getView().onDataNotEmpty();
					}
				} else {
					if (mIsNoMore) {
						getView().onNoMoreData();
					}
				}

				// Runs before mPageNo++, so for the first page the view's isReloading check still
				// sees page 0.
				getView().onVersionListGot(entries);
				
				if (!mIsNoMore) {
					// Change next No page.
					mPageNo++;
				}
			} else {
				// List is empty.
				mIsNoMore = true;
				if (isReloading()) {
					if (getView() != null) {
						getView().onDataEmpty();
					}
				} else {
					getView().onNoMoreData();
				}
			}

			if (daoException != null && getView() != null) {
				SocialErrorMsgHelper.toastDaoErrorMsg(getView().onGetContext(), daoException);
			}
			getView().onLoadingCompleted();
		}
	}
}
