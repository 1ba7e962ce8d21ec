/*
 * Implements IServiceProvider by returning a fixed one-element list holding FontDataProvider's
 * class; every call to provide builds a new list.
 */
package com.nd.sdp.android.common.res;

import com.nd.appfont.component.FontDataProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IUserService implements IServiceProvider {
	public Provider_IUserService() { }

	@Override
	public Collection<Class> provide() {
		return  Arrays.asList( new Class[] { FontDataProvider.class } );
	}
}
