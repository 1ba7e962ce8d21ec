/*
 * Value type for a translation language, holding a static registry of the supported ones. Two
 * languages count as equal when their abbreviations match, ignoring case. The registry uses this
 * rule to skip duplicates, and the lookup uses the same case-insensitive match.
 */
package com.nd.sdp.translation;

import java.util.ArrayList;
import java.util.List;

public final class Language {
    private String name;
    private String abb;

    /**
     * This single list is shared process-wide and getSupportLanguages returns it directly, so
     * changes through that reference affect every caller.
     */
    private static final List<Language> suportLanguages = new ArrayList<>();

    private Language(String name, String abb) {
        this.name = name;
        this.abb = abb;
    }

    /**
     * 添加支持的翻译语言，已存在相同缩写的语言时不重复添加。
     * @param languageName 语言名称
     * @param code 语言缩写
     */
    public static void addSuportLanguage(String languageName, String code) {
        Language l = new Language(languageName, code);
        // contains uses equals, which compares only the abbreviation. So adding ("English", "EN")
        // after ("English", "en") keeps the first entry.
        if (!suportLanguages.contains(l)) {
            suportLanguages.add(l);
        }
    }

    public String getName() {
        return name;
    }

    public String getAbb() {
        return abb;
    }

    public static List<Language> getSupportLanguages() {
        return suportLanguages;
    }

    public static Language getLanguageByAbb(String abb) {
        int size = suportLanguages.size();
        for (int i = 0; i < size; i++) {
            // The first case-insensitive match wins. A null or unknown abbreviation returns null.
            if (suportLanguages.get(i).abb.equalsIgnoreCase(abb)) {
                return suportLanguages.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Language)) {
            return false;
        }

        return ((Language) obj).abb.equalsIgnoreCase(abb);
    }
}
