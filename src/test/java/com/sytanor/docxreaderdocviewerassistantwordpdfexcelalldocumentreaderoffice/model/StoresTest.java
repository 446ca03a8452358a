/*
 * Checks the app's small persistent stores and helper types without any activity: the favourites
 * and recent-file stores, SharedPrefs, the Singleton, the FavoriteFiles parcel round trip, and
 * generated view bindings. Every test uses the Robolectric application context, and store
 * behaviour is asserted as ordered path lists built by the addresses helper.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.databinding.ActivityScreenshotsBinding;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.databinding.ItemDocTypesBinding;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.databinding.ItemScreenshotsBinding;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.databinding.ItemsFileViewBinding;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.sharedPrefs.SharedPrefs;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.utility.Singleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Flattens stored entries to their paths, keeping the store's order, so whole lists can be
     * compared with equals.
     */
    static List<String> addresses(List<AddressModal> stored) {
        List<String> addresses = new ArrayList<>();
        for (AddressModal address : stored) addresses.add(address.getAddress());
        return addresses;
    }

    @Test
    public void favouritesAreKeptOnceCheckedAndDeleted() {
        DBHandler favourites = new DBHandler(context);
        favourites.addNewAddress("/s/a.pdf");
        favourites.addNewAddress("/s/b.docx");
        // Adding the same path a second time stores nothing new, so the list keeps first-insertion
        // order with one entry per path.
        favourites.addNewAddress("/s/a.pdf");
        assertEquals(List.of("/s/a.pdf", "/s/b.docx"), addresses(favourites.readFavorites()));
        assertTrue(favourites.checkifavailable("/s/b.docx"));
        // Lookup is case-sensitive: "/s/B.docx" is not the stored "/s/b.docx".
        assertFalse(favourites.checkifavailable("/s/B.docx"));
        favourites.deleteAddr("/s/a.pdf");
        assertEquals(List.of("/s/b.docx"), addresses(favourites.readFavorites()));
    }

    @Test
    public void recentFilesAreTrimmedToTheNewestAndListedNewestFirst() {
        RecentDBHandler recent = new RecentDBHandler(context);
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            recent.addNewAddress("/s/" + i + ".txt");
            // Inserting at index 0 builds the expected list newest first, so expected.get(0) is
            // "/s/11.txt".
            expected.add(0, "/s/" + i + ".txt");
        }
        // each add first trims to the ten newest, then inserts: eleven remain, the oldest is gone
        assertEquals(expected.subList(0, 11), addresses(recent.readRecent()));
        assertFalse(recent.checkifavailable("/s/0.txt"));
        // a path already there is not added again, and keeps its place
        recent.addNewAddress("/s/5.txt");
        assertEquals(expected.subList(0, 10), addresses(recent.readRecent()));
    }

    @Test
    public void preferencesAndTheSingleton() {
        SharedPrefs prefs = new SharedPrefs(context);
        // The count reads 1 before anything is set. setCount persists, so a new SharedPrefs
        // instance reads back 5.
        assertEquals(1, prefs.getCount());
        prefs.setCount(5);
        assertEquals(5, new SharedPrefs(context).getCount());
        // With nothing stored, SharedPrefs returns null, while the Singleton below returns an
        // empty list.
        assertNull(prefs.getFavoriteFiles());

        Singleton singleton = Singleton.getInstance();
        assertTrue(singleton.getFavoriteFiles(context).isEmpty());
        // The Singleton reads favourites from the "FavoriteFiles" string set in the
        // "currencyConverter" preferences file, so writing there directly changes its result.
        context.getSharedPreferences("currencyConverter", Context.MODE_PRIVATE).edit().putStringSet("FavoriteFiles", Set.of("/s/a.pdf")).commit();
        assertEquals(List.of("/s/a.pdf"), singleton.getFavoriteFiles(context));

        singleton.getFiles().add("file");
        // The same list object comes back from every getInstance call while the instance lives.
        assertSame(singleton.getFiles(), Singleton.getInstance().getFiles());
        int[] counts = new int[3];
        for (int i = 1; i <= 3; i++) {
            singleton.setInterstitialAdCounter(i);
            counts[i - 1] = singleton.getInterstitialAdCounter();
        }
        // Setting 1, 2 and 3 reads back 1, 2 and 0.
        assertEquals("[1, 2, 0]", java.util.Arrays.toString(counts));

        singleton.setInterstitialAdCounter(2);
        // clear drops the shared instance, so the next getInstance builds a new one with empty
        // files and a counter of 0.
        singleton.clear();
        Singleton fresh = Singleton.getInstance();
        assertNotSame(singleton, fresh);
        assertTrue(fresh.getFiles().isEmpty());
        assertEquals(0, fresh.getInterstitialAdCounter());
    }

    @Test
    public void favoriteFilesCrossAParcel() {
        Parcel in = Parcel.obtain();
        in.writeString("/s/a.pdf");
        // Rewinding is needed before reading; otherwise createFromParcel would start at the end of
        // the written data.
        in.setDataPosition(0);
        FavoriteFiles file = FavoriteFiles.CREATOR.createFromParcel(in);
        Parcel out = Parcel.obtain();
        file.writeToParcel(out, 0);
        out.setDataPosition(0);
        assertEquals("/s/a.pdf", FavoriteFiles.CREATOR.createFromParcel(out).getFilePath());
        assertEquals(2, FavoriteFiles.CREATOR.newArray(2).length);
    }

    @Test
    public void bindingsInflateAndBindTheirViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);

        // With attachToParent true, the inflated root becomes the parent's child 0.
        ItemDocTypesBinding docTypes = ItemDocTypesBinding.inflate(inflater, parent, true);
        assertSame(parent.getChildAt(0), docTypes.getRoot());
        assertEquals(R.id.ivDoc, docTypes.ivDoc.getId());
        assertEquals(R.id.tvTitle, docTypes.tvTitle.getId());
        docTypes.executePendingBindings();
        assertFalse(docTypes.hasPendingBindings());

        View screenshots = inflater.inflate(R.layout.activity_screenshots, null);
        // bind maps each field to the view found by its id in an already inflated layout, without
        // inflating anything itself.
        ActivityScreenshotsBinding activity = ActivityScreenshotsBinding.bind(screenshots);
        assertSame(screenshots.findViewById(R.id.banner), activity.banner);
        assertSame(screenshots.findViewById(R.id.rvFileList), activity.rvFileList);
        assertSame(screenshots.findViewById(R.id.swipeRefresh), activity.swipeRefresh);
        assertEquals(R.id.progressBar, activity.progressBar.getId());
        assertEquals(R.id.tvNoResult, activity.tvNoResult.getId());

        ItemScreenshotsBinding item = ItemScreenshotsBinding.inflate(inflater);
        assertEquals(R.id.ivImage, item.ivImage.getId());
        assertEquals(R.id.rlMain, item.rlMain.getId());

        ItemsFileViewBinding fileView = ItemsFileViewBinding.inflate(inflater);
        assertEquals(R.id.tvFileName, fileView.tvFileName.getId());
        // ivImage is nested inside rlMain in the file-view item layout.
        assertSame(fileView.rlMain, fileView.ivImage.getParent());
    }
}
