/*
 * TextView that enables automatic spell checking during construction, passing Speller the strategy
 * chosen by the spell_checkStrategy XML attribute. Constructors with an AttributeSet run initAttrs
 * first, since init reads mStrategy. The one-argument constructor never reads attributes, so it
 * passes a null mStrategy.
 */
package com.nd.sdp.android.check.spell.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.sdp.android.spell.checker.SpellChecker;

/**
 * 扩展{@link TextView},提供自动为控件添加拼写检查功能
 *
 */

public class AutoSpellCheckTextView extends TextView {

    private SpellChecker.CheckStrategy mStrategy;

    public AutoSpellCheckTextView(Context context) {
        super(context);
        init(context);
    }

    public AutoSpellCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init(context);
    }

    public AutoSpellCheckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Speller.with(context).checkStrategy(mStrategy).autoCheck(this);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpellCheckViewStrategy);
        if (ta == null) {
            return;
        }
        // Attribute values 0 to 3 select local, server, local-then-server and concurrent
        // local-with-server checking. Both an absent attribute (default 0) and any unknown value
        // give local; for example, 3 gives CHECK_CONCURRENCY_LOCAL_WITH_SERVER.
        int checkStrategy = ta.getInt(R.styleable.SpellCheckViewStrategy_spell_checkStrategy, 0);
        switch (checkStrategy) {
            case 0:
                mStrategy = SpellChecker.CheckStrategy.CHECK_FROM_LOCAL;
                break;
            case 1:
                mStrategy = SpellChecker.CheckStrategy.CHECK_FROM_SERVER;
                break;
            case 2:
                mStrategy = SpellChecker.CheckStrategy.CHECK_SERIAL_FROM_LOCAL_TO_SERVER;
                break;
            case 3:
                mStrategy = SpellChecker.CheckStrategy.CHECK_CONCURRENCY_LOCAL_WITH_SERVER;
                break;
            default:
                mStrategy = SpellChecker.CheckStrategy.CHECK_FROM_LOCAL;
                break;
        }
        // Releases the TypedArray back to the framework; it must not be used afterwards.
        ta.recycle();
    }
}
