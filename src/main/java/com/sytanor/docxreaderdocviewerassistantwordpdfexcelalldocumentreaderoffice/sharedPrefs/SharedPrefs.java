/*
 * Reads and writes a few values in the app's private currencyConverter preferences file. With a
 * null context both fields stay null, and every accessor throws NullPointerException.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.sharedPrefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPrefs {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public SharedPrefs(Context context) {
        if (context != null) {
            prefs = context.getSharedPreferences("currencyConverter", Context.MODE_PRIVATE);
            editor = prefs.edit();
        }
    }

    public int getCount() {
        // Returns 1 until setCount has stored a value.
        return prefs.getInt("count", 1);
    }

    public void setCount(int value) {

        editor.putInt("count", value);
        // commit writes the value synchronously before returning.
        editor.commit();
    }

    public Set<String> getFavoriteFiles() {
        return prefs.getStringSet("FavoriteFiles", null);
    }
}
