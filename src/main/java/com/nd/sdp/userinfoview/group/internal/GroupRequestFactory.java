/*
 * Hands out pooled builders by delegating each method to the matching static obtain. The nested
 * module lazily creates one process-wide instance and returns it for both the interface binding
 * and the concrete binding.
 */
package com.nd.sdp.userinfoview.group.internal;

import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.single.default_params.DefaultAvatarBuilder;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;

import dagger.Provides;

import javax.inject.Singleton;

public class GroupRequestFactory implements IGroupRequestFactory {

    @Override
    public GroupRequestBuilder obtainGroupRequestBuilder() {
        return GroupRequestBuilder.obtain();
    }

    @Override
    public DefaultAvatarBuilder obtainAvatarBuilder() {
        return DefaultAvatarBuilder.obtain();
    }

    @Override
    public DefaultNicknameBuilder obtainNameBuilder() {
        return DefaultNicknameBuilder.obtain();
    }

    @dagger.Module
    public static final class Module {

        /**
         * Sentinel that marks the instance as not yet created, distinct from any real value.
         */
        private static final Object UNINITIALIZED = new Object();

        /**
         * Volatile so a thread that reads a set value sees a fully built object without taking the
         * lock.
         */
        private static volatile Object instance = UNINITIALIZED;

        @Provides
        @Singleton
        IGroupRequestFactory manager() {
            return managerImpl();
        }

        @Provides
        @Singleton
        GroupRequestFactory managerImpl() {
            Object _result = instance;
            if (_result == UNINITIALIZED) {
                synchronized (this) {
                    // Read again under the lock, since another thread may have created the
                    // instance between the first check and entering the block.
                    _result = instance;
                    if (_result == UNINITIALIZED) {
                        instance = _result = new GroupRequestFactory();
                    }
                }
            }
            return (GroupRequestFactory) _result;
        }
    }
}
