/*
 * Builds one DateFormat from Builder settings and uses it to format Date objects, millisecond
 * times, or strings re-parsed in the same format. The constructor concatenates two observables and
 * keeps the first value. The date-only source emits when time is hidden; otherwise it completes
 * empty and the date-and-time source runs instead. In both sources a non-empty custom pattern wins
 * over the styles. Observable.create runs its body on subscribe and no scheduler is applied, so
 * dateFormat is set before the constructor returns.
 */
package com.nd.ele.common.util;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class DateFormatUtil {

    public static final String TAG = "DateFormatUtil";

    /**
     * Assigned once during construction by whichever source emits; every formatDate overload
     * dereferences it.
     */
    private DateFormat dateFormat;

    private DateFormatUtil(final Builder builder) {
        // first() stops after the first emitted value, so the date-and-time source is subscribed
        // only when the date-only source completed without emitting.
        Observable
                .concat(createDateInstanceObservable(builder), createDateTimeInstanceObservable(builder))
                .first()
                .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean success) {
                Log.d(TAG, "create DateFormat: " + success);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An exception in either source is only logged, and dateFormat is left unassigned.
                Log.d(TAG, "create DateFormat failed, " + throwable.getMessage());
            }
        });
    }

    private Observable<Boolean> createDateInstanceObservable(final Builder builder) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (builder.isShowTime) {
                    // Completing with no value makes concat move on to the date-and-time source.
                    subscriber.onCompleted();
                } else {
                    if (TextUtils.isEmpty(builder.customPattern)) {
                        dateFormat = SimpleDateFormat.getDateInstance(builder.dateStyle, builder.locale);
                    } else {
                        dateFormat = new SimpleDateFormat(builder.customPattern, builder.locale);
                    }
                    subscriber.onNext(true);
                }
            }
        });
    }

    private Observable<Boolean> createDateTimeInstanceObservable(final Builder builder) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (TextUtils.isEmpty(builder.customPattern)) {
                    // Reached only when isShowTime is true, because only then does the first
                    // source complete empty; both dateStyle and timeStyle apply here.
                    dateFormat = SimpleDateFormat.getDateTimeInstance(builder.dateStyle, builder.timeStyle, builder.locale);
                } else {
                    dateFormat = new SimpleDateFormat(builder.customPattern, builder.locale);
                }
                subscriber.onNext(true);
            }
        });
    }

    public String formatDate(Date date) {
        return dateFormat.format(date);
    }

    public String formatDate(long timeInMills) {
        return dateFormat.format(new Date(timeInMills));
    }

    public String formatDate(String date) throws ParseException {
        // Round-trips the text through the same format, so it only re-renders strings already in
        // this format; text it cannot parse throws ParseException.
        return dateFormat.format(dateFormat.parse(date));
    }

    /**
     * Defaults are MEDIUM date and time styles, time hidden, no custom pattern and the device
     * default locale; each setter returns the builder for chaining.
     */
    public static class Builder {
        private int dateStyle = DateFormat.MEDIUM;
        private int timeStyle = DateFormat.MEDIUM;
        private boolean isShowTime = false;
        private String customPattern = null;
        private Locale locale = Locale.getDefault();

        public Builder setDateStyle(int dateStyle) {
            this.dateStyle = dateStyle;
            return this;
        }

        public Builder setTimeStyle(int timeStyle) {
            this.timeStyle = timeStyle;
            return this;
        }

        public Builder setIsShowTime(boolean isShowTime) {
            this.isShowTime = isShowTime;
            return this;
        }

        public Builder setLocale(Locale locale) {
            this.locale = locale;
            return this;
        }

        /**
         * A non-empty pattern replaces both styles; with a pattern set, isShowTime no longer
         * changes the output, since both sources build the same SimpleDateFormat.
         */
        public Builder setCustomPattern(String customPattern) {
            this.customPattern = customPattern;
            return this;
        }

        public DateFormatUtil build() {
            return new DateFormatUtil(this);
        }
    }
}
