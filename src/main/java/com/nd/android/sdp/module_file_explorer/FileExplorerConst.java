package com.nd.android.sdp.module_file_explorer;

/**
 * 访问文件资源管理器的常量
 */
public final class FileExplorerConst {
	/** 返回结果数据 */
	public static final String RESULT_KEY = "paths";
	/** 网盘文件选择结果数据 */
	public static final String SEL_NET_DISK_RESULT_KEY = "netDiskResult";
}
