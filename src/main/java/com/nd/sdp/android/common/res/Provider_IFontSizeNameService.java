/*
 * Implements IServiceProvider by returning a fixed one-element list holding FontNameProvider's
 * class; every call to provide builds a new list.
 */
package com.nd.sdp.android.common.res;

import com.nd.appfont.component.FontNameProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IFontSizeNameService implements IServiceProvider {
	public Provider_IFontSizeNameService() { }

	@Override
	public Collection<Class> provide() {
		return  Arrays.asList( new Class[] { FontNameProvider.class } );
	}
}
