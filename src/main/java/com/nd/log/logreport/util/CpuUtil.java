package com.nd.log.logreport.util;

/**
 * The same as {@link com.nd.hy.android.error.log.util.CpuUtil}, under the name this package's callers use.
 */
public class CpuUtil extends com.nd.hy.android.error.log.util.CpuUtil {
}
