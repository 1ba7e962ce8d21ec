/*
 * Base class for resource protocols whose default getFragment returns null, so subclasses need not
 * supply a fragment.
 */
package com.nd.smartcan.appfactory.vm;

import android.content.Context;

import androidx.fragment.app.Fragment;

public abstract class AbstractExtendResourceProtocol implements IResourceProtocol {

    @Override
    public Fragment getFragment(Context iContext, PageUri pageUri) {
        return null;
    }
}
