/*
 * Serializable wrapper holding a single redirect url string.
 */
package com.nd.sdp.android.coursev5.data.model;

import java.io.Serializable;

/**
 * 重定向
 */

public class RedirectVo implements Serializable {
    public String url;
}
