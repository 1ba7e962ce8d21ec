package com.nd.sdp.android.common.urlfactory.image;

public final class R {

    private R() {}

}
