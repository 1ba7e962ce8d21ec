/*
 * EditText that turns on automatic spell checking while it is built, handing Speller the strategy
 * picked from the spell_checkStrategy XML attribute. The constructors that take attributes read
 * them before init, because init passes mStrategy on. The single-argument constructor skips that
 * step, so mStrategy is still null when it is passed.
 */
package com.nd.sdp.android.check.spell.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.nd.sdp.android.spell.checker.SpellChecker;

/**
 * 扩展{@link EditText},提供自动为编辑框添加拼写检查功能
 *
 */

public class AutoSpellCheckEditText extends EditText {

    private SpellChecker.CheckStrategy mStrategy;

    public AutoSpellCheckEditText(Context context) {
        super(context);
        init(context);
    }

    public AutoSpellCheckEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init(context);
    }

    public AutoSpellCheckEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The attribute value maps to a strategy: 0 local, 1 server, 2 local then server, 3 both
        // at once. A missing attribute reads as 0, and any other value also falls back to local;
        // for example, 2 selects CHECK_SERIAL_FROM_LOCAL_TO_SERVER.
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
        // Returns the TypedArray to its shared pool; it must not be read after this.
        ta.recycle();
    }
}
