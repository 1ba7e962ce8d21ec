/*
 * Static entry points that run StarRequests through StarCommandHelper. doHttpCommand and
 * doCacheHttpCommand wrap the caller's callback twice. PblRegCallBackWrapper triggers user
 * registration when the server reports PBL/USER_NO_EXIST. ExceptionParserWrapper then maps errors
 * to message resources through a StarExceptionParser configured once. doCacheHttpCommand goes
 * through plain doCommand but adds a StarCallBackHttpWrapper outermost.
 */
package com.nd.pbl.pblcomponent.base;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.uc.UcCmd;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCallBackHttpWrapper;
import com.nd.sdp.star.starmodule.dao.StarCallBackWrapper;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.star.starmodule.exception.StarCmdException;
import com.nd.sdp.star.starmodule.exception.StarExceptionParser;
import com.nd.smartcan.core.restful.Status;

public class BaseCmd {

    public static <T> void doCommand(StarRequest<T> request, StarCallBack<T> callBack) {
        // Callback passed unwrapped, so errors are neither mapped to messages nor trigger
        // registration.
        StarCommandHelper.doCommand(request, callBack);
    }

    public static <T> void doHttpCommand(StarRequest<T> request, final StarCallBack<T> callBack) {
        StarCallBack<T> pblCallback = new PblRegCallBackWrapper<T>(callBack);
        // Parser wrapper is outside, registration wrapper inside, caller's callback innermost.
        StarCommandHelper.doHttpCommand(request, new ExceptionParserWrapper<T>(pblCallback));
    }

    public static <T> void doCacheHttpCommand(StarRequest<T> request, final StarCallBack<T> callBack) {
        StarCallBack<T> pblCallback = new PblRegCallBackWrapper<T>(callBack);
        ExceptionParserWrapper<T> exceptionCallBack = new ExceptionParserWrapper<T>(pblCallback);
        // Same wrapper chain as doHttpCommand, plus an HTTP callback wrapper, but dispatched
        // through doCommand.
        StarCommandHelper.doCommand(request, new StarCallBackHttpWrapper<T>(exceptionCallBack));
    }

    private static class ExceptionParserWrapper<T> extends StarCallBackWrapper<T> {
        public ExceptionParserWrapper(StarCallBack<T> callBack) {
            super(callBack);
        }

        @Override
        public Exception parseException(Exception error) {
            // Every wrapper instance shares one configured parser.
            return getExceptionParser().parse(error);
        }

        /**
         * Filled once after all codes are registered; later calls reuse it without re-registering.
         */
        private static StarExceptionParser ourInstance;

        private static StarExceptionParser getExceptionParser() {
            if (ourInstance == null) {
                StarExceptionParser exceptionParser = StarExceptionParser.getInstance();
                exceptionParser.registerErrorCode("APP/NO_NETWORK", R.string.starapp_life_http_no_network);
                // HTTP 422 (unprocessable entity) maps to a parse-error message and 408 (request
                // timeout) to a timeout message.
                exceptionParser.registerHttpStatus(Status.CLIENT_ERROR_UNPROCESSABLE_ENTITY.getCode(), R.string.starapp_life_http_parse_error);
                exceptionParser.registerHttpStatus(408, R.string.starapp_life_http_timeout);
                exceptionParser.setDefaultMessage(R.string.starapp_life_http_error);

                // 签到
                exceptionParser.registerErrorCode("SIGN/REWARD_NOT_ENOUGH", R.string.EX_SIGN_REWARD_NOT_ENOUGH);
                exceptionParser.registerErrorCode("SIGN/SIGN_DATE_EXPIRED", R.string.EX_SIGN_SIGN_DATE_EXPIRED);
                exceptionParser.registerErrorCode("SIGN/DUPLICATE_SIGN", R.string.EX_SIGN_DUPLICATE_SIGN);
                exceptionParser.registerErrorCode("SIGN/FORBID_SIGN_ADVANCE", R.string.EX_SIGN_FORBID_SIGN_ADVANCE);
                exceptionParser.registerErrorCode("SIGN/AMQP_ENQUEUE_FAILED", R.string.EX_SIGN_AMQP_ENQUEUE_FAILED);
                exceptionParser.registerErrorCode("SIGN/FILL_SIGN_FAILED", R.string.EX_SIGN_FILL_SIGN_FAILED);
                exceptionParser.registerErrorCode("SIGN/FILL_SIGN_REFUSE", R.string.EX_SIGN_FILL_SIGN_REFUSE);
                exceptionParser.registerErrorCode("SIGN/SIGN_IS_INVALID", R.string.EX_SIGN_SIGN_IS_INVALID);
                // Assigned only after every registration, so the cached field never holds a partly
                // configured parser.
                ourInstance = exceptionParser;
            }
            return ourInstance;
        }
    }

    private static class PblRegCallBackWrapper<T> extends StarCallBackWrapper<T> {
        public PblRegCallBackWrapper(StarCallBack<T> callBack) {
            super(callBack);
        }

        @Override
        public void onFail(Exception e) {
            // Only StarCmdException with extra error info is inspected; every other failure goes
            // straight to the wrapped callback.
            if (e instanceof StarCmdException) {
                StarCmdException cmdException = (StarCmdException) e;
                if (cmdException.getExtraErrorInfo() != null && "PBL/USER_NO_EXIST".equals(cmdException.getExtraErrorInfo().getCode())) {
                    // Registration is started, yet the failure is still forwarded below, so the
                    // caller sees the original error.
                    UcCmd.register();
                }
            }
            super.onFail(e);
        }
    }
}
