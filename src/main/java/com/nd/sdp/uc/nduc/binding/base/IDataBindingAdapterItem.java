/*
 * Serializable contract for data-bound list items, giving a layout id and tag.
 */
package com.nd.sdp.uc.nduc.binding.base;

import java.io.Serializable;

public interface IDataBindingAdapterItem extends Serializable {

    int getItemLayoutId();

    int getItemTag();
}
