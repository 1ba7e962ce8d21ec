/*
 * Carries a single long version number, read from the JSON key Version, with a plain getter and
 * setter.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.temp;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TempVersionVo implements Serializable {
    @JsonProperty("Version")
    private long Version;

    public long getVersion() {
        return Version;
    }

    public void setVersion(long Version) {
        this.Version = Version;
    }
}
