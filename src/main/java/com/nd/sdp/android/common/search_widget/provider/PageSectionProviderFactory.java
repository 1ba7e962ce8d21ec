/*
 * Assembles the section providers for one portal: the two built-in sections plus each
 * service-loaded provider whose portal code equals the requested one, all ordered by descending
 * priority.
 */
package com.nd.sdp.android.common.search_widget.provider;

import android.text.TextUtils;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PageSectionProviderFactory {

    public static List<IPageSectionProvider> getProviders(String portalCode) {
        // A null code yields an immutable empty list, so callers get no sections at all, not even
        // the built-in ones.
        if (portalCode == null) {
            return Collections.emptyList();
        }
        List<IPageSectionProvider> providers = new ArrayList<>();
        initDefaultProviders(providers);
        initSPIProviders(providers, portalCode);
        Collections.sort(providers, new Comparator<IPageSectionProvider>() {
            @Override
            public int compare(IPageSectionProvider o1, IPageSectionProvider o2) {
                // Subtracting o1 from o2 gives a descending order: Recommend (64) against History
                // (32) returns -32, so Recommend sorts first. Collections.sort is stable, so equal
                // priorities keep the order in which they were added.
                return o2.getPriority() - o1.getPriority();
            }
        });
        return providers;
    }

    /**
     * Added without checking the portal code, so these two are present for every non-null code.
     */
    private static void initDefaultProviders(List<IPageSectionProvider> providers) {
        providers.add(new RecommendSectionProvider());
        providers.add(new HistorySectionProvider());
    }

    private static void initSPIProviders(List<IPageSectionProvider> providers, String portalCode) {
        for (Iterator iterator = AnnotationServiceLoader.load(IPageSectionProvider.class).iterator(); iterator.hasNext(); ) {
            IPageSectionProvider provider = (IPageSectionProvider) iterator.next();
            // The code passed in is never null here, so a loaded provider that returns null from
            // getPortalCode is never matched.
            if (TextUtils.equals(provider.getPortalCode(), portalCode)) {
                providers.add(provider);
            }
        }
    }

}
