package com.nd.sdp.nduc.base.command;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 命令模式:不关心接收方的请求解耦设计模式
 * <p>
 * 这里和标准定义有一些区别:responder和invoker合二为一了<br>
 * 为了兼容无参数和带一个参数的情况，一般形式为ReplyCommand<Object>
 * <p>
 */
public class ReplyCommand<T> {
    /**
     * Each constructor sets only one of execute0 or execute1. Calling the other execute overload
     * does nothing.
     */
    private Action0 execute0;
    private Action1<T> execute1;
    private Func0<Boolean> canExecute0;

    /**
     * 构造无参数（无返回结果）的Command对象
     *
     * @param execute 需要执行的命令
     */
    public ReplyCommand(Action0 execute) {
        execute0 = execute;
    }

    /**
     * 构造带参数（无返回结果）的Command对象
     *
     * @param execute 需要执行的命令
     */
    public ReplyCommand(Action1<T> execute) {
        execute1 = execute;
    }

    /**
     * 构造无参数（无返回结果）的Command对象
     *
     * @param execute    需要执行的命令
     * @param canExecute 是否能够执行命令
     */
    public ReplyCommand(Action0 execute, Func0<Boolean> canExecute) {
        execute0 = execute;
        canExecute0 = canExecute;
    }

    /**
     * 构造带参数（无返回结果）的Command对象
     *
     * @param execute    需要执行的命令
     * @param canExecute 是否能够执行命令
     */
    public ReplyCommand(Action1<T> execute, Func0<Boolean> canExecute) {
        execute1 = execute;
        canExecute0 = canExecute;
    }

    /**
     * 执行没有参数的命令
     */
    public void execute() {
        if (execute0 != null && canExecute0()) {
            execute0.call();
        }
    }

    /**
     * With no guard, the command always runs. The guard is evaluated again on every execute call.
     */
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
    public void execute(T parameter) {
        if (execute1 != null && canExecute0()) {
            execute1.call(parameter);
        }
    }
}
