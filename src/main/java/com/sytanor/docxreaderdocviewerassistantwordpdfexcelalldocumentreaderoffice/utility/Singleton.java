/*
 * Holds process-wide state behind one lazily created instance: a favorites list rebuilt from
 * SharedPrefs, a shared list of file objects and an ad counter.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.utility;

import android.content.Context;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.sharedPrefs.SharedPrefs;

import java.util.ArrayList;
import java.util.Set;

public class Singleton {

    private static Singleton singleton;

    private Singleton() {
    }

    private ArrayList<String> favoriteFiles;
    private ArrayList<Object> allFilesData;
    private int interstitialAdCounter = 0;

    public void clear() {
        // Drops the shared instance, so the next getInstance builds a fresh one with empty lists
        // and a zero counter.
        singleton = null;
    }

    public static Singleton getInstance() {
        if (singleton == null) {
            singleton = new Singleton();
        }
        return singleton;
    }



    public ArrayList<String> getFavoriteFiles(Context context) {
        Set<String> favourites = new SharedPrefs(context).getFavoriteFiles();
        if (favourites != null) {
            // Rebuilt from preferences on every call, replacing the previous list; set order isn't
            // kept, and no saved set gives an empty list.
            favoriteFiles = new ArrayList<>(favourites);
        } else {
            favoriteFiles = new ArrayList<>();
        }
        return favoriteFiles;
    }

    public ArrayList<Object> getFiles() {
        if (allFilesData == null) {
            allFilesData = new ArrayList<>();
        }
        return allFilesData;
    }

    public int getInterstitialAdCounter() {
        return interstitialAdCounter;
    }

    public void setInterstitialAdCounter(int count) {

        // Wraps at 3: passing 1, 2, then 3 stores 1, 2, then 0, and any other value is stored as
        // given.
        if (count == 3) {
            this.interstitialAdCounter = 0;
        } else {
            this.interstitialAdCounter = count;
        }
    }
}
