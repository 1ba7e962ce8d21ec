package com.nd.sdp.android.spell.checker;

import com.nd.sdp.android.spell.checker.log.SpellCheckerLogger;

/**
 * Loads the data server implementation when its library is in the app.
 */
class SpellCheckDataServerManager {

    /**
     * null when the class is not there or can not be made.
     */
    static SpellCheckDataServer instanceServer(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            return (SpellCheckDataServer) clazz.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            SpellCheckerLogger.get().d("SpellCheckDataServer", "no data server: " + className);
            return null;
        } catch (Exception e) {
            SpellCheckerLogger.get().e(e);
            return null;
        }
    }
}
