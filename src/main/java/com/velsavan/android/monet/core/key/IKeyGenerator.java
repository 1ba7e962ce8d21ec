/*
 * Turns a key into a cache key; DEFAULT returns its input unchanged.
 */
package com.velsavan.android.monet.core.key;

public interface IKeyGenerator {
    IKeyGenerator DEFAULT = new IKeyGenerator(){
        @Override
        public String gen(String key) {
            return key;
        }
    };

    String gen(String key);
}
