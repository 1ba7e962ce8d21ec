/*
 * Lets an activity opt into the stack manager's duplicate-chat finishing.
 */
package com.nd.module_im.common.singleton;

public interface ISingleTop {

    boolean isSingleTop();
}
