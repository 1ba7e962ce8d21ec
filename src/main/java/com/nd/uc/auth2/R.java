package com.nd.uc.auth2;

/**
 * R占位类
 */
public final class R {
    private R() {
    }

}
