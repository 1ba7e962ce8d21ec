package com.velsavan.android.rt;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rich text view the exam pages show their descriptions and titles in: html turns into styled text, and
 * empty html clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class RichTextViewTest {

    @Before
    public void runLoadsInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void reset() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void htmlBecomesStyledTextAndEmptyHtmlClearsIt() {
        RichTextView view = new RichTextView(RuntimeEnvironment.getApplication());
        final Spanned[] created = new Spanned[1];
        view.setHtmlFromString("<b>Rule</b> one<br/>two", new RichTextView.LoadCallback() {
            @Override
            public void onCreateSpanned(Spanned seq) {
                created[0] = seq;
            }

            @Override
            public void onRefreshContent(CharSequence seq) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(created[0] != null);
        CharSequence text = view.getText();
        assertEquals("Rule one\ntwo", text.toString().trim());
        assertTrue(text instanceof Spanned);
        assertEquals(1, ((Spanned) text).getSpans(0, 4, StyleSpan.class).length);

        view.setHtmlFromString("");
        assertEquals("", view.getText().toString());
    }
}
