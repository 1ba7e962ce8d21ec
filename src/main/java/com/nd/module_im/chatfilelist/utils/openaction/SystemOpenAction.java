package com.nd.module_im.chatfilelist.utils.openaction;

import android.content.Context;

import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;

/**
 * 其它文件：交给系统中能打开该类型的应用
 */
public class SystemOpenAction {

    /**
     * @return 总是返回true
     * @throws Exception 系统中没有能打开的应用
     */
    public boolean open(Context context, String path) throws Exception {
        FileUtil.openFileBySystem(context, IMFileUtils.uriParse(path));
        return true;
    }
}
