package com.nd.sdp.android.gcl.glide;

/**
 * An image whose URL depends on the size it is shown at; Glide asks for the URL once it knows the
 * target's size.
 */
public interface IResizeModel {

    String buildUrl(int width, int height);
}
