package com.nd.smartcan.content.obj.task;

import com.nd.smartcan.content.obj.CSDownLoader;

/**
 * 下载器
 *
 */
public class TaskDownloader extends CSDownLoader {
}
