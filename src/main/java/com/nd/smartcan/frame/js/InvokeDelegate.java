package com.nd.smartcan.frame.js;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * js 调用原生方法前的处理者列表：每次调用先交给已注册的处理者，由它们往上下文里放对象
 * （例如 data_path、type），再调用 js 方法
 */
public class InvokeDelegate {

    private static final InvokeDelegate sInstance = new InvokeDelegate();

    private final List<InvokeHandler> mHandlers = new CopyOnWriteArrayList<InvokeHandler>();

    public static InvokeDelegate getInstance() {
        return sInstance;
    }

    /**
     * 同一个处理者只加一次
     */
    public void addInvokeHandler(InvokeHandler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void removeInvokeHandler(InvokeHandler handler) {
        mHandlers.remove(handler);
    }

    /**
     * 按注册顺序交给每个处理者
     */
    public void handleInvoke(INativeContext context) {
        for (InvokeHandler handler : mHandlers) {
            handler.handleInvoke(context);
        }
    }

    public interface InvokeHandler {
        void handleInvoke(INativeContext context);
    }
}
