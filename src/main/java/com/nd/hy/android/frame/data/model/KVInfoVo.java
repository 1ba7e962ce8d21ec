package com.nd.hy.android.frame.data.model;

/**
 * One key/value entry of the recommend service, in the frame package's model (copied from the configs model by ElearningConfigs).
 * Fields and JSON names are those of the configs model.
 */
public class KVInfoVo extends com.nd.hy.android.configs.data.model.KVInfoVo {
}
