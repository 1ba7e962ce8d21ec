package com.nd.pluto.apm.extend;

public final class R {


    private R(){}

}
