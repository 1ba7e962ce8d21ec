package com.nd.sdp.android.spell.checker;

import android.content.Context;

import com.nd.sdp.android.spell.checker.log.SpellCheckerLogger;

import java.util.Locale;

import rx.functions.Action1;

/**
 * The spell checker of the app's current language.
 */
public class SpellTool {

    /**
     * Prepares the dictionaries in the background.
     */
    public static void init(Context context) {
        SpellCheckerManager.INSTANCE.initAsync(context).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                SpellCheckerLogger.get().e(throwable);
            }
        });
    }

    public static SpellChecker getInstance(Context context) {
        return SpellCheckerManager.INSTANCE.get(context, getLocale(context));
    }

    private static Locale getLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale != null ? locale : Locale.getDefault();
    }
}
