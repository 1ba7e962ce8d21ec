package com.nd.android.coresdk.message.forward;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a merged forward on this client, each with its message when it is known.
 */
public class ForwardMessageItemList implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<ForwardMessageItem> messages = new ArrayList<>();
}
