package com.nd.sdp.nduc.base.command;

import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 带有返回值命令模式:不关心接收方的请求解耦设计模式
 * <p>
 * 这里和标准定义有一些区别:responder和invoker合二为一了<br>
 * 为了兼容有返回值的情况，一般形式为ResponseCommand<Object, Object><br>
 * 根据执行是否执行的结果来做相应的处理。
 * <p>
 */
public class ResponseCommand<T, R> {
    /**
     * Each constructor sets only one of execute1 or execute0. Calling the other execute overload
     * returns null.
     */
    private Func1<T, R> execute1;
    private Func0<R> execute0;
    private Func0<Boolean> canExecute0;

    /**
     * 构造带返回值无参数的Command对象
     *
     * @param execute 需要执行的命令
     */
    public ResponseCommand(Func0<R> execute) {
        execute0 = execute;
    }

    /**
     * 构造带返回值有一个参数的Command对象
     *
     * @param execute 需要执行的命令
     */
    public ResponseCommand(Func1<T, R> execute) {
        execute1 = execute;
    }

    /**
     * 构造带返回值无参数的Command对象
     *
     * @param execute    需要执行的命令
     * @param canExecute 是否能够执行命令
     */
    public ResponseCommand(Func0<R> execute, Func0<Boolean> canExecute) {
        execute0 = execute;
        canExecute0 = canExecute;
    }

    /**
     * 构造带返回值有一个参数的Command对象
     *
     * @param execute    需要执行的命令
     * @param canExecute 是否能够执行命令
     */
    public ResponseCommand(Func1<T, R> execute, Func0<Boolean> canExecute) {
        execute1 = execute;
        canExecute0 = canExecute;
    }

    /**
     * 执行没有参数的命令
     */
    public R execute() {
        if (execute0 != null && canExecute0()) {
            return execute0.call();
        }
        // null means either the guard refused or no function was given, so callers cannot tell
        // this apart from a real null result.
        return null;
    }

    private boolean canExecute0() {
        if (canExecute0 == null) {
            return true;
        }
        // The guard must not return null, because its Boolean is unboxed here.
        return canExecute0.call();
    }

    /**
     * 执行带参数的命令
     *
     * @param parameter command的参数
     */
    public R execute(T parameter) {
        if (execute1 != null && canExecute0()) {
            return execute1.call(parameter);
        }
        return null;
    }
}
