package com.nd.sdp.android.common.ndcamera.camera;

import java.util.List;

/**
 * Takes and returns lists of Size, so one selector's output can feed the next.
 */
public interface SizeSelector {

    /**
     * Given a list of {@link Size}s, returns a new
     * filtered list with the Sizes matching some filter.
     *
     * @param source input list
     * @return filtered list
     */
    List<Size> select(List<Size> source);
}
