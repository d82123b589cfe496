// Stand-in for the Resources of dev.b3nedikt.restring (restring 5.x, not served): resources
// that give Restring's override, for the default locale, of a string or string array whose entry
// name has one, and the packaged value otherwise.
package dev.b3nedikt.restring;

import android.content.res.Resources;

/**
 * Plural lookups (getQuantityText and getQuantityString) are not overridden here, so they always
 * give the packaged text; restring itself also serves quantity-string overrides.
 */
class RestringResources extends Resources {

    RestringResources(Resources base) {
        // shares the base's implementation and class loader, so drawables and layouts inflate as
        // through the base
        super(base.getClassLoader());
        setImpl(base.getImpl());
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        CharSequence override = Restring.getString(entryName(id));
        return override != null ? override : super.getText(id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        CharSequence override = Restring.getString(entryName(id));
        return override != null ? override : super.getText(id, def);
    }

    @Override
    public String getString(int id) throws NotFoundException {
        CharSequence override = Restring.getString(entryName(id));
        return override != null ? override.toString() : super.getString(id);
    }

    @Override
    public CharSequence[] getTextArray(int id) throws NotFoundException {
        CharSequence[] override = Restring.getStringArray(entryName(id));
        return override != null ? override.clone() : super.getTextArray(id);
    }

    @Override
    public String[] getStringArray(int id) throws NotFoundException {
        CharSequence[] override = Restring.getStringArray(entryName(id));
        if (override == null) {
            return super.getStringArray(id);
        }
        String[] array = new String[override.length];
        for (int i = 0; i < override.length; i++) {
            array[i] = String.valueOf(override[i]);
        }
        return array;
    }

    /**
     * The entry name of id, or "" for an id that names no resource (the packaged lookup then
     * reports it).
     */
    private String entryName(int id) {
        try {
            return getResourceEntryName(id);
        } catch (NotFoundException e) {
            return "";
        }
    }
}
