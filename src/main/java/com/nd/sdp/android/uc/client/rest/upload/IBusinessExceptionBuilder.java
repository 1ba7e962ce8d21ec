/*
 * Defines building a BusinessException and reporting it, and Default returns null from build and
 * does nothing on upload.
 */
package com.nd.sdp.android.uc.client.rest.upload;

import com.nd.android.exception.BusinessException;

/**
 * 业务异常生成器
 *
 */
public interface IBusinessExceptionBuilder {

    BusinessException build();

    void upload();

    class Default implements IBusinessExceptionBuilder {

        @Override
        public BusinessException build() {
            return null;
        }

        @Override
        public void upload() {

        }
    }

}
