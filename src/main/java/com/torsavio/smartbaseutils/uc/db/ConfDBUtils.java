/*
 * Escapes text for a SQLite string literal by doubling each single quote, so O'Brien becomes
 * O''Brien.
 */
package com.torsavio.smartbaseutils.uc.db;

public class ConfDBUtils {

    public static String sqliteEscape(String keyWord) {
        keyWord = keyWord.replace("'", "''");
        return keyWord;
    }

}
