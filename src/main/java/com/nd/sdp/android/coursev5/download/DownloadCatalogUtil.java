/*
 * Flattens a tree of catalog nodes into one pre-order list of download catalog items. It recurses
 * into the child_nodes of nodes that are not activities, and picks each item's type from whether
 * the node is an activity and how deep it sits. The method calls itself with the level raised by
 * one, so each item's level is its depth counted from the level passed in at the top.
 */
package com.nd.sdp.android.coursev5.download;

import com.nd.hy.android.course.download.common.ItemType;
import com.nd.hy.android.course.download.model.DownloadCatalogItem;
import com.nd.sdp.android.coursev5.data.model.CatalogNodeV2;
import com.nd.sdp.android.coursev5.sdk.util.DownloadProviderUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

public class DownloadCatalogUtil {

    /**
     * A null list yields an empty list. Each item's index is its 1-based position among its
     * siblings, and siblings that produced no item still count. Example: called with level 0, top
     * nodes that are not activities add no item of their own. Their children become CHAPTER items
     * at level 1 and their grandchildren PART items at level 2.
     */
    public static List<DownloadCatalogItem<?>> convertToDownloadItem(List<CatalogNodeV2> list, int parentLevel) {

        if (list == null) {
            return new ArrayList<>();
        }

        List<DownloadCatalogItem<?>> itemList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            CatalogNodeV2 item = list.get(i);
            if (item.isActivity()) {
                // Class-hour activities become collapsed PART items marked as having children.
                // Those children are not read here but through the provider, whose params carry
                // the activity id and the next level.
                if (item.isClassHourActivityType()) {
                    DownloadCatalogItem<CatalogNodeV2> catalogItem = new DownloadCatalogItem<>();
                    catalogItem.setTitle(item.node_name);
                    catalogItem.setData(item);
                    catalogItem.setItemType(ItemType.PART.getIndex());
                    catalogItem.setLevel(parentLevel);
                    catalogItem.setIndex(i + 1);
                    catalogItem.setExpanded(false);
                    catalogItem.setHasChild(true);
                    catalogItem.setProviderName(DownloadProviderUtil.getActivityResName("x_class_hour_activity"));
                    MapScriptable params = new MapScriptable();
                    params.put("activityId", item.getActivityId());
                    params.put("level", parentLevel + 1);
                    catalogItem.setProviderParam(params);
                    itemList.add(catalogItem);
                } else {
                    DownloadCatalogItem<CatalogNodeV2> catalogItem = new DownloadCatalogItem<>();
                    catalogItem.setTitle(item.node_name);
                    catalogItem.setData(item);
                    catalogItem.setItemType(ItemType.RESOURCE.getIndex());
                    catalogItem.setLevel(parentLevel);
                    catalogItem.setIndex(i + 1);
                    catalogItem.setHasChild(false);
                    itemList.add(catalogItem);
                }
            } else {
                // For a node that is not an activity, a level above 1 gives PART and exactly 1
                // gives CHAPTER. Level 0 or below adds no item, but the node's children are still
                // walked.
                if (parentLevel > 1) {
                    DownloadCatalogItem<CatalogNodeV2> catalogItem = new DownloadCatalogItem<>();
                    catalogItem.setTitle(item.getTitle());
                    catalogItem.setData(item);
                    catalogItem.setExpanded(true);
                    catalogItem.setItemType(ItemType.PART.getIndex());
                    catalogItem.setLevel(parentLevel);
                    catalogItem.setIndex(i + 1);
                    catalogItem.setHasChild(item.child_nodes != null && !item.child_nodes.isEmpty());
                    itemList.add(catalogItem);
                } else if (parentLevel > 0) {
                    DownloadCatalogItem<CatalogNodeV2> catalogItem = new DownloadCatalogItem<>();
                    catalogItem.setTitle(item.getTitle());
                    catalogItem.setData(item);
                    catalogItem.setExpanded(true);
                    catalogItem.setItemType(ItemType.CHAPTER.getIndex());
                    catalogItem.setLevel(parentLevel);
                    catalogItem.setIndex(i + 1);
                    catalogItem.setHasChild(item.child_nodes != null && !item.child_nodes.isEmpty());
                    itemList.add(catalogItem);
                }
                // Children follow their parent directly, which keeps the list in pre-order. The
                // child_nodes of activity nodes are never walked.
                List<DownloadCatalogItem<?>> childList = convertToDownloadItem(item.child_nodes, parentLevel + 1);
                itemList.addAll(childList);
            }
        }


        return itemList;
    }
}
