/*
 * Callback for a tapped region, its index, and which list it came from.
 */
package com.nd.sdp.android.common.ui.picker.region;

public interface OnRegionItemClickListener {

    void onItemClick(RegionEntity entity, int position, boolean isCommonRegion);

}
