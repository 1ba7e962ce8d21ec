package com.nd.uc.thirdLogin;

public final class R {

    private R() {
    }
}
