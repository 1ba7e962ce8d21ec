package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for the DBFlow 3.x runtime (not served by any registry): only the column-name lookup the
 * generated *_Table classes implement.
 */
public abstract class BaseContentProvider {

    public interface PropertyConverter {
        IProperty fromName(String name);
    }
}
