/*
 * Adapts the LogUtils custom logger interface to the smartcan Logger, sending each call to a
 * Logger level. The Throwable overloads turn the exception into text with StringUtils and append
 * it after a single space.
 */
package nd.sdp.android.im.core.utils;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 自定义log输出类
 */
public class CustomeLoggerImpl implements LogUtils.CustomLogger {
    @Override
    public void d(String tag, String msg) {
        // Debug calls are written at info level, so they show up wherever info output is enabled.
        Logger.i(tag, msg);
    }

    @Override
    public void d(String tag, String msg, Throwable e) {
        // The debug overload with a Throwable is also written at info level.
        Logger.i(tag, msg + " " + StringUtils.getErrorInfoFromException(e));
    }

    @Override
    public void e(String tag, String msg) {
        Logger.e(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable e) {
        Logger.e(tag, msg + " " + StringUtils.getErrorInfoFromException(e));
    }

    @Override
    public void i(String tag, String msg) {
        Logger.i(tag, msg);
    }

    @Override
    public void i(String tag, String msg, Throwable e) {
        Logger.i(tag, msg + " " + StringUtils.getErrorInfoFromException(e));
    }

    @Override
    public void v(String tag, String msg) {
        Logger.v(tag, msg);
    }

    @Override
    public void v(String tag, String msg, Throwable e) {
        Logger.v(tag, msg + " " + StringUtils.getErrorInfoFromException(e));
    }


    @Override
    public void w(String tag, String msg) {
        Logger.w(tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable e) {
        Logger.w(tag, msg + " " + StringUtils.getErrorInfoFromException(e));
    }

    @Override
    public void w(String tag, Throwable e) {
        // This overload has no message, so only the exception text is logged.
        Logger.w(tag, StringUtils.getErrorInfoFromException(e));
    }
}
