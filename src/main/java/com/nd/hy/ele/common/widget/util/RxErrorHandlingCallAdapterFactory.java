/*
 * A Retrofit call adapter factory that wraps RxJava2CallAdapterFactory so that errors from
 * Completable, Single and Observable calls reach subscribers as CommonBizException. get delegates
 * the adapter lookup to the wrapped factory and wraps the adapter it returns. adapt attaches
 * onErrorResumeNext to the resulting stream. asRetrofitException then classifies the failure as
 * HTTP, NETWORK or UNEXPECTED, and for HTTP errors it reads the server's JSON error body. Other
 * stream types, such as Flowable or Maybe, are returned unchanged.
 */
package com.nd.hy.ele.common.widget.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.R;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.hy.ele.common.widget.model.ErrorEntry;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.RetrofitError;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * The stock RxJava2 factory does the actual adaptation; this class only post-processes its
     * results.
     */
    private final RxJava2CallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory() {
        original = RxJava2CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory cannot handle the type, so Retrofit
        // moves on to the next registered factory.
        CallAdapter<?, ?> adapter = original.get(type, annotations, retrofit);
        if (adapter == null) {
            return null;
        }
        return new RxCallAdapterWrapper(retrofit, adapter);
    }

    private static class RxCallAdapterWrapper implements CallAdapter {
        private final Retrofit retrofit;
        private final CallAdapter wrapped;
        /**
         * A Gson instance for each wrapper, used only to parse HTTP error bodies into ErrorEntry.
         */
        private Gson gson = new Gson();

        public RxCallAdapterWrapper(Retrofit retrofit, CallAdapter wrapped) {
            this.retrofit = retrofit;
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            // Reports the wrapped adapter's body type, so response converters see the same type as
            // they would without the wrapper.
            return wrapped.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object adapt(Call call) {
            // The wrapped adapter builds the stream first. Only its error signal is replaced;
            // emitted values pass through untouched.
            Object o = wrapped.adapt(call);

            if (o instanceof Completable) {
                return ((Completable) o).onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Throwable throwable) throws Exception {
                        return Completable.error(asRetrofitException(throwable));
                    }
                });
            }

            if (o instanceof Single) {
                return ((Single) o).onErrorResumeNext(new Function<Throwable, SingleSource>() {

                    @Override
                    public SingleSource apply(Throwable throwable) throws Exception {
                        return Single.error(asRetrofitException(throwable));
                    }
                });

            }

            if (o instanceof Observable) {
                return ((Observable) o).onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                    @Override
                    public ObservableSource apply(Throwable throwable) throws Exception {
                        return Observable.error(asRetrofitException(throwable));
                    }
                });
            }
            // Types not matched above come back as built, so their errors are not converted.
            return o;
        }

        private CommonBizException asRetrofitException(Throwable throwable) {
            // The defaults apply to any unrecognised throwable: kind UNEXPECTED, code
            // CODE_UNKNOWN, the generic unknown display message, and the throwable's own message
            // as the error text.
            RetrofitError.Kind kind = RetrofitError.Kind.UNEXPECTED;
            String msg = CommonBizUtil.getUnknownMessage();
            String error = throwable.getMessage();
            String code = "CODE_UNKNOWN";

            // Example: a 404 whose body parses to an ErrorEntry with code NOT_FOUND produces kind
            // HTTP, code NOT_FOUND, and the entry's message as the error text. The display message
            // is built by CommonBizUtil from the code, the status and the message.
            if (throwable instanceof HttpException) {
                kind = RetrofitError.Kind.HTTP;
                HttpException httpException = (HttpException) throwable;
                Response response = httpException.response();
                ErrorEntry errorEntry = null;
                try {
                    // string() reads and consumes the error body, so the body can be read only
                    // once. If it cannot be read or is not valid JSON, errorEntry stays null, and
                    // the defaults remain apart from the HTTP kind.
                    errorEntry = gson.fromJson(response.errorBody().string(), ErrorEntry.class);
                } catch (IOException e) {
                    //Ignore
                } catch (JsonSyntaxException e1) {
                    //Ignore
                }
                if (errorEntry != null) {
                    error = errorEntry.getMessage();
                    code = errorEntry.getCode();
                    msg = CommonBizUtil.getDisplayMessage(errorEntry.getCode(), httpException.code(), errorEntry.getMessage());
                }
            }
            // This check is independent of the HTTP branch. An IOException such as a timeout or a
            // refused connection becomes NETWORK with the network-failure text, while the code
            // stays CODE_UNKNOWN. handlerErrorView turns that kind into the network-fail screen.
            if (throwable instanceof IOException) {
                kind = RetrofitError.Kind.NETWORK;
                msg = AppContextUtil.getContext().getString(R.string.esv_network_fail_text3);
            }

            return new CommonBizException(kind, code, msg, error);
        }
    }
}
