/*
 * Contract for converters that turn a tag into spans on an Editable. interceptTag selects the tag,
 * the open and close callbacks receive the output and a holder, and getTagProcessor can supply a
 * processor for raw text.
 */
package com.velsavan.android.rt.convert.tag;

import android.text.Editable;

import com.velsavan.android.rt.convert.process.ITagProcessor;

public interface ITagConverter<Holder extends ITagHolder> {

    /**
     * Key of the tag handled by this converter.
     */
    public String markKey();

    public boolean interceptTag(String tag);

    public Holder onHandleTagOpen(String tag, Editable output, Holder holder);

    public Holder onHandleTagClose(String tag, Editable output, Holder holder);

    public ITagProcessor getTagProcessor();

    /**
     * Fallback that claims every tag, has an empty key, leaves the output alone and returns null
     * holders and no processor.
     */
    public static ITagConverter DEFAULT = new ITagConverter<DefaultTagHolder>() {
        @Override
        public String markKey() {
            return "";
        }

        @Override
        public boolean interceptTag(String tag) {
            return true;
        }

        @Override
        public DefaultTagHolder onHandleTagOpen(String tag, Editable output, DefaultTagHolder holder) {
            return null;
        }

        @Override
        public DefaultTagHolder onHandleTagClose(String tag, Editable output, DefaultTagHolder holder) {
            return null;
        }

        @Override
        public ITagProcessor getTagProcessor() {
            return null;
        }
    };

    class DefaultTagHolder implements ITagHolder {
    }

}
