/*
 * Service registration that lists the IPageSectionProvider implementation classes for the
 * AnnotationServiceLoader, which PageSectionProviderFactory iterates before filtering them by
 * portal code.
 */
package com.nd.sdp.android.common.search_widget.provider;

import com.nd.hy.ele.android.search.view.aggregate.provider.ElePageSectionProvider;
import com.nd.module_im.search_v2.provider.PageSectionProvider_SelVorg;
import com.nd.module_im.search_v2.provider.PageSectionProvider_SelVorgPerson;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IPageSectionProvider implements IServiceProvider {
	@Override
	public Collection<Class> provide() {
		return Arrays.asList(PageSectionProvider_SelVorg.class, ElePageSectionProvider.class, PageSectionProvider_SelVorgPerson.class);
	}
}
