package com.nd.apm.utils;

public final class R{
    private R(){
    }
}
