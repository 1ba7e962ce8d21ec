/*
 * Abstract base whose toString renders any subclass as JSON, printing a stack trace and returning
 * Object.toString on IOException.
 */
package com.nd.social3.org.internal.bean.response;

import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;

public abstract class BaseResponse {
    @Override
    public String toString() {
        try {
            return Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            return super.toString();
        }
    }
}
