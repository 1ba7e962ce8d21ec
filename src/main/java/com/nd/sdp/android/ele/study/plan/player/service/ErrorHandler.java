/*
 * Retrofit error handler that turns a failed call into the throwable the caller receives. Network
 * and conversion failures become a BizException tagged with their kind.
 */
package com.nd.sdp.android.ele.study.plan.player.service;

import retrofit.RetrofitError;

public class ErrorHandler implements retrofit.ErrorHandler {

	@Override
	public Throwable handleError(RetrofitError error) {
		switch (error.getKind()) {
		case NETWORK:
			return new BizException(RetrofitError.Kind.NETWORK, "network error");
		case CONVERSION:
			return new BizException(RetrofitError.Kind.CONVERSION, "data error");
		default:
			// For other kinds, a body that cannot be read as ErrorEntry is only printed, and the
			// Retrofit message is used instead.
			ErrorEntry tmp = null;
			try {
				tmp = (ErrorEntry) error.getBodyAs(ErrorEntry.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (tmp != null) {
				return tmp;
			} else {
				return new BizException(error.getMessage());
			}
		}
	}

}
