/*
 * Declares the levelled logging calls that LogProxy forwards messages to.
 */
package com.nd.cloudatlas.log;

public interface ILogInterface {

    void i(String msg);

    void d(String msg);

    void w(String msg);

    void e(String msg);

    void e(String msg, Throwable throwable);
}
