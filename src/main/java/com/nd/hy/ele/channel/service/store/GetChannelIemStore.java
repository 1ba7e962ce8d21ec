/*
 * Loads channel resource item lists and tag trees from remote client APIs, from a content-library
 * SDK over CDN, or from a local DBFlow table, and caches first pages for later reads. Cached rows
 * are found by a string key built from a caller prefix or id, the current user id, the request's
 * toString and the eKey suffix, so a read hits only when it rebuilds the exact key used by the
 * write. Remote methods return Observables. The read-from-database variants wrap the query in
 * defer so it runs at subscription. sortContentResources filters an already loaded list in memory
 * by the same criteria the remote query takes.
 */
package com.nd.hy.ele.channel.service.store;

import com.nd.hy.ele.channel.module.CdnPartResult;
import com.nd.hy.ele.channel.module.ChannelPostVo;
import com.nd.hy.ele.channel.module.ChannelResItem;
import com.nd.hy.ele.channel.module.ChannelResItemListVo;
import com.nd.hy.ele.channel.module.ChannelResItemListVo_Table;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.TagDbVo;
import com.nd.hy.ele.channel.module.TagDbVo_Table;
import com.nd.hy.ele.channel.module.TagVo;
import com.nd.hy.ele.channel.service.EleChannelServiceManager;
import com.nd.hy.ele.channel.util.DbflowBriteUtil;
import com.nd.hy.ele.channel.util.JacksonUtil;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.util.UCManagerUtil;
import com.nd.hy.ele.channel.view.zrefactor.model.ChannelModelUtils;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.ContentLibSdkFacade;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 频道 ITEM 本地拉取 ，本地记载
 */
public class GetChannelIemStore {

	/**
	 * Suffix appended to every cache key built here, for both item lists and tag trees; it is
	 * public and non-final, so changing it at runtime makes rows saved under the old value
	 * unreachable by later lookups.
	 */
	static public String eKey = "citem";

	/**
	 * Hands out a fresh instance on each call; the class holds no instance state, so any instance
	 * behaves the same.
	 */
	public static GetChannelIemStore get(){
		return new GetChannelIemStore();
	}

	/**
	 * 获取频道资源
	 * */
	public Observable<ChannelResItemListVo> getResourcesById(String id, ChannelPostVo bean) {
		return EleChannelServiceManager.INSTANCE.getChannelClientApi().getResourcesById(id, bean);
	}

	/**
	 * 有选择的 缓存 频道资源
	 *
	 * @param channelResItemList
	 * @param channelPostVo
	 * @param key                key的前缀
	 */
	public void save(ChannelResItemListVo channelResItemList, ChannelPostVo channelPostVo, String key) {
		// Only page 0 is cached, and only when both the list and the request are present, so the
		// cached row for a request always holds its first page.
		if (channelResItemList != null && channelPostVo!=null && channelPostVo.getPageNo()==0) {
			String postStr = channelPostVo != null ? channelPostVo.toString() : "";

			// Key is prefix + user id + request toString + eKey; e.g. prefix "lib1", user "42" and
			// request text "P" give "lib142Pcitem", which getChannelResItemLisFromDb rebuilds when
			// called with id "lib1" and a request whose toString is also "P".
			channelResItemList.setKey(key + UCManagerUtil.getCurrentUserId() + postStr  + eKey);
			GetChannelIemStore.get().save(channelResItemList);
		}
	}
	public void save(ChannelResItemListVo channelResItemListVo) {
		DbflowBriteUtil.save(channelResItemListVo);
	}


	/**
	 * Synchronous single-row lookup that returns null when no row matches; id plays the part of
	 * the prefix given to save, so rows saved by getResources (prefix "") are found with id "".
	 */
	public ChannelResItemListVo getChannelResItemLisFromDb(String id, ChannelPostVo channelPostVo) {
		String key = "";
		key = channelPostVo != null ? channelPostVo.toString() : "";

		ChannelResItemListVo itemListVo = new Select()
				.from(ChannelResItemListVo.class)
				.where(ChannelResItemListVo_Table.key.eq(id + UCManagerUtil.getCurrentUserId() + key + eKey))
				.querySingle();
		return itemListVo;
	}

	/**
	 * 获取 频道资源 分类
	 * */
	public Observable<TagVo> getResourcesTagsById(String id) {
		return EleChannelServiceManager.INSTANCE.getChannelClientApi().getResourcesTagsById(id);
	}

	public void save(TagDbVo tagDb) {
		DbflowBriteUtil.save(tagDb);
	}


	/**
	 * Matches the key written by save(String, TagVo), which has no request part; returns null when
	 * no row exists.
	 */
	public TagVo getTagVoFromDb(String id) {
		TagDbVo itemListVo = new Select()
				.from(TagDbVo.class)
				.where(TagDbVo_Table.key.eq(id + UCManagerUtil.getCurrentUserId()  + eKey))
				.querySingle();
		if (itemListVo != null)
			return itemListVo.getTagVo();
		else
			return null;
	}

	/**
	 * 获取固定badgetag
	 * */
	public Observable<TagVo> getResourcesTags() {
		return EleChannelServiceManager.INSTANCE.getChannelClientApi().getResourcesTags();
	}


	/**
	 * A null tag tree is not saved, so an earlier cached row for the same id stays in place.
	 */
	public void save(String id, TagVo obj) {

		if(obj!=null){
			TagDbVo channelResItemList = new TagDbVo();
			channelResItemList.setTagVo(obj);
			channelResItemList.setKey(id + UCManagerUtil.getCurrentUserId()  + eKey);
			GetChannelIemStore.get().save(channelResItemList);
		}
	}


	/**
	 * 获取 频道分类
	 *
	 * @param channelSectionVo      可填可不填 ，通过异步获取，node_id或者libraryid
	 * @param library_id            与 channelSectionVo 二选其一
	 * @return
	 */
	public Observable<ChannelResItemListVo> getContentResourcesFromDb(final ChannelSectionVo channelSectionVo,
	                                                                  final String library_id,
	                                                                  final ChannelPostVo channelPostVo) {

		// defer postpones choosing the library id until subscription; a non-blank library_id wins
		// over the one derived from the section.
		return Observable.defer(new Func0<rx.Observable<String>>() {
			@Override
			public Observable<String> call() {
				if (!StringUtil.isBlank(library_id)) {
					return Observable.just(library_id);
				} else {
					return Observable.just(ChannelModelUtils.getLibraryId(channelSectionVo));
				}
			}
		}).flatMap(new Func1<String, Observable<ChannelResItemListVo>>() {
			@Override
			public rx.Observable<ChannelResItemListVo> call(final String libraryId) {

				// Emits a single null item rather than an empty stream when no library id is
				// found, so subscribers must handle null.
				if (StringUtil.isBlank(libraryId)) {
					return Observable.just(null);
				} else {
					return Observable.just(GetChannelIemStore.get().getChannelResItemLisFromDb(libraryId, channelPostVo));
				}
			}
		});
	}


	/**
	 * 获取非记过督促数据加载
	 * */
	public Observable<ChannelResItemListVo> getResources(final ChannelPostVo channelPostVo) {
		// Every emitted result is passed to save with an empty prefix; save itself keeps only page
		// 0.
		return EleChannelServiceManager.INSTANCE.getChannelClientApi().getResources(channelPostVo)
				.doOnNext(new Action1<ChannelResItemListVo>() {
					@Override
					public void call(ChannelResItemListVo channelResItemListVo) {
						GetChannelIemStore.get().save(channelResItemListVo, channelPostVo, "");
					}
				});
	}


	/**
	 * 获取 频道资源课程列表
	 *
	 * @param library_id            获取的课程分类id
	 * @param isRequestUseCdn       是否需要cdn方式
	 * @return channelResItemListVo 课程item列表
	 */
	public Observable<ChannelResItemListVo> getContentResources(final String library_id, final ChannelPostVo channelPostVo, final boolean isRequestUseCdn) {
		return Observable.defer(new Func0<Observable<String>>() {
			@Override
			public Observable<String> call() {
				return Observable.just(library_id);
			}
		}).flatMap(new Func1<String, Observable<ChannelResItemListVo>>() {
			@Override
			public Observable<ChannelResItemListVo> call(final String libraryId) {

				// A blank library id yields an object with an empty item list rather than null,
				// unlike getContentResourcesFromDb.
				if (StringUtil.isBlank(libraryId)) {
					ChannelResItemListVo cVo = new ChannelResItemListVo();
					cVo.setItems(new ArrayList<ChannelResItem>());
					return Observable.just((cVo));
				} else {

					ChannelResItemListVo channelResItemListVo = null;
					// From here channelPostVo must not be null; boxed filters become their decimal
					// text, e.g. timeStatus 2 becomes "2", and absent ones stay null.
					String getPostTimeStatus = channelPostVo.getTimeStatus() != null ? channelPostVo.getTimeStatus() + "" : null;//状态
					String postFree = channelPostVo.getFree() != null ? channelPostVo.getFree() + "" : null;//是否要求付费
					String getPostCatalog = null;//分类
					String[] types = null;//类型
					// The catalog is sent as JSON only when it has at least one item; a
					// serialization failure is printed and leaves the parameter null.
					if (channelPostVo.getCatalog() != null && channelPostVo.getCatalog().getItems() != null && channelPostVo.getCatalog().getItems().size() > 0) {
						try {
							getPostCatalog = JacksonUtil.obj2json(channelPostVo.getCatalog());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (channelPostVo.getContentTypes() != null && channelPostVo.getContentTypes().size() > 0) {
						types = new String[channelPostVo.getContentTypes().size()];
						for (int i = 0; i < types.length; i++) {
							types[i] = channelPostVo.getContentTypes().get(i);
						}
					}

					String getPostSortType = null;//排序
					// A sort type of 0 or less counts as unset and stays null.
					if (channelPostVo.getSortType() > 0) {
						getPostSortType = channelPostVo.getSortType() + "";
					}

					if (isRequestUseCdn) {
						try {
							// The CDN branch sets the library id on the caller's own request
							// object, then fetches synchronously through the SDK.
							channelPostVo.setLibraryId(libraryId);
							com.nd.sdp.android.safetycompliance.sdk.contentlib.model.ChannelResItemListVo channelResItemListVo1 = ContentLibSdkFacade.loadCDNAdapterDataRemote(channelPostVo);
							// If the SDK returns null, the emitted object has no items set; if
							// anything throws, it is printed and whatever was built so far,
							// possibly null, is emitted instead of an error.
							channelResItemListVo = new ChannelResItemListVo();
							if (channelResItemListVo1 != null)
							{
								channelResItemListVo.setTotal(channelResItemListVo1.getTotal());
								channelResItemListVo.setKey(channelResItemListVo1.getKey());
								// The SDK's item type differs from ChannelResItem, so items are
								// converted by writing them to JSON and parsing that back as
								// ChannelResItem.
								String json = JacksonUtil.obj2json(channelResItemListVo1.getItems());
								List<ChannelResItem> list1 = JacksonUtil.json2list(json, ChannelResItem.class);
								channelResItemListVo.setItems(list1);
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
						return Observable.just(channelResItemListVo);
					} else {

						// Page number and size are sent as text, e.g. pageNo 0 and pageSize 20
						// become "0" and "20".
						return EleChannelServiceManager.INSTANCE.getcontentClientApi().getContentResourcesByGet(libraryId, channelPostVo.getPageNo() + "", channelPostVo.getPageSize() + "", getPostSortType, getPostTimeStatus, postFree, getPostCatalog, "system_android", types );
					}
				}
			}
		});
	}

	/**
	 * 小工具，从cdn 目录上获取所有的资源列表，拼装成一条完整的列表，
	 * */
	Observable<ChannelResItemListVo> getAllCdnPartResource(CdnPartResult parts) {
		// Blocks the calling thread: each part file is fetched in turn with toBlocking().first()
		// and the parts are merged in file order.
		List<ChannelResItem> list =new ArrayList<>();
		if(parts.getFiles()!=null && parts.getFiles().size()>0)
		for (int i = 0; i < parts.getFiles().size(); i++) {

			String file = parts.getFiles().get(i);
			// Strips one leading slash, e.g. "/part1.json" becomes "part1.json"; replaceFirst
			// takes a regex, but "/" has no special meaning in one.
			if(file.startsWith("/"))
				file = file.replaceFirst("/","");
			List<ChannelResItem> channelResItemList = null;
			try {
				channelResItemList = EleChannelServiceManager.INSTANCE.getContentCdnClientApi().getCdnResourceListPart(file).toBlocking().first();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(channelResItemList!=null&&channelResItemList.size()>0)
			{
				list.addAll(channelResItemList);
			}
		}
		ChannelResItemListVo channelResItemListVo = new ChannelResItemListVo();
		channelResItemListVo.setItems(list);
		// Total is the merged item count, e.g. parts of 3 and 5 items give 8; with no files the
		// list is empty and total is 0.
		channelResItemListVo.setTotal(list.size());

		return Observable.just(channelResItemListVo);
	}

	/**
	 * 获取 频道分类tag 树形结构
	 *
	 * @param library_id       library_id 必须要传
	 * @return
	 */
	public Observable<TagVo> getContentCatalogsFromDb(final String library_id) {
		return Observable.defer(new Func0<Observable<String>>() {
			@Override
			public Observable<String> call() {
				return Observable.just(library_id);
			}
		}).flatMap(new Func1<String, Observable<TagVo>>() {
			@Override
			public Observable<TagVo> call(final String libraryId) {
				// Same null-item rule as getContentResourcesFromDb when the id is blank.
				if (StringUtil.isBlank(libraryId)) {
					return Observable.just(null);
				} else
					return Observable.just(GetChannelIemStore.get().getTagVoFromDb(library_id));
			}
		});
	}
	/**
	 * 获取 频道分类tag 树形结构
	 * @param library_id       library_id 必须要传
	 * @param isRequestUseCdn       是否需要cdn方式
	 * @return cVo
	 */
	public Observable<TagVo> getContentCatalogs(final String library_id ,final boolean isRequestUseCdn) {

		return Observable.defer(new Func0<Observable<String>>() {
			@Override
			public Observable<String> call() {
				return Observable.just(library_id);
			}
		}).flatMap(new Func1<String, Observable<TagVo>>() {
			@Override
			public Observable<TagVo> call(final String libraryId) {
				if (StringUtil.isBlank(libraryId)) {
					return Observable.just(null);
				} else {
					// The CDN result is turned into TagVo through a JSON round trip because the
					// SDK type differs; any failure emits null instead of an error.
					if (isRequestUseCdn) {
						try {
							ChannelPostVo cp = new ChannelPostVo();
							cp.setLibraryId(libraryId);

							TagVo cVo = null;
							String json = JacksonUtil.obj2json(ContentLibSdkFacade.loadCDNCatalogsDataRemote(cp));
							cVo = JacksonUtil.json2pojo(json, TagVo.class);

							return Observable.just(cVo);
						} catch (Throwable e) {
							e.printStackTrace();
							return Observable.just(null);
						}
					}else
						return EleChannelServiceManager.INSTANCE.getcontentClientApi().getContentCatalogs(libraryId);
				}
			}
		});
	}

	/**
	 * 非官发频道，本地数据经过过滤后的，赛选数据
	 *
	 * @param channelPostVo
	 * @param channelResItemListVo
	 * @return
	 */
	public ChannelResItemListVo sortContentResources(ChannelPostVo channelPostVo, ChannelResItemListVo channelResItemListVo) {
		// Filters in place: the passed object gets its items and total replaced and the same
		// object is returned; null or empty input comes back untouched, and when there are items
		// channelPostVo must not be null.
		if (channelResItemListVo != null && channelResItemListVo.getItems() != null && channelResItemListVo.getItems().size() > 0) {

			//依照条件进行赛选
			List<ChannelResItem> temp = channelResItemListVo.getItems();
			List<ChannelResItem> temp2 = new ArrayList<>();
			for (int m = 0; m < temp.size(); m++) {
				// An item is kept only if it passes every active filter in turn: time status, free
				// flag, content type, an app_type extra that when present must be "android", then
				// catalog; a filter whose criterion is null or empty is skipped.
				ChannelResItem channelResItem = temp.get(m);
				//1.状态
				if (channelPostVo.getTimeStatus() != null
						&& channelPostVo.getTimeStatus().intValue() != channelResItem.getTimeStatus())
					continue;
				//2.是否付费
				if (channelPostVo.getFree() != null) {
					// An item without an is_free extra, or with it null, counts as free, so
					// requesting getFree() false drops it and true keeps it; the cast expects the
					// extra to hold a Boolean.
					Boolean item_is_free = null;
					if (channelResItem.getExtra() != null && channelResItem.getExtra().containsKey("is_free"))
						item_is_free = (Boolean) channelResItem.getExtra().get("is_free");
					if (item_is_free == null)
						// item_is_free不存在 或者 值为null 时视为免费
						item_is_free = true;
					if (channelPostVo.getFree().booleanValue() != item_is_free.booleanValue())
						continue;
				}
				//3.类型
				if (channelPostVo.getContentTypes() != null
						&& channelPostVo.getContentTypes().size() > 0
						&& channelPostVo.getContentTypes().indexOf(channelResItem.getType()) < 0)
					continue;
				//4.操作系统为手机的
				if (channelResItem.getExtra() != null && channelResItem.getExtra().containsKey("app_type")
						&& !channelResItem.getExtra().get("app_type").toString().contentEquals("android"))
					continue;
				//5.分类
				if (channelPostVo.getCatalog() != null
						&& channelPostVo.getCatalog().getItems() != null
						&& channelPostVo.getCatalog().getItems().size() > 0) {
					// The item's catalog ids must contain every selected id, e.g. selected
					// ["a","b"] keeps an item with ["a","b","c"] but drops one with ["a"] or with
					// none.
					List<String> tagList = channelPostVo.getCatalog().getAllIds();
					boolean in = channelResItem.getCatalogIds() != null
							&& channelResItem.getCatalogIds().size() > 0
							&& channelResItem.getCatalogIds().containsAll(tagList);
					if (!in)
						continue;
				}
				temp2.add(channelResItem);
			}

			channelResItemListVo.setItems(temp2);
			// Total becomes the filtered count, e.g. 10 items with 4 passing gives 4, so it no
			// longer carries any server-side total.
			channelResItemListVo.setTotal(temp2.size());
		}
		return channelResItemListVo;
	}
}
