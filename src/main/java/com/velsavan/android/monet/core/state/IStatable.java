package com.velsavan.android.monet.core.state;

/**
 * 带加载状态的对象。状态码：0 初始，1 开始加载，2 显示结果，4 等待远端修改检查，5 检查结束，6 重新加载，7 显示新结果，-1 出错
 */
public interface IStatable {

    int getState();

    void setState(int state);

    final class Util {

        private Util() {
        }

        /**
         * 状态码的可读名称，用于日志
         */
        public static String showState(int state) {
            switch (state) {
                case 0:
                    return "INIT(0)";
                case 1:
                    return "LOADING(1)";
                case 2:
                    return "SHOW_RESULT(2)";
                case 4:
                    return "WAIT_CHECK_MODIFY(4)";
                case 5:
                    return "CHECK_MODIFY_DONE(5)";
                case 6:
                    return "RELOADING(6)";
                case 7:
                    return "SHOW_NEW_RESULT(7)";
                case -1:
                    return "ERROR(-1)";
                default:
                    return "UNKNOWN(" + state + ")";
            }
        }
    }
}
