/*
 * Receives update-state changes and the mobile-network tip from the presenter.
 */
package com.nd.apf.update.ui;

import com.nd.apf.update.Constant;

public interface IView {

    void updateUIStatus(Constant.UpdateState state);

    void update3GTip(String message, int visibility);

}
