/*
 * A plain data holder for one resource DI entry; callers read and set its public fields directly.
 */
package com.nd.android.sdp.im.emotion_cfg.di.common.model;

import java.util.List;

/**
 * 类名：ResourceDi
 */
public class ResourceDi {
	public String interfaze;
	public String methodName;
	public String methodReturnType;
	public String diResType;
	public List<String> diResFilePath;
}
