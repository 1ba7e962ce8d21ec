package com.nd.uc.account;

public final class R {

    private R() {
    }
}
