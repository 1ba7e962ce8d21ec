/*
 * Fetches the resource type list for the "mobile" platform, replaces the whole local
 * ResourceTypeVo table with each response, and bind reads every cached row back when subscribed.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 获取全部类型 #ResourceTypesStore#
 */
public class ResourceTypesStore extends BaseMyStudyStore {

	/**
	 * Platform value sent to the resource type API.
	 */
	private static final String PLATFORM_MOBILE = "mobile";

	/**
	 * 获得我的学习 #ResourceTypesStore#
	 */
	public static ResourceTypesStore get() {
		return new ResourceTypesStore();
	}


	/**
	 * 获得移动端资源类型列表, 并缓存到本地
	 */
	public Observable<List<ResourceTypeVo>> getResourceType() {
		return getClientApi().getResourceType(PLATFORM_MOBILE)
				             .doOnNext(new Action1<List<ResourceTypeVo>>() {
					             @Override
					             public void call(List<ResourceTypeVo> resourceTypeVos) {
						             save2disk(resourceTypeVos);
					             }
				             });
	}

	private void save2disk(List<ResourceTypeVo> resourceTypeVos) {
		// The table is cleared before any check, so a null or empty response leaves the cache
		// empty instead of keeping old rows.
		DbflowBrite.deleteAll(ResourceTypeVo.class);
		if(resourceTypeVos != null && !resourceTypeVos.isEmpty()) {
			DbflowBrite.save(ResourceTypeVo.class,resourceTypeVos);
		}
	}
	/**
	 * 获取本地缓存的data数据
	 */
	public Observable<List<ResourceTypeVo>> bind() {
		// defer runs the Select at subscription, so each subscriber sees the table as it is then;
		// an empty table gives an empty list.
		return Observable.defer(new Func0<Observable<List<ResourceTypeVo>>>() {
			@Override
			public Observable<List<ResourceTypeVo>> call() {
				return Observable.just(createQueryObj().queryList());

			}
		});
	}

	private BaseModelQueriable<ResourceTypeVo> createQueryObj() {
		return new Select().from(ResourceTypeVo.class);
	}

}
