/*
 * Base for processors that produce a result from process, and which share a parser for
 * comma-separated entry names.
 */
package com.nd.android.react.wrapper.core.ndbridge;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:Processor</p>
 */

public abstract class Processor {


    public abstract Object process();

    /**
     * Spaces are removed, the text is split on commas, dots become underscores, and empty pieces
     * are dropped. Example: " a.b , c," gives [a_b, c].
     */
    protected List<String> parseEntryName(String name){
        String[] objEntries = name.replace(" ", "").split(",");

        List<String> entryNameList = new ArrayList<>(objEntries.length);
        for (String entry : objEntries) {
            String entryName = entry.replace(".", "_");
            if (!TextUtils.isEmpty(entryName)) {
                entryNameList.add(entryName);
            }
        }
        return entryNameList;
    }


}
