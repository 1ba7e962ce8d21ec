package com.nd.hy.android.configs.data.model;

/**
 * im配置
 */
public class Im99uProxy {

}
