/*
 * Serializable holder pairing an activity id with its context id.
 */
package com.nd.sdp.android.coursev5.data;

import java.io.Serializable;

public class RedirectParams implements Serializable {
    public String activity_id;
    public String context_id;
}
