package com.nd.sdp.android.check.spell.view;

import android.content.Context;
import android.widget.TextView;

import com.nd.sdp.android.lifecycle.manager.LifecycleBinder;
import com.nd.sdp.android.lifecycle.manager.LifecycleManager;
import com.nd.sdp.android.spell.checker.SpellChecker;

/**
 * Turns on spell checking while typing for a text view; the checking stops when its screen is
 * destroyed.
 */
public class Speller {
    private final Context mContext;
    private SpellChecker.CheckStrategy mStrategy = SpellChecker.CheckStrategy.CHECK_FROM_LOCAL;

    private Speller(Context context) {
        mContext = context;
    }

    public static Speller with(Context context) {
        return new Speller(context);
    }

    /**
     * null keeps checking locally.
     */
    public Speller checkStrategy(SpellChecker.CheckStrategy strategy) {
        if (strategy != null) {
            mStrategy = strategy;
        }
        return this;
    }

    public void autoCheck(TextView textView) {
        SpellCheckViewHelper helper = SpellCheckViewHelper.newInstance(textView);
        helper.setSpellCheckStrategy(mStrategy);
        LifecycleManager manager = LifecycleBinder.with(mContext);
        manager.setTracker(helper);
    }
}
