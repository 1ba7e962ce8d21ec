package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 定义Fragment接口类
 */
@Deprecated()
public interface IExtendProtocol {

    /**
     * 取Fragment
     * @param context
     * @param uri
     * @return
     */
	Fragment getFragment(Context context, PageUri uri);
}
