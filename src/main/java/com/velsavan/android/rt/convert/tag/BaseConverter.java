package com.velsavan.android.rt.convert.tag;

import android.text.Editable;
import android.text.Spanned;

import com.velsavan.android.rt.base.Logger;
import com.velsavan.android.rt.convert.process.ITagProcessor;
import com.velsavan.android.rt.convert.style.IStyling;
import com.velsavan.android.rt.convert.style.TagStyle;

public abstract class BaseConverter<T extends ITagHolder> implements ITagConverter<T> {

    /**
     * Catch-all converter: it claims every tag name and marks the range with a BaseHolder.
     */
    public static BaseConverter<BaseHolder> DEFAULT = new BaseConverter<BaseHolder>("base", BaseHolder.class) {

        @Override
        protected BaseHolder createMarkObject() {
            return new BaseHolder();
        }

        @Override
        public boolean interceptTag(String tag) {
            return true;
        }
    };
    private final String mMatchTag;
    private final Class<T> mClazz;

    BaseConverter(String matchTag, Class<T> clazz) {
        this.mMatchTag = matchTag;
        this.mClazz = clazz;
    }

    @Override
    public String markKey() {
        return mMatchTag;
    }

    @Override
    public boolean interceptTag(String tag) {
        return mMatchTag.equalsIgnoreCase(tag);
    }

    /**
     * The holder argument is ignored. A fresh mark is placed at the current end of output.
     */
    @Override
    public T onHandleTagOpen(String tag, Editable output, T holder) {
        T tagHolder = createMarkObject();
        if (tagHolder != null) {
            start(output, tagHolder);
        }
        return tagHolder;
    }

    @Override
    public T onHandleTagClose(String tag, Editable output, T holder) {
        // Spans are attached from createReplaces(tag), called inside end().
        Object[] spanReplacesObjs = createReplaces(tag);
        end(output, tag, mClazz, isParagraphStyle(), spanReplacesObjs);
        return null;
    }

    /**
     * Mark the "start" of the temp range with a following-specified object, to
     * get back later when we go to close the ranged tag.
     *
     * @see #end(android.text.Editable, String, Class, boolean, Object[])
     */
    void start(Editable text, Object mark) {
        // A zero-length SPAN_MARK_MARK span keeps its offset when text is appended at that point,
        // so at close time it still shows where the tag opened.
        int len = text.length();
        text.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK);
        Logger.v("len: " + len);
    }

    /**
     * Modifies the temp range in `output` based on the content surrounding the
     * "open" mark, then removes the mark itself.
     *
     * @param output       the output editable
     * @param tag          the calling tag
     * @param kind         the Class of the mark object
     * @param paragraphFlg the temp range need under line feed
     * @param replaces     the objects to span in the temp range
     * @see #start(Editable, Object)
     */
    protected void end(Editable output, String tag, Class kind, boolean paragraphFlg, Object... replaces) {
        // Takes the latest open mark of mClazz, so nested tags of the same kind close innermost
        // first.
        T mark = getMarkHolder(output);
        int where = output.getSpanStart(mark);
        output.removeSpan(mark);

        int len = output.length();
        // If no text was added since the open, no spans or style are applied.
        if (where != len) {
            // A rebuild may change the text length, so the end offset is read again.
            if (rebuildOutput(tag, output, where, len)) {
                len = output.length();
            }

            int thisLen = len;
            // The added newline is covered by the replacement spans but not by the style, which
            // stops at len.
            if (paragraphFlg) {
                output.append("\n");
                thisLen ++;
            }

            Object[] objs = createReplaces(tag);
            if (objs != null) {
                for (Object obj : objs) {
                    // Null replacement objects are skipped.
                    if (obj != null) {
                        output.setSpan(obj, where, thisLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            if (mark instanceof IStyling) {
                TagStyle style = ((IStyling) mark).getStyle();
                if (style != null) {
                    style.apply(output, where, len);
                }
            }
            // Called last, with the final range after rebuild and styling.
            createReplacesAfterRebuild(tag, output, where, len);
            Logger.v("where: " + where);
            Logger.v("thisLen: " + thisLen);
        }
    }

    private static Object getLast(Editable text, Class kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);
        if (objs.length == 0) {
            return null;
        } else {
            // Scans the getSpans result from the end. Flags must equal SPAN_MARK_MARK exactly, so
            // spans with any other flags are passed over.
            for (int i = objs.length; i > 0; i--) {
                if (text.getSpanFlags(objs[i - 1]) == Spanned.SPAN_MARK_MARK) {
                    return objs[i - 1];
                }
            }
            return null;
        }
    }

    protected abstract T createMarkObject();

    protected T getMarkHolder(Editable text) {
        T target = null;
        Object mark = getLast(text, mClazz);
        if (mark == null) {
            return null;
        }

        if (mClazz.isAssignableFrom(mark.getClass())) {
            target = (T) mark;
        }
        return target;
    }

    boolean isParagraphStyle() {
        return false;
    }

    /**
     * Return true whenever the length of output changed, so end() reads the new length.
     */
    protected boolean rebuildOutput(String tag, Editable output, int start, int end) {
        //children class should rebuild the output string range of [start, end) if needed.
        return false;
    }

    protected Object[] createReplaces(String tag) {
        //deliver span objects
        return null;
    }

    protected Object[] createReplacesAfterRebuild(String tag, Editable output, int start, int end) {
        return null;
    }

    @Override
    public ITagProcessor getTagProcessor() {
        return null;
    }

    static class BaseHolder implements ITagHolder, IStyling {

        protected TagStyle mStyle;

        @Override
        public void setup(TagStyle style) {
            this.mStyle = style;
        }

        @Override
        public TagStyle getStyle() {
            return mStyle;
        }

    }

}
