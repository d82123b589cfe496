// Stand-in for dev.b3nedikt.restring.Restring (restring 5.x, not served). Keeps string and
// string-array overrides per locale, by resource entry name, in memory and in the shared
// preferences files "dev.b3nedikt.restring.Restring_Strings" and
// "dev.b3nedikt.restring.Restring_StringArrays" (reloaded by init), and wraps contexts so that
// their Resources answer getText/getString/getTextArray/getStringArray for an overridden name
// with the override for Locale.getDefault(). Texts of inflated views are set by
// dev.b3nedikt.reword.RewordInterceptor (through ViewPump), which reads them from these Resources.
package dev.b3nedikt.restring;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Entry point: init once with the application, put overrides, wrap every context whose strings
 * should follow them.
 */
public final class Restring {

    private static final String STRINGS_PREFS_NAME = "dev.b3nedikt.restring.Restring_Strings";
    private static final String STRING_ARRAYS_PREFS_NAME =
            "dev.b3nedikt.restring.Restring_StringArrays";
    /**
     * Separates the locale tag from the resource name in a preference key; tags never hold it.
     */
    private static final String KEY_SEPARATOR = "|";

    private static final Map<Locale, Map<String, CharSequence>> strings = new HashMap<>();
    private static final Map<Locale, Map<String, CharSequence[]>> stringArrays = new HashMap<>();

    private static Context appContext;

    private Restring() {
    }

    /**
     * Loads the overrides saved by earlier runs; later puts are saved for the next runs.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;

        for (Map.Entry<String, ?> entry : prefs(STRINGS_PREFS_NAME).getAll().entrySet()) {
            String[] key = splitKey(entry.getKey());
            if (key != null && entry.getValue() instanceof String) {
                localeStrings(Locale.forLanguageTag(key[0])).put(key[1],
                        (String) entry.getValue());
            }
        }
        for (Map.Entry<String, ?> entry : prefs(STRING_ARRAYS_PREFS_NAME).getAll().entrySet()) {
            String[] key = splitKey(entry.getKey());
            if (key != null && entry.getValue() instanceof String) {
                try {
                    JSONArray json = new JSONArray((String) entry.getValue());
                    CharSequence[] array = new CharSequence[json.length()];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = json.getString(i);
                    }
                    localeStringArrays(Locale.forLanguageTag(key[0])).put(key[1], array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds or replaces the string overrides of locale, keyed by string resource name.
     */
    public static void putStrings(Locale locale, Map<String, CharSequence> newStrings) {
        localeStrings(locale).putAll(newStrings);

        if (appContext != null) {
            SharedPreferences.Editor editor = prefs(STRINGS_PREFS_NAME).edit();
            for (Map.Entry<String, CharSequence> entry : newStrings.entrySet()) {
                editor.putString(key(locale, entry.getKey()), String.valueOf(entry.getValue()));
            }
            editor.apply();
        }
    }

    /**
     * Adds or replaces the string-array overrides of locale, keyed by array resource name.
     */
    public static void putStringArrays(Locale locale, Map<String, CharSequence[]> newArrays) {
        localeStringArrays(locale).putAll(newArrays);

        if (appContext != null) {
            SharedPreferences.Editor editor = prefs(STRING_ARRAYS_PREFS_NAME).edit();
            for (Map.Entry<String, CharSequence[]> entry : newArrays.entrySet()) {
                JSONArray json = new JSONArray();
                for (CharSequence item : entry.getValue()) {
                    json.put(String.valueOf(item));
                }
                editor.putString(key(locale, entry.getKey()), json.toString());
            }
            editor.apply();
        }
    }

    /**
     * Returns a context whose Resources give the overrides of the current default locale.
     */
    public static Context wrapContext(Context base) {
        return new RestringContextWrapper(base);
    }

    /**
     * The override of string resource name for the default locale, or null.
     */
    static CharSequence getString(String name) {
        Map<String, CharSequence> map = strings.get(Locale.getDefault());
        return map != null ? map.get(name) : null;
    }

    /**
     * The override of array resource name for the default locale, or null.
     */
    static CharSequence[] getStringArray(String name) {
        Map<String, CharSequence[]> map = stringArrays.get(Locale.getDefault());
        return map != null ? map.get(name) : null;
    }

    private static Map<String, CharSequence> localeStrings(Locale locale) {
        Map<String, CharSequence> map = strings.get(locale);
        if (map == null) {
            map = new HashMap<>();
            strings.put(locale, map);
        }
        return map;
    }

    private static Map<String, CharSequence[]> localeStringArrays(Locale locale) {
        Map<String, CharSequence[]> map = stringArrays.get(locale);
        if (map == null) {
            map = new HashMap<>();
            stringArrays.put(locale, map);
        }
        return map;
    }

    private static SharedPreferences prefs(String name) {
        return appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String key(Locale locale, String name) {
        return locale.toLanguageTag() + KEY_SEPARATOR + name;
    }

    private static String[] splitKey(String key) {
        int at = key.indexOf(KEY_SEPARATOR);
        if (at < 0) {
            return null;
        }
        return new String[] {key.substring(0, at), key.substring(at + 1)};
    }
}
