/*
 * Resolves the area codes carried by Org items into readable names and writes a joined label onto
 * list items that can show area info. getDecorateFunc1 gathers distinct codes according to the
 * configured area type. getAreaListObservable turns those codes into names, first from an
 * in-memory LRU cache and then through NdUc for any it misses. The map step then builds a "-"
 * separated label for each item. The cache is shared by all calls on one instance, and onCleared
 * evicts it and drops it when ModelManager clears.
 */
package com.nd.sdp.nduc.selector.model;

import android.text.TextUtils;
import android.util.LruCache;

import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.interfaces.IDecoratorAreaInfo;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.Area;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

public class AreaModel {

    //区划编码 -> 区划信息缓存
    private LruCache<String, Area> mAreaCache = new LruCache<>(500);

    /**
     * Package-private, so instances come from ModelManager.getAreaModel.
     */
    AreaModel() {
    }

    /**
     * The callable runs only when subscribed, on the subscriber's scheduler, and the remote call
     * inside it blocks. It returns null for a null or empty list, and the map step in
     * getDecorateFunc1 accepts that null. The method removes cache hits from codeList itself. For
     * example, with codes [A, B, C] and only A cached, the result starts as {A: nameA} and just
     * [B, C] is sent to the server.
     */
    private Observable<Map<String, String>> getAreaListObservable(final List<String> codeList) {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                if (CollectionUtils.isEmpty(codeList)) {
                    return null;
                }
                Map<String, String> result = new HashMap<>();
                // The per-code lookup is skipped entirely while the cache is empty.
                if (mAreaCache.size() > 0) {
                    List<String> cachedItems = new ArrayList<>();
                    for (String code : codeList) {
                        Area area = mAreaCache.get(code);
                        if (area == null) {
                            continue;
                        }
                        result.put(code, area.getAreaName());
                        cachedItems.add(code);
                    }
                    codeList.removeAll(cachedItems);
                }
                if (CollectionUtils.isEmpty(codeList)) {
                    //全部命中
                    return result;
                }
                // Codes the server does not return stay out of the result, so later lookups for
                // them give null and are skipped when labels are built.
                List<? extends Area> areaList = NdUc.getIOtherManager().getAreaList(codeList, null);
                for (Area area : areaList) {
                    mAreaCache.put(area.getAreaCode(), area);
                    result.put(area.getAreaCode(), area.getAreaName());
                }
                return result;
            }
        });
    }

    /**
     * The null check lets a second call pass without effect.
     */
    public void onCleared() {
        if (mAreaCache != null) {
            mAreaCache.evictAll();
            mAreaCache = null;
        }
    }

    /**
     * The returned function fits flatMap: it maps a list of items to an Observable of the same
     * list after decoration. Only items whose data is an Org contribute codes or receive labels.
     */
    public Func1<List<ItemTree>, Observable<List<ItemTree>>> getDecorateFunc1(final SelectorContext context) {
        return new Func1<List<ItemTree>, Observable<List<ItemTree>>>() {
            @Override
            public Observable<List<ItemTree>> call(final List<ItemTree> itemTrees) {
                // A null or empty list is emitted unchanged, without any lookup.
                if (CollectionUtils.isEmpty(itemTrees)) {
                    return Observable.just(itemTrees);
                }
                final List<String> codeList = new ArrayList<>();
                for (ItemTree itemTree : itemTrees) {
                    Object data = itemTree.getData();
                    if (!(data instanceof Org)) {
                        continue;
                    }
                    Org org = (Org) data;
                    //区域信息根据区划类型判断是否需要显示：
                    //1.只显示国籍 2.只显示区域 3.显示国籍+区域 其他.不展示区域
                    int areaType = context.getSelectorParamConfig().getAreaType();
                    // For area types other than 1, 2 or 3, no code is collected.
                    // getAreaListObservable then returns null, and the items are left untouched.
                    if (areaType == 1 || areaType == 3) {
                        //国籍
                        String nationCode = org.getNationCode();
                        // The contains checks keep codes unique, so a code shared by several orgs
                        // is fetched and cached once.
                        if (!TextUtils.isEmpty(nationCode) && !codeList.contains(nationCode)) {
                            codeList.add(nationCode);
                        }
                    }
                    if (areaType == 2 || areaType == 3) {
                        //一级区域
                        String levelOneCode = org.getAreaCodeLevelOne();
                        if (!TextUtils.isEmpty(levelOneCode) && !codeList.contains(levelOneCode)) {
                            codeList.add(levelOneCode);
                        }
                        //二级区域
                        String levelTwoCode = org.getAreaCodeLevelTwo();
                        if (!TextUtils.isEmpty(levelTwoCode) && !codeList.contains(levelTwoCode)) {
                            codeList.add(levelTwoCode);
                        }
                        //三级区域
                        String levelThreeCode = org.getAreaCodeLevelThree();
                        if (!TextUtils.isEmpty(levelThreeCode) && !codeList.contains(levelThreeCode)) {
                            codeList.add(levelThreeCode);
                        }
                    }
                }
                // Names are resolved for the whole batch before any label is built, so each item
                // needs only map lookups.
                return getAreaListObservable(codeList)
                        .map(new Func1<Map<String, String>, List<ItemTree>>() {
                            @Override
                            public List<ItemTree> call(final Map<String, String> areaMap) {
                                // A null or empty map leaves every item's existing area info as it
                                // was.
                                if (areaMap != null && !areaMap.isEmpty()) {
                                    for (ItemTree item : itemTrees) {
                                        // Only items implementing IDecoratorAreaInfo get a label,
                                        // even when their data is an Org.
                                        if (!(item instanceof IDecoratorAreaInfo)) {
                                            continue;
                                        }
                                        Object data = item.getData();
                                        if (!(data instanceof Org)) {
                                            continue;
                                        }
                                        Org org = (Org) data;
                                        int areaType = context.getSelectorParamConfig().getAreaType();
                                        final String splitMark = "-";
                                        // Each found name is appended followed by "-", and missing
                                        // names are simply skipped. For example, with type 3,
                                        // nation "N", level one "P", level two absent and level
                                        // three "C", the string builds to "N-P-C-" and is trimmed
                                        // to "N-P-C".
                                        String areaInfo = "";
                                        if (areaType == 1 || areaType == 3) {
                                            //国籍
                                            String nationName = areaMap.get(org.getNationCode());
                                            if (!TextUtils.isEmpty(nationName)) {
                                                areaInfo += nationName + splitMark;
                                            }
                                        }
                                        if (areaType == 2 || areaType == 3) {
                                            //一级区域
                                            String levelOneName = areaMap.get(org.getAreaCodeLevelOne());
                                            if (!TextUtils.isEmpty(levelOneName)) {
                                                areaInfo += levelOneName + splitMark;
                                            }
                                            //二级区域
                                            String levelTwoName = areaMap.get(org.getAreaCodeLevelTwo());
                                            if (!TextUtils.isEmpty(levelTwoName)) {
                                                areaInfo += levelTwoName + splitMark;
                                            }
                                            //三级区域
                                            String levelThreeName = areaMap.get(org.getAreaCodeLevelThree());
                                            if (!TextUtils.isEmpty(levelThreeName)) {
                                                areaInfo += levelThreeName + splitMark;
                                            }
                                        }
                                        //去掉末尾的分隔符
                                        if (areaInfo.length() > 0) {
                                            // Drops only the single trailing separator, which is
                                            // present whenever anything was appended.
                                            areaInfo = areaInfo.substring(0, areaInfo.length() - 1);
                                        }
                                        ((IDecoratorAreaInfo) item).setAreaInfo(areaInfo);
                                    }
                                }
                                // The same list instance is returned, with its items decorated in
                                // place.
                                return itemTrees;
                            }
                        });
            }
        };
    }

}
