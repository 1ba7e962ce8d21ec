/*
 * Flattens a course catalog tree into an ordered list of resources and finds neighbours of a given
 * resource in that list. convertToResourceItems builds the list that the four find methods scan,
 * matching by uuid. The "Next" methods walk forward and the "Last" methods walk backward.
 * findCurrentResource searches the tree directly, matching by resourceId instead of uuid, and
 * returns the tree's own instance.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformResource;

import java.util.ArrayList;
import java.util.List;

public class NextResourceHelper {

    /**
     * Walks the tree depth first, adding a catalog's own resources before those of its children,
     * so a catalog whose resources are [A] and whose child holds [B, C] yields [A, B, C]. A null
     * catalog gives an empty list rather than null.
     */
    public static List<PlatformResource> convertToResourceItems(PlatformCatalog platformCatalog) {
        if (platformCatalog == null) return new ArrayList<>();
        List<PlatformResource> result = new ArrayList<>();

        List<PlatformResource> resources = platformCatalog.getResources();
        if (resources != null) {
            result.addAll(resources);
        }

        List<PlatformCatalog> children = platformCatalog.getChildren();
        if (children != null && !children.isEmpty()) {
            for (PlatformCatalog child : children) {
                result.addAll(convertToResourceItems(child));
            }
        }

        return result;
    }

    /**
     * Returns the item right after the first one whose uuid equals the given resource's uuid. With
     * [A, B, C] and current B it returns C; with current C, or no match, it returns null.
     */
    public static PlatformResource findNextResourceBy(PlatformResource resource, List<PlatformResource> resourceItems) {
        boolean match = false;
        for (int i = 0; i < resourceItems.size(); i++) {
            PlatformResource platformResource = resourceItems.get(i);
            // Checked before the uuid test, so once a match is flagged the very next element is
            // returned whatever its uuid.
            if (match) {
                return platformResource;
            }
            if (platformResource.getUuid().equals(resource.getUuid())) {
                match = true;
            }
        }
        return null;
    }

    /**
     * Same forward walk as findNextResourceBy, but items that are not media are skipped after the
     * match. With [A, B, C] where only C is media, current A gives C, not B.
     */
    public static PlatformResource findNextMediaResourceBy(PlatformResource resource, List<PlatformResource> resourceItems) {
        boolean match = false;
        for (int i = 0; i < resourceItems.size(); i++) {
            PlatformResource platformResource = resourceItems.get(i);
            if (match && platformResource.isMediaType()) {
                return platformResource;
            }
            if (platformResource.getUuid().equals(resource.getUuid())) {
                match = true;
            }
        }
        return null;
    }

    /**
     * Mirror of findNextResourceBy: it scans from the end, so it returns the item just before the
     * match. With [A, B, C] and current B it returns A; with current A it returns null.
     */
    public static PlatformResource findLastResourceBy(PlatformResource resource, List<PlatformResource> resourceItems) {
        boolean match = false;
        for (int i = resourceItems.size() - 1; i >= 0; i--) {
            PlatformResource platformResource = resourceItems.get(i);
            if (match) {
                return platformResource;
            }
            if (platformResource.getUuid().equals(resource.getUuid())) {
                match = true;
            }
        }
        return null;
    }

    /**
     * Backward walk that skips non-media items before the match, returning the nearest earlier
     * media resource or null.
     */
    public static PlatformResource findLastMediaResourceBy(PlatformResource resource, List<PlatformResource> resourceItems) {
        boolean match = false;
        for (int i = resourceItems.size() - 1; i >= 0; i--) {
            PlatformResource platformResource = resourceItems.get(i);
            if (match && platformResource.isMediaType()) {
                return platformResource;
            }
            if (platformResource.getUuid().equals(resource.getUuid())) {
                match = true;
            }
        }
        return null;
    }

    /**
     * Searches child catalogs before the catalog's own resources, the reverse of the order
     * convertToResourceItems uses. The first resource found with an equal resourceId wins.
     */
    public static PlatformResource findCurrentResource(PlatformCatalog directory, PlatformResource resource) {
        if (directory == null) return null;

        if (directory.getChildren() != null) {
            List<PlatformCatalog> children = directory.getChildren();
            for (PlatformCatalog child : children) {
                PlatformResource platformResource = findCurrentResource(child, resource);
                if (platformResource != null) {
                    return platformResource;
                }
            }
        }

        if (directory.getResources() != null) {
            List<PlatformResource> resourceLearnings = directory.getResources();
            for (PlatformResource resourceLearning : resourceLearnings) {
                if (resourceLearning.getResourceId().equals(resource.getResourceId())) {
                    return resourceLearning;
                }
            }
        }

        return null;
    }

}
