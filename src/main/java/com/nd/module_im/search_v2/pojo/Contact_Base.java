/*
 * Base for search contacts, storing the numeric contact type and the id that subclasses use for
 * avatar and name lookups.
 */
package com.nd.module_im.search_v2.pojo;

public abstract class Contact_Base implements IContact {

    protected String mId;
    protected int mType;

    public Contact_Base(int type, String id) {
        mType = type;
        mId = id;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public String getId() {
        return mId;
    }

}
