/*
 * Holds a single public, mutable url string that the constructor sets.
 */
package com.nd.sdp.courseware.exerciseweaver.model;

public class PlayerScript {

    public PlayerScript(String url) {
        this.url = url;
    }

    public String url;
}
