/*
 * Wraps any object under a module name so it can be passed around as an IJsModule; getEntryName
 * returns that name and getWantRegisterModule returns the wrapped object as given.
 */
package com.nd.smartcan.appfactory.script.common;

import com.nd.smartcan.frame.js.IJsModule;

/**
 * 模型类业务层
 * <p>
 */

public class AdapterJsModule implements IJsModule {

    private  String name;
    private Object wantRegisterModule;

    public AdapterJsModule(String name, Object view){
        this.name = name;
        this.wantRegisterModule = view;
    }


    @Override
    public String getEntryName() {
        return name;
    }

    public Object getWantRegisterModule(){
        return wantRegisterModule;
    }

}
