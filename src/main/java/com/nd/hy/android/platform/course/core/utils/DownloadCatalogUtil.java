/*
 * Flattens a server course catalog tree into row lists for display and for downloads. Both
 * converters walk the tree depth first: a catalog's own row (if any), then its resources one level
 * deeper, then each child catalog recursively. The output therefore reads top to bottom like the
 * fully expanded tree. The root at level 0 gets no row of its own. isContainRes checks a converted
 * list for resource rows, and the two private helpers find a catalog row and attach collapsed
 * children to it.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.hy.android.course.download.model.DownloadCatalogItem;
import com.nd.hy.android.course.download.model.IDownloadItem;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.content.IRootCatalog;

import java.util.ArrayList;
import java.util.List;

public class DownloadCatalogUtil {

    /**
     * 转化服务端返回的目录数据
     * @param platformCatalog
     *            数据
     * @param level
     *            层次 从0开始
     * @param flag
     *            转化的要求，1 需要第一层目录 2 需要第二层及以下目录 4 需要资源
     * @return 平台目录数据
     */
    public static List<CatalogListItem<?>> convertToCatalogItem(PlatformCatalog platformCatalog, int level, int flag) {
        // Callers pass 0 for the root, and the flag bits combine; for example, 5 (1|4) keeps
        // chapter rows and resources but drops deeper catalog rows.
        List<CatalogListItem<?>> adapterList = new ArrayList<CatalogListItem<?>>();
        // 层次为1 说明是第一层目录
        if (platformCatalog == null) {
            // A null catalog, including a null child reached by recursion, contributes nothing.
            return new ArrayList<CatalogListItem<?>>();
        }
        if (level > 1) {
            // 需要第二层及以下目录时添加
            if ((flag & 2) == 2) {
                // The row type comes from the level via ItemType.valueOfLevel, and the row keeps
                // the catalog itself as its data.
                adapterList.add(new CatalogListItem<PlatformCatalog>(ItemType.valueOfLevel(level), platformCatalog,
                                                                     platformCatalog.getTitle(), level));

            }
        } else if (level > 0) {
            // 需要第一层目录时添加，根节点(0级)不添加
            if ((flag & 1) == 1) {
                adapterList.add(new CatalogListItem<PlatformCatalog>(ItemType.valueOfLevel(level), platformCatalog,
                                                                     platformCatalog.getTitle(), level));

            }
        }

        // 资源
        List<PlatformResource> platformResources = platformCatalog.getResources();
        // 不需要资源，则不添加资源
        if ((flag & 4) == 4 && platformResources != null) {
            List<CatalogListItem<?>> resources = new ArrayList<CatalogListItem<?>>();
            // 拥有子资源的节点
            for (PlatformResource platformResource : platformResources) {
                // Resources sit one level below their catalog, so a level-1 chapter's resources
                // get level 2.
                resources.add(new CatalogListItem<PlatformResource>(ItemType.RESOURCE, platformResource, platformResource.getTitle(), level + 1));
            }
            if (!resources.isEmpty()) {
                // The first and last marks apply only within one catalog's resources, and a single
                // resource gets both.
                resources.get(0).setFirstChild(true);
                resources.get(resources.size() - 1).setLastChild(true);
            }
            adapterList.addAll(resources);
        }
        List<PlatformCatalog> children = platformCatalog.getChildren();
        // 层次
        if (children != null) {
            for (PlatformCatalog nodeChild : children) {
                List<CatalogListItem<?>> nodes = null;
                // The whole subtree is appended right after this catalog's resources. Descendants
                // are visited even when a catalog's own row is skipped by the flag, so flag 4
                // alone still yields every resource.
                nodes = convertToCatalogItem(nodeChild, level + 1, flag);
                adapterList.addAll(nodes);
            }
        }
        return adapterList;
    }

    /**
     * Unlike convertToCatalogItem there is no flag, so every non-root catalog and every resource
     * produces a row. index is the 1-based position among siblings and is stored only when this
     * catalog gets a row (level above 0).
     */
    public static List<DownloadCatalogItem<?>> convertToDownloadItem(PlatformCatalog platformCatalog, int level, int index) {
        List<DownloadCatalogItem<?>> adapterList = new ArrayList<DownloadCatalogItem<?>>();
        if (platformCatalog == null) {
            return new ArrayList<DownloadCatalogItem<?>>();
        }

        // Level 2 and deeper become PART rows and level 1 becomes a CHAPTER row; both start
        // expanded.
        if (level > 1) {
            DownloadCatalogItem<PlatformCatalog> treeItem = new DownloadCatalogItem<PlatformCatalog>();
            treeItem.setTitle(platformCatalog.getTitle());
            treeItem.setData(platformCatalog);
            treeItem.setExpanded(true);
            treeItem.setItemType(com.nd.hy.android.course.download.common.ItemType.PART.getIndex());
            treeItem.setLevel(level);
            treeItem.setIndex(index);
            adapterList.add(treeItem);
        } else if (level > 0) {
            DownloadCatalogItem<PlatformCatalog> treeItem = new DownloadCatalogItem<PlatformCatalog>();
            treeItem.setTitle(platformCatalog.getTitle());
            treeItem.setData(platformCatalog);
            treeItem.setExpanded(true);
            treeItem.setItemType(com.nd.hy.android.course.download.common.ItemType.CHAPTER.getIndex());
            treeItem.setLevel(level);
            treeItem.setIndex(index);
            adapterList.add(treeItem);
        }

        // 资源
        List<PlatformResource> platformResources = platformCatalog.getResources();
        if (platformResources != null) {
            List<DownloadCatalogItem<?>> resources = new ArrayList<DownloadCatalogItem<?>>();
            // Resources are numbered 1..n within their catalog, independently of how the child
            // catalogs are numbered.
            for (int i = 0; i < platformResources.size(); i++) {
                PlatformResource platformResource = platformResources.get(i);
                DownloadCatalogItem<PlatformResource> treeItem = new DownloadCatalogItem<PlatformResource>();
                treeItem.setTitle(platformResource.getTitle());
                treeItem.setData(platformResource);
                treeItem.setItemType(com.nd.hy.android.course.download.common.ItemType.RESOURCE.getIndex());
                treeItem.setLevel(level + 1);
                treeItem.setIndex(i + 1);
                resources.add(treeItem);
            }
            adapterList.addAll(resources);
        }
        List<PlatformCatalog> children = platformCatalog.getChildren();
        // 层次
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                PlatformCatalog nodeChild = children.get(i);
                // Child catalogs are numbered 1..m among themselves, so the second child catalog
                // gets index 2.
                adapterList.addAll(convertToDownloadItem(nodeChild, level + 1, i + 1));
            }
        }
        return adapterList;
    }

    /**
     * Scans from the end and returns the last row whose data implements IRootCatalog with a root
     * catalog id equal to this catalog's id. Returns null if no row matches.
     */
    private static DownloadCatalogItem findCatalogItem(List<DownloadCatalogItem<?>> catalogList, PlatformCatalog catalog) {
        for (int i = catalogList.size() - 1; i >= 0; i--) {
            DownloadCatalogItem item = catalogList.get(i);
            IDownloadItem data = item.getData();
            if (data instanceof IRootCatalog && ((IRootCatalog) data).getRootCatalogId().equals(catalog.getCatalogId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * If the row has no collapsed children yet, it takes the given list and is marked collapsed.
     * Otherwise the new entries are appended and the row is marked expanded.
     */
    private static void appendCollapsedChildren(DownloadCatalogItem targetItem, List<DownloadCatalogItem<?>> collapsedChildren) {
        if (targetItem.getCollapsedChildren() == null) {
            targetItem.setCollapsedChildren(collapsedChildren);
            targetItem.setExpanded(false);
        } else {
            targetItem.getCollapsedChildren().addAll(collapsedChildren);
            targetItem.setExpanded(true);
        }

    }

    public static boolean isContainRes(List<CatalogListItem<?>> catalogListItems) {
        // Null or empty input yields false; otherwise the first RESOURCE row ends the scan with
        // true.
        if (catalogListItems != null && !catalogListItems.isEmpty()) {
            for (CatalogListItem<?> catalogListItem : catalogListItems) {
                if (ItemType.RESOURCE == catalogListItem.getItemType()) {
                    return true;
                }
            }
        }
        return false;
    }
}
