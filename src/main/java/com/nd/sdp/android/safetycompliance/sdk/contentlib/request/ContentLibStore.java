/*
 * Fetches a content library's resource list and catalog tree from a CDN, caches both in the local
 * database, and filters and pages the list for each request. getContentResources downloads an
 * index and compares its timestamp with the one stored for that library and sort type. On a match
 * the list is read from the database; otherwise every part file the index names is downloaded,
 * merged and saved, then filtered and paged. Catalog filters walk the tree stored by save(String,
 * TagVo), so they match descendant catalogs only once that tree is cached. Database keys join the
 * library id, the sort type (default "3") and eKey.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.request;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.cache.CDNIndexesTimeStampCache;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.db.TagDbVo;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.db.TagDbVo_Table;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.imodel.IContentLibRequest;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.CdnPartResult;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.ChannelResItem;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.ChannelResItemListVo;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.ChannelResItemListVo_Table;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.TagVo;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.util.DbflowBriteUtil;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.util.ModelUtils;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.util.UrlUtils;
import com.nd.sdp.android.safetycompliance.sdk.util.JsonUtils;
import com.nd.sdp.android.safetycompliance.sdk.util.StringUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求资源库数据的帮助类
 * 提供CDN、DB 加上请求策略进行取数据
 */
public class ContentLibStore {

    public static String TAG = ContentLibStore.class.getSimpleName();

    /**
     * Suffix on every database key; reads must add the same suffix as the matching saves, or they
     * miss the stored rows.
     */
    public static String eKey = "citem";
    /**
     * Set by the constructor; get() supplies IContentLibHttpImpl.
     */
    private IContentLibHttp mContentLibHttp;
    /** Set when a part download failed, so the new index timestamp is not stored. */
    private boolean mPartFailed;


    public ContentLibStore(IContentLibHttp iContentLibHttp) {
        mContentLibHttp = iContentLibHttp;
    }


    /**
     * Returns a new store on each call, with its own part-failure flag.
     */
    public static ContentLibStore get() {
        return new ContentLibStore(new IContentLibHttpImpl());
    }

    //保存CDN索引的时间戳

    private void saveLastTimeStamp(String keystr, String stamp) {
        CDNIndexesTimeStampCache.setCache(keystr, stamp);
    }

    //获取上次保存的CDN索引时间戳

    private String getLastTimeStamp(String keystr) {
        return CDNIndexesTimeStampCache.getCacheTimeStamp(keystr);
    }

    /**
     * Returns the filtered, paged resource list for libraryId. It returns null when the index body
     * parses to null or any step after the index download throws. A failure of the index download
     * itself propagates to the caller.
     */
    public ChannelResItemListVo getContentResources(AbsExternalCapabilityInjection ovo, String libraryId, IContentLibRequest mceventreq) throws Throwable {


        String cdnhost = "";
        IKvDataProvider deviceDataProvider = null;

        // The host comes first from the dynamic host provider's "cshost" value; it falls back to
        // the ele-channel service property when the provider is absent or the value is empty.
        deviceDataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(XST_CS_HOST_PROVIDER);

        if (null != deviceDataProvider) {
            cdnhost = deviceDataProvider.getString(KEY_CS_HOST_PROVIDER);
        }

        if (TextUtils.isEmpty(cdnhost)) {
            cdnhost = ovo.getServiceProperty("com.nd.sdp.component.ele-channel", CDN_HOST_KEY, "");
        }

        StringBuilder url0 = new StringBuilder();

        //获取全局的CDNinfo
        url0.append(cdnhost);
        url0.append(CDN_PATH);
        // The prefix becomes host + "/" + service name + "/", and the versioned operation path is
        // appended to it.
        url0.append(ovo.getServiceProperty("com.nd.sdp.component.ele-channel", CS_SERVICE_NAME_KEY, ""));
        url0.append("/");
        //1. liblibrary id 拼装
        String operUrl = "v1/libraries/" + libraryId + "/contents/actions/full/adapter";
        //2.参数拼装
        String sortPath = "3";
        if (mceventreq.getSortType() != null) {
            sortPath = String.valueOf(mceventreq.getSortType());
        }


        StringBuilder url1 = new StringBuilder("/");

        url1.append(operUrl);
        url1.append("?");
        url1.append("sort_type=");
        url1.append(UrlUtils.encode(sortPath));

        String operDomainUrl = UrlUtils.getCdnApiForGetParamsShouldEncodeHaveVersion(ovo, "", url1.toString(), "elearning_library");

        url0.append(operDomainUrl);
        Map options = new HashMap();

        // This call sits outside the try block, so a failed index request throws out of the method
        // instead of returning null.
        String body = mContentLibHttp.get(url0.toString(), options);
        try {
            CdnPartResult cdnPartResult = JsonUtils.jsonToObject(body, CdnPartResult.class);
            if (cdnPartResult != null) {


                //与上次timestamp做对比
                String dbkey = libraryId + sortPath;
                // The timestamp key has no eKey: library "lib1" with sort 3 gives "lib13", while
                // the list itself is stored under "lib13citem". An empty stored timestamp forces a
                // download.
                String lastTimeStamp = getLastTimeStamp(dbkey);
                Log.d(TAG, "lastTimeStamp:" + lastTimeStamp + "   nowTimeStamp:" + cdnPartResult.getTimestamp());
                if (!TextUtils.isEmpty(lastTimeStamp) && cdnPartResult.getTimestamp().contentEquals(lastTimeStamp)) {

                    Log.d(TAG, "和上次一样，则直接获取缓存数据");
                    return getChannelResItemLisFromDb(libraryId, mceventreq);
                }

                Log.d(TAG, "从CDN取数据");


                // The new timestamp is stored only after every part is downloaded and saved.
                ChannelResItemListVo mChannelResItemListVo = getAllCdnPartResource(cdnhost, cdnPartResult);
                // save receives the merged list while it still holds every item;
                // sortContentResources then overwrites the items and total of that same object
                // with the filtered ones.
                save(mChannelResItemListVo, mceventreq, libraryId);
                // If any part failed, the stored timestamp stays unchanged, so the next call with
                // the same index sees a mismatch and downloads every part again.
                if (!mPartFailed) {
                    saveLastTimeStamp(dbkey, cdnPartResult.getTimestamp());
                }
                //保存数据 并且返回；
                return getPagingData(mceventreq, sortContentResources(mceventreq, mChannelResItemListVo));


            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return null;
    }

    /**
     * Downloads each part file listed in the index, in order, and joins their items into one list
     * whose total is the merged size. A part that fails to download or parse is skipped and sets
     * mPartFailed. Parts that parse to null or to an empty list add nothing, and an index with no
     * files gives an empty list with total 0.
     */
    ChannelResItemListVo getAllCdnPartResource(String cdnhost, CdnPartResult data) {


        List<ChannelResItem> allItems = new ArrayList<>();//要提交的实体数据

        if (data.getFiles() != null && data.getFiles().size() > 0) {

            for (int i = 0; i < data.getFiles().size(); i++) {


                String partUrl = data.getFiles().get(i);
                List<ChannelResItem> channelItems = null;
                try {
                    Map options = new HashMap();
                    // The index timestamp is sent as the v query value: part "/p1.json" with
                    // timestamp "t9" is fetched as host + "/p1.json?v=t9", so each index version
                    // yields distinct part URLs.
                    String body = mContentLibHttp.get(cdnhost + partUrl + "?v=" + data.getTimestamp(), options);
                    channelItems = JsonUtils.jsonToList(body, ChannelResItem.class);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    mPartFailed = true;
                }
                if (channelItems != null && channelItems.size() > 0) {
                    allItems.addAll(channelItems);
                }
            }
        }
        ChannelResItemListVo mChannelResItemListVo = new ChannelResItemListVo();
        mChannelResItemListVo.setItems(allItems);
        mChannelResItemListVo.setTotal(allItems.size());
        return mChannelResItemListVo;
    }


    /**
     * 列表数据本地取
     */
    public ChannelResItemListVo getChannelResItemLisFromDb(String libraryId, IContentLibRequest mceventreq) {

        // The key must match the one save builds, with the sort type (or "3" when unset) between
        // the library id and eKey. A null request leaves the sort part empty.
        String sortPath = "";
        if (mceventreq != null) {
            if (mceventreq.getSortType() != null) {
                sortPath = String.valueOf(mceventreq.getSortType());
            } else {
                sortPath = "3";
            }
        }
        String dbKey = libraryId + sortPath + eKey;
        Log.d(TAG, "getChannelResItemLisFromDb:dbKey:" + dbKey);
        // querySingle yields null when nothing was saved under the key, and that null is returned
        // without filtering or paging.
        ChannelResItemListVo channelItemListVo = new Select().from(ChannelResItemListVo.class)
                .where(ChannelResItemListVo_Table.key.eq(dbKey)).querySingle();


        //如果缓存为空，说明没保存过
        if (channelItemListVo != null) {
            Log.d(TAG, "getChannelResItemLisFromDb channelItemListVo!=null: sortBefore:total:" + channelItemListVo.getTotal() + "" + (channelItemListVo.getItems() != null ? channelItemListVo.getItems().size() : 0));


            // The loaded row is filtered first and then paged, the same order the download path
            // uses.
            channelItemListVo = sortContentResources(mceventreq, channelItemListVo);

            channelItemListVo = getPagingData(mceventreq, channelItemListVo);

            Log.d(TAG, "getChannelResItemLisFromDb channelItemListVo!=null: sortAfter: total:" + channelItemListVo.getTotal() + "" + (channelItemListVo.getItems() != null ? channelItemListVo.getItems().size() : 0));
        }

        return channelItemListVo;
    }

    /**
     * With paging off, the list is returned as given. Otherwise a new object is returned that
     * keeps the unpaged total and holds one page as a subList view backed by the input list.
     */
    private ChannelResItemListVo getPagingData(IContentLibRequest mceventreq, ChannelResItemListVo channelItemListVo) {

        ChannelResItemListVo mChannelResItemListVo = channelItemListVo;
        if (mceventreq.isPagingReturn()) {//如果分页

            int page = mceventreq.getPageNo();
            int pageSize = mceventreq.getPageSize();
            mChannelResItemListVo = new ChannelResItemListVo();
            mChannelResItemListVo.setTotal(channelItemListVo.getTotal());
            if (channelItemListVo != null) {
                List<ChannelResItem> list = channelItemListVo.getItems();
                List<ChannelResItem> returnList = new ArrayList<>();
                // Pages are zero-based. Page 2 with size 10 over 25 items starts at 20 and ends at
                // 30, clipped to 25, giving 5 items; page 3 starts at 30 and gives an empty list.
                int startIndex = page * pageSize;
                if (list != null && list.size() > startIndex) {
                    int endIndex = startIndex + pageSize;

                    if (startIndex <= list.size() - 1) {
                        returnList = list.subList(startIndex, endIndex > list.size() ? list.size() : endIndex);
                    }
                }

                mChannelResItemListVo.setItems(returnList);

            }

            return mChannelResItemListVo;
        }
        return mChannelResItemListVo;
    }


    /**
     * 列表过滤 根据contenttype 以及catalogpath
     */
    public ChannelResItemListVo sortContentResources(IContentLibRequest mceventreq, ChannelResItemListVo channelItemListVo) {
        // Filters without reordering and writes the result back into the passed object, so the
        // argument and the return value share the filtered items and total. An item is kept only
        // if it passes every check below; a null or empty list is returned untouched.
        ChannelResItemListVo tempchannelItemListVo = channelItemListVo;
        if (channelItemListVo != null && channelItemListVo.getItems() != null && channelItemListVo.getItems().size() > 0) {

            List<ChannelResItem> tempList = channelItemListVo.getItems();
            List<ChannelResItem> resultList = new ArrayList<>();
            for (int i = 0; i < tempList.size(); i++) {

                ChannelResItem temitem = tempList.get(i);
                // A null time status accepts every item; otherwise the item's status must equal
                // it.
                if (null == mceventreq.getTimeStatus() || mceventreq.getTimeStatus().intValue() == temitem.getTimeStatus()) {
                    if (mceventreq.getFree() != null) {
                        // An item with no is_free extra, or with is_free true, counts as free;
                        // only an explicit false makes it non-free. The item is kept only when
                        // this matches the requested free flag.
                        Boolean tempfree = (temitem.getExtra() != null && temitem.getExtra().containsKey("is_free")) ? (Boolean) temitem.getExtra().get("is_free") : null;
                        boolean free = true;
                        if (tempfree != null && !tempfree) {
                            free = false;
                        }
                        if ((boolean) mceventreq.getFree() != free) {
                            continue;
                        }
                    }

                    if (mceventreq.getContentTypes() != null && mceventreq.getContentTypes().size() > 0) {
                        // A null or empty content type list turns this check off; otherwise the
                        // item's type must appear in the list.
                        int indextype = mceventreq.getContentTypes().indexOf(temitem.getType());
                        if (indextype < 0) {
                            continue;
                        }
                    }
                    //如果包含app_type 只接受 android
                    if (temitem.getExtra() != null && temitem.getExtra().containsKey("app_type") && !temitem.getExtra().get("app_type").toString().contentEquals("android")) {
                        continue;
                    }

                    // Catalog filtering runs only when the request carries a non-empty catalog
                    // string.
                    if (!TextUtils.isEmpty(mceventreq.getCatalogString())) {

                        //包含我们需要的catlogids
                        boolean isincludecatalog = isIncludeFilterIds(mceventreq, temitem);

                        if (!isincludecatalog) {
                            continue;
                        }
                    }

                    resultList.add(temitem);
                }


            }
            tempchannelItemListVo.setItems(resultList);
            tempchannelItemListVo.setTotal(resultList.size());

        }

        return tempchannelItemListVo;
    }

    /**
     * Returns true only when every filter id from the catalog string matches the item, either as
     * one of its catalog ids or through a descendant in the cached catalog tree; the loop stops at
     * the first miss. An item without catalog ids never matches, and an empty filter id list also
     * gives false because the flag starts false.
     */
    private boolean isIncludeFilterIds(IContentLibRequest mceventreq, ChannelResItem temitem) {
        boolean isincludecatalog = false;
        List<String> catalogfilterids = ModelUtils.getCatalogAllIds(mceventreq.getCatalogString());
        List<String> catalogids = temitem.getCatalogIds();
        if (catalogids != null && temitem.getCatalogIds().size() > 0) {

            //筛选id存在
            for (String catalogid : catalogfilterids) {

                if (temitem.getCatalogIds().contains(catalogid)) {
                    isincludecatalog = true;
                } else {

                    // The cached tree is reloaded from the database for each filter id that does
                    // not match directly. With no cached tree the lookup returns null and that
                    // filter id fails.
                    TagVo alltagvo = getContentCatalogsFromDb(mceventreq.getLibraryId());
                    // Filter id A with a child B matches an item whose catalog ids contain B,
                    // because the subtree rooted at A is searched.
                    TagVo mTagVo = recursionFindStartTags(alltagvo, catalogid);
                    if (mTagVo != null) {
                        isincludecatalog = recursionIsTagIncludeFilterIds(mTagVo, temitem.getCatalogIds());
                    } else {
                        isincludecatalog = false;
                    }
                }

                if (!isincludecatalog) {
                    break;
                }

            }


        } else {
            isincludecatalog = false;
        }
        return isincludecatalog;
    }


    /**
     * 循环tagvo 判断是否存在 存在返回true 不存在返回false
     */
    private boolean recursionIsTagIncludeFilterIds(TagVo mTagVo, List<String> catalogids) {
        // Searches depth-first and returns true as soon as the node's id or any descendant's id is
        // in catalogids. Children are visited in order, and the search stops at the first hit.
        boolean iscatalog = false;

        if (mTagVo != null) {
            if (catalogids.contains(mTagVo.getId())) {

                iscatalog = true;
            } else {
                if (mTagVo.getChildren() != null && mTagVo.getChildren().size() > 0) {
                    for (TagVo tempmTagVo : mTagVo.getChildren()) {
                        iscatalog = recursionIsTagIncludeFilterIds(tempmTagVo, catalogids);
                        if (iscatalog) {
                            break;
                        }
                    }
                }

            }
        }
        return iscatalog;
    }


    /**
     * Searches depth-first from allMTagVo for the first node whose id equals catalogParentId,
     * checking each node before its children. Returns null when no node matches or the tree is
     * null.
     */
    private TagVo recursionFindStartTags(TagVo allMTagVo, String catalogParentId) {
        TagVo mreturn = null;
        if (allMTagVo != null) {
            if (allMTagVo.getId().contentEquals(catalogParentId)) {
                mreturn = allMTagVo;
            } else {
                if (allMTagVo.getChildren() != null && allMTagVo.getChildren().size() > 0) {

                    for (TagVo vo : allMTagVo.getChildren()) {
                        mreturn = recursionFindStartTags(vo, catalogParentId);
                        if (mreturn != null) {
                            break;
                        }
                    }
                }
            }
        }


        return mreturn;
    }


    /**
     * 保存列表数据
     */
    public void save(ChannelResItemListVo channelItemListVo, IContentLibRequest mceventreq, String libraryId) {

        // Nothing is stored when the list or the request is null. The key is built the same way as
        // in getChannelResItemLisFromDb, so a later read finds this row.
        if (channelItemListVo != null && mceventreq != null) {
            String sortPath = "";
            if (mceventreq != null) {

                if (mceventreq.getSortType() != null) {
                    sortPath = String.valueOf(mceventreq.getSortType());
                } else {
                    sortPath = "3";
                }
            }

            String dbkey = libraryId + sortPath + eKey;
            Log.d(TAG, "save dbKey:" + dbkey);
            channelItemListVo.setKey(dbkey);
            save(channelItemListVo);
        }


    }

    /**
     * Persists vo through DbflowBriteUtil; callers set its key first, as save(list, request,
     * libraryId) does.
     */
    public void save(ChannelResItemListVo vo) {

        DbflowBriteUtil.save(vo);

    }


    /**
     * Downloads the whole catalog tree of libraryid from the same CDN host as getContentResources,
     * with all=true in the path. A failed request propagates, and a body that fails to parse is
     * logged and gives null. Nothing is cached here; save(String, TagVo) stores the tree.
     */
    public TagVo getContentCatalogs(AbsExternalCapabilityInjection ovo, String libraryid) throws Throwable {
        String cdnhost = "";
        IKvDataProvider deviceDataProvider = null;

        deviceDataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(XST_CS_HOST_PROVIDER);

        if (null != deviceDataProvider) {
            cdnhost = deviceDataProvider.getString(KEY_CS_HOST_PROVIDER);
        }

        if (TextUtils.isEmpty(cdnhost)) {
            cdnhost = ovo.getServiceProperty("com.nd.sdp.component.ele-channel", CDN_HOST_KEY, "");
        }

        StringBuilder url = new StringBuilder();

        //获取全局的CDNinfo
        url.append(cdnhost);
        url.append(CDN_PATH);
        url.append(ovo.getServiceProperty("com.nd.sdp.component.ele-channel", CS_SERVICE_NAME_KEY, ""));
        url.append("/");
        //1. liblibrary id 拼装
        StringBuilder temp = new StringBuilder();
        temp.append("/v1/catalogs/libraries/{library_id}?all=true");
        String operUrl0 = temp.toString();
        String operUrl = operUrl0.replace("{library_id}", libraryid);
        String operDomainUrl = UrlUtils.getCdnApiForGetParamsShouldEncodeHaveVersion(ovo, "", operUrl, "elearning_library");

        url.append(operDomainUrl);
        Map options = new HashMap();

        Log.d(TAG, "getContentCatalogs-URL:" + url.toString());
        String body = mContentLibHttp.get(url.toString(), options);
        try {
            return JsonUtils.jsonToObject(body, TagVo.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }


    /**
     * 获取该资源库的数据 从数据库中获取缓存数据信息
     */
    public TagVo getContentCatalogsFromDb(String libraryid) {
        // A blank library id returns null without touching the database.
        if (!StringUtil.isBlank(libraryid)) {
            return getTagVoFromDb(libraryid);
        }

        return null;
    }


    public TagVo getTagVoFromDb(String libraryid) {
        // Catalog trees are keyed by library id plus eKey with no sort part, for example
        // "lib1citem".
        String dbKey = libraryid + eKey;
        TagDbVo tagvo = new Select().from(TagDbVo.class)
                .where(TagDbVo_Table.key.eq(dbKey)).querySingle();
        if (tagvo != null) {
            return tagvo.getTagVo();
        }
        return null;
    }

    /**
     * 保存TagVO 到资源库对应缓存中
     */
    public void save(String libraryid, TagVo mTagVo) {
        // A null tree is ignored, which leaves any tree cached earlier in place.
        if (mTagVo != null) {
            TagDbVo tagDbVo = new TagDbVo();
            tagDbVo.setTagVo(mTagVo);
            String dbKey = libraryid + eKey;
            tagDbVo.setKey(dbKey);
            DbflowBriteUtil.save(tagDbVo);
        }
    }


    /**
     * Separator between the CDN host and the service name in both request URLs.
     */
    private final static String CDN_PATH = "/";

    private final static String KEY_CS_HOST_PROVIDER = "cshost";
    /**
     * Name of the key-value provider checked first for the CDN host; its "cshost" entry takes
     * precedence over the CDN_HOST_KEY service property.
     */
    private final static String XST_CS_HOST_PROVIDER = "com.nd.dynamicCSHostProvider";
    private final static String CDN_HOST_KEY = "cdn_echannel_new_host";

    private final static String CS_SERVICE_NAME_KEY = "cs_service_name";
}
