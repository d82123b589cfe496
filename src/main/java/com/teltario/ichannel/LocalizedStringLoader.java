/*
 * Builds localized string arrays by picking one table from a backend-supplied list that matches
 * the locale. The tables are matched on their KEY_app_language value, first as language plus
 * region such as "en-rUS", then as the bare language. getLocalizedStrings resolves each named
 * group of string constants through resolveStrings, taking a table value when the table has that
 * key and an Android string resource otherwise. getLocaleOverrides returns the matched table's
 * entries unchanged.
 */
package com.teltario.ichannel;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocalizedStringLoader {

    /**
     * For each entity, each constant name in its list becomes one array element, in list order.
     */
    private static Map<String, CharSequence[]> resolveStrings(Map<String, String> overriddenList, Map<String, List<String>> resourceStringName, Context context) {
        Map<String, CharSequence[]> stringResource = new HashMap<>();


        for (Map.Entry<String, List<String>> entry : resourceStringName.entrySet()) {
            String entity = entry.getKey();
            List<String> constantList = entry.getValue();

            List<CharSequence> litstr = new ArrayList<>();
            for (String constant : constantList) {
                if (overriddenList.containsKey(constant)) {
                    litstr.add(overriddenList.get(constant));
                } else {

                    // Looks the constant up as a string resource by name; a name with no resource
                    // gives identifier 0, and getString then throws Resources.NotFoundException.
                    litstr.add(context.getString(context.getResources().getIdentifier(constant, "string", context.getPackageName())));
                }
            }

            // Entities with an empty constant list get no map entry at all, rather than an empty
            // array.
            if (litstr.size() > 0) {
                CharSequence[] arr = new CharSequence[litstr.size()];
                stringResource.put(entity, litstr.toArray(arr));
            }
        }

        return stringResource;
    }


    public @NonNull
    Map<String, CharSequence[]> getLocalizedStrings(@NonNull Locale locale, List<Map<String, String>> localeDataExBackend , Map<String, List<String>> resourceStringName, Context context) {
        Map<String, CharSequence[]> stringResource = new HashMap<>();

        String lang = locale.getLanguage();
        String country = locale.getCountry();


        // Search perfect matched locales with region
        String languageKey = lang + "-r" + country;
        // The list has no null check here, so callers must pass a non-null list; the first table
        // that matches wins.
        for (Map<String, String> localeDataTable : localeDataExBackend) {

            if (localeDataTable.containsKey("KEY_app_language")) {
                if (languageKey.equals(localeDataTable.get("KEY_app_language"))) {
                    return resolveStrings(localeDataTable, resourceStringName , context);
                }
            }
        }

        //search locale matched language

        for (Map<String, String> localeDataTable : localeDataExBackend) {

            if (localeDataTable.containsKey("KEY_app_language")) {
                if (locale.getLanguage().equals(localeDataTable.get("KEY_app_language"))) {
                    return resolveStrings(localeDataTable, resourceStringName , context);
                }
            }
        }

        // With no matching table the result is an empty map, and resource strings are not used as
        // a fallback.
        return stringResource;
    }

    public @NonNull
    Map<String, CharSequence> getLocaleOverrides(@NonNull Locale locale, List<Map<String, String>> localeDataExBackend) {

        // The result is a copy of the matched table, including its KEY_app_language entry.
        Map<String, CharSequence> stringResource = new HashMap<>();

         String country = locale.getCountry();
         String language = locale.getLanguage();
         String languageKey = language + "-r" + country;

        // A null or empty list returns an empty map.
        if (localeDataExBackend == null || localeDataExBackend.size() <= 0)
            return stringResource;

        // Search perfect matched locales with region
        for (Map<String, String> localeDataTable : localeDataExBackend) {

            if (localeDataTable.containsKey("KEY_app_language")) {
                if (languageKey.equals(localeDataTable.get("KEY_app_language"))) {
                    for (Map.Entry<String, String> entry : localeDataTable.entrySet()) {
                            stringResource.put(entry.getKey(), entry.getValue());
                    }
                    return stringResource;
                }
            }
        }

        //search locale matched language

        for (Map<String, String> localeDataTable : localeDataExBackend) {

            if (localeDataTable.containsKey("KEY_app_language")) {
                if (language.equals(localeDataTable.get("KEY_app_language"))) {
                    for (Map.Entry<String, String> entry : localeDataTable.entrySet()) {
                        stringResource.put(entry.getKey(), entry.getValue());
                    }
                    return stringResource;
                }
            }
        }

        return stringResource;
    }
}
