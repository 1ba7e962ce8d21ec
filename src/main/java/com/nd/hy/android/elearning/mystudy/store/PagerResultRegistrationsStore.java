/*
 * Fetches a page of the user's registrations from the client API, stamps every item and the page
 * with the requested status and a user key, and writes only page 0 to the local database; bindList
 * reads that cached page back. The user key is getUserId()+status, and createQuery filters on that
 * same expression plus the status column, so a page saved for one status is found only by bindList
 * with that same status.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations_Table;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * #PagerResultRegistrationsStore# 我的学习  注册信息接口
 */
public class PagerResultRegistrationsStore extends BaseMyStudyStore {

	/**
	 * 获得我的学习 #PagerResultRegistrationsStore#
	 */
	public static PagerResultRegistrationsStore get() {
		// Returns a new instance on every call; no instance is shared.
		return new PagerResultRegistrationsStore();
	}

	/**
	 * 获得注册信息接口
	 *
	 * @param type   记录类型
	 * @param pageNo 页码
	 * @param status 状态
	 */
	public Observable<PagerResultRegistrations> getRegistrations(final int type, final int pageNo, final int status) {
		return getClientApi().getRegistrations(type, pageNo, status)
				.doOnNext(new Action1<PagerResultRegistrations>() {
					@Override
					public void call(PagerResultRegistrations pagerResultRegistrations) {
						// A null page is passed on unchanged and nothing is saved.
						if (pagerResultRegistrations != null) {
							List<Registration> registrations = pagerResultRegistrations.getItems();
							// Items get the status the caller asked for, not one from the server,
							// so later reads of the cached page carry the filter value.
							if (registrations != null && registrations.size() != 0) {
								for (Registration registration : registrations) {
									registration.setActiveStatus(status);
								}
							}
							pagerResultRegistrations.setStatus(status);
							// Must match the expression in createQuery, otherwise bindList will
							// not find the saved row.
							pagerResultRegistrations.setUserId(UCManagerUtil.getUserId()+status);
							// Only the first page is cached, so bindList returns the page 0 most
							// recently saved.
							if (pageNo == 0) {
								save(pagerResultRegistrations);
							}

						}
					}
				});
	}

	private void save(PagerResultRegistrations result) {
		DbflowBrite.save(result);
	}

	private BaseModelQueriable<PagerResultRegistrations> createQuery(int status) {
		return new Select().from(PagerResultRegistrations.class)
				.where(PagerResultRegistrations_Table.user_id.eq(UCManagerUtil.getUserId()+status),
						PagerResultRegistrations_Table.status.eq(status));
	}

	/**
	 * 缓存注册信息接口数据
	 */
	public Observable<PagerResultRegistrations> bindList(int status) {
		// Runs createQuery's SQL through DbflowBrite and emits the single matching row.
		return DbflowBrite.Query.from("MyStudyDatabase", "pager_result_registrations", PagerResultRegistrations.class)
				.sql(createQuery(status).getQuery())
				.querySingle();

	}

	/**
	 * 取消报名 #PagerResultRegistrationsStore#
	 */
	public Observable<String> cancelRegister(String registrationId) {
		// The cancel request runs on the IO scheduler and its result is delivered on the Android
		// main thread; the local cache is left unchanged.
		return getClientApi().cancelRegister(registrationId)
				             .subscribeOn(SchedulerFactory.getIoScheduler())
				             .observeOn(AndroidSchedulers.mainThread());
	}
}
