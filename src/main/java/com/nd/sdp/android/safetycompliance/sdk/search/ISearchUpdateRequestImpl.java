/*
 * Mutable holder for the library-name map passed to updateSearchList; equality, hash and text form
 * all come from that map.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import java.util.Map;
import java.util.Objects;

public class ISearchUpdateRequestImpl implements ISearchUpdateRequest {

    /**
     * Stored by reference as given; null is allowed and compares equal only to null.
     */
    private Map<String, String> libraryNames;

    /**
     * 知识库名字映射.
     */
    @Override
    public Map<String, String> getLibraryNames() {
        return libraryNames;
    }

    @Override
    public void setLibraryNames(Map<String, String> libraryNames) {
        this.libraryNames = libraryNames;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ISearchUpdateRequestImpl that = (ISearchUpdateRequestImpl) o;
        // Map equality compares entries regardless of iteration order.
        return Objects.equals(libraryNames, that.libraryNames);
    }

    @Override
    public int hashCode() {
        return Objects.hash(libraryNames);
    }

    @Override
    public String toString() {
        return "ISearchUpdateRequestImpl{" + "libraryNames=" + libraryNames + '}';
    }

}
