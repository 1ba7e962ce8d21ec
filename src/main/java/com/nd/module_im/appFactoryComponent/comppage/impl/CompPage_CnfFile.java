/*
 * Maps the "cnf_file" page to a chat file list activity named only by a string class name, so that
 * class needs no import here; the page URI is not passed on.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 云会议文件页面
 *
 */
public class CompPage_CnfFile extends CompPage_Base {
    private static final String PAGE_CNF_FILE = "cnf_file";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper("com.nd.module_im.chatfilelist.activity.ChatFileListActivity_CNF");
    }

    @Override
    public String getPageName() {
        return PAGE_CNF_FILE;
    }
}
