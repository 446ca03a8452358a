/*
 * Exercises ListFiles, the activity that lists documents chosen by its "param" extra, on a storage
 * tree rebuilt before each test. The open helper waits until the search hint is set, which the
 * tests use as the sign that loading finished. The other helpers read file names straight from the
 * list adapter, and they drive row menus and dialogs through the Robolectric shadows. Tests cover
 * type filters and counts, text and voice search, sorting, opening viewers, the favourites and
 * recent stores, the row and home menus, image-to-docx conversion, and the case without all-files
 * access.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.docxreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.TestSupport.storage;
import static com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.TestSupport.waitUntil;
import static com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.TestSupport.write;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.activity.OfficeFileViewActivity;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.activity.PDFViewActivity;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model.DBHandler;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model.RecentDBHandler;
import com.zipoapps.premiumhelper.d_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class ListFilesTest {
    File root;
    File docx;
    File pdf;

    /**
     * Files sit in nested folders, so a listing must walk subfolders. Their contents differ in
     * length (b.docx 1 byte, C.docx 2, old.doc 3), which the size sorts rely on.
     */
    @Before
    public void files() throws Exception {
        root = storage(true);
        docx = write(new File(root, "Docs/b.docx"), "b");
        write(new File(root, "Deep/er/C.docx"), "cc");
        write(new File(root, "old.doc"), "ddd");
        pdf = write(new File(root, "r.pdf"), "%PDF");
        write(new File(root, "t.txt"), "text");
        write(new File(root, "s.csv"), "a,b");
        write(new File(root, "k.xlsx"), "x");
    }

    static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The hint is only set once loading ends, so waiting for it keeps callers from reading a
     * half-filled list.
     */
    public static ListFiles open(String param) {
        ListFiles activity = Robolectric.buildActivity(ListFiles.class, new Intent().putExtra("param", param)).setup().get();
        waitUntil(() -> activity.edsearch.getHint() != null);
        return activity;
    }

    public static List<String> names(ListFiles activity) {
        List<String> names = new ArrayList<>();
        ListView list = activity.findViewById(R.id.listFiles);
        // The null-adapter check makes this return an empty list when nothing has been loaded.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((File) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    static View row(ListFiles activity, int position) {
        ListView list = activity.findViewById(R.id.listFiles);
        // Builds a fresh row view through the adapter, so clicks reach whatever listeners getView
        // attaches.
        return list.getAdapter().getView(position, null, list);
    }

    static AlertDialog dialog() {
        // Returns the latest dialog shown anywhere, so callers read it right after the click that
        // opened it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens the row menu of a row and picks an entry, checking its label. */
    static void menu(ListFiles activity, int position, int which, int label) {
        // imginfo opens the per-row menu; checking the label at the chosen index makes a reordered
        // menu fail here instead of in a later assertion.
        row(activity, position).findViewById(R.id.imginfo).performClick();
        ListView items = dialog().getListView();
        assertEquals(activity.getString(label), items.getAdapter().getItem(which).toString());
        items.performItemClick(null, which, which);
    }

    static Intent started(Activity activity, Class<?> expected) {
        // Consumes the next started intent and fails unless it targets the expected class.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listsEachTypeFromAllFoldersSortedByNameWithItsCount() {
        // The first element is the param and the rest are the expected names in order. The order
        // is case-insensitive by name, since C.docx falls between b.docx and old.doc. The
        // searchall row expects six names, without s.csv.
        String[][] expected = {
                {"Docx", "b.docx", "C.docx", "old.doc"},
                {"PDF", "r.pdf"},
                {"Excel", "k.xlsx", "s.csv"},
                {"Text", "t.txt"},
                {"searchall", "b.docx", "C.docx", "k.xlsx", "old.doc", "r.pdf", "t.txt"},
        };
        for (String[] type : expected) {
            ListFiles activity = open(type[0]);
            assertEquals(Arrays.asList(type).subList(1, type.length), names(activity));
            // The hint is search_in followed by the count, so Docx with three files gives "(3)".
            assertEquals(activity.getString(R.string.search_in) + " (" + (type.length - 1) + ")", activity.edsearch.getHint().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.sorryng).getVisibility());
        }

        // No presentation files exist, so the PPT tab shows the sorryng view with the sorryjhgb
        // text.
        ListFiles none = open("PPT");
        assertEquals(View.VISIBLE, none.findViewById(R.id.sorryng).getVisibility());
        assertEquals(none.getString(R.string.sorryjhgb), none.sorrynf.getText().toString());
    }

    @Test
    public void searchAndVoiceSearchFilterByName() {
        ListFiles activity = open("Docx");
        // Filtering runs asynchronously, so the result is polled rather than read at once.
        activity.edsearch.setText("C.DO");
        waitUntil(() -> names(activity).equals(List.of("C.docx")));

        activity.findViewById(R.id.btnsearch).performClick();
        ShadowActivity.IntentForResult recognizer = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.intent.getAction());
        // The two recognizer results are joined with a space into "old doc", which matches no file
        // name, so the list empties.
        Intent voice = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("old", "doc")));
        shadowOf(activity).receiveResult(recognizer.intent, Activity.RESULT_OK, voice);
        assertEquals("old doc", activity.edsearch.getText().toString());
        waitUntil(() -> names(activity).isEmpty());
        // A result delivered directly with an arbitrary request code is expected to be applied as
        // well, and it narrows the list to old.doc.
        activity.onActivityResult(1234, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("old"))));
        waitUntil(() -> names(activity).equals(List.of("old.doc")));

        // without a speech recognizer the button says so instead of crashing
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, an intent nothing resolves cannot be started, so the novoice
        // toast is the expected outcome.
        activity.findViewById(R.id.btnsearch).performClick();
        assertEquals(activity.getString(R.string.novoice), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sortDialogSortsWithItsToast() {
        // Dates are set so date order (b newest, old.doc middle, C oldest) differs from both name
        // order and size order.
        new File(root, "Docs/b.docx").setLastModified(3_000_000);
        new File(root, "Deep/er/C.docx").setLastModified(1_000_000);
        new File(root, "old.doc").setLastModified(2_000_000);
        ListFiles activity = open("Docx");
        // Index i picks entry i of each dialog. The second pass opens the dialog from btnhome, the
        // others from sortbut. The entries are 0 latest, 1 small to large, 2 large to small, 3 A
        // to Z.
        int[] buttons = {R.id.sortbut, R.id.btnhome, R.id.sortbut, R.id.sortbut};
        int[] toasts = {R.string.sorted_latest, R.string.smalltolarge, R.string.largetoSmall, R.string.atoZ};
        // With sizes 1, 2 and 3 bytes for b, C and old, small-to-large gives b, C, old, and
        // large-to-small reverses it.
        String[][] orders = {{"b.docx", "old.doc", "C.docx"}, {"b.docx", "C.docx", "old.doc"},
                {"old.doc", "C.docx", "b.docx"}, {"b.docx", "C.docx", "old.doc"}};
        for (int i = 0; i < 4; i++) {
            activity.findViewById(buttons[i]).performClick();
            AlertDialog sort = dialog();
            sort.getListView().performItemClick(null, i, i);
            sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            String toast = activity.getString(toasts[i]);
            // Sorting completes asynchronously; its toast is the signal that the list can be read.
            waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(Arrays.asList(orders[i]), names(activity));
        }
    }

    @Test
    public void tappingOpensPdfsAndOtherFilesInTheirViewers() {
        ListFiles activity = open("searchall");
        row(activity, names(activity).indexOf("r.pdf")).performClick();
        assertEquals(pdf.getAbsolutePath(), started(activity, PDFViewActivity.class).getStringExtra("path"));
        // Row 0 is b.docx, the first name in name order, which opens in the office viewer.
        row(activity, 0).performClick();
        assertEquals(docx.getAbsolutePath(), started(activity, OfficeFileViewActivity.class).getStringExtra("path"));
    }

    @Test
    public void rowMenuFavouritesInformationRenameShareOpenAndDelete() throws Exception {
        ListFiles activity = open("Docx");
        // Menu indexes are 0 add star, 1 information, 2 rename, 3 remove, 4 share, 5 open. Rename
        // and remove run last because they change the files and the list.
        menu(activity, 0, 0, R.string.addstar);
        assertTrue(new DBHandler(activity).checkifavailable(docx.getAbsolutePath()));
        assertEquals(activity.getString(R.string.shortcutadded), ShadowToast.getTextOfLatestToast());
        // Adding the shortcut must also record a "shortcut_added" event.
        assertTrue(d_2.a_2.a().j.getEvents().contains("shortcut_added"));

        menu(activity, 0, 1, R.string.fileinformation);
        assertTrue(text(dialog(), android.R.id.message).contains(docx.getAbsolutePath()));
        dialog().dismiss();

        menu(activity, 0, 4, R.string.ShareFile);
        // The share intent is wrapped in a chooser; the actual send intent sits in its
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Document: b.docx", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Shared with Document Reader ("));
        // The file goes out as a content Uri with a read grant, and reading it back through the
        // resolver yields the file's single "b" byte.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("b", new String(activity.getContentResolver().openInputStream(stream).readAllBytes()));

        menu(activity, 0, 5, R.string.open);
        Intent open = started(activity, OfficeFileViewActivity.class);
        assertEquals(docx.getAbsolutePath(), open.getStringExtra("path"));
        assertEquals("b.docx", open.getStringExtra("name"));

        menu(activity, 0, 2, R.string.rename_file);
        AlertDialog rename = dialog();
        ((EditText) ((ViewGroup) rename.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("renamed");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs work posted to the main looper before the toast and file checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.filerenamed), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "Docs/renamed.docx").exists());
        // The list refreshes asynchronously, and the new name now sorts last.
        waitUntil(() -> names(activity).equals(List.of("C.docx", "old.doc", "renamed.docx")));

        // After the rename, position 1 is old.doc. Removing it from the list is also expected to
        // delete the file from disk.
        menu(activity, 1, 3, R.string.removefromlist);
        assertFalse(new File(root, "old.doc").exists());
        assertEquals(activity.getString(R.string.removedlist), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("C.docx", "renamed.docx"), names(activity));
    }

    @Test
    public void favouritesTabSkipsMissingFilesAndRemovesEntries() {
        // gone.pdf is stored as a favourite but never created, and the tab is expected to skip it,
        // so the count shown is 1.
        DBHandler favourites = new DBHandler(org.robolectric.RuntimeEnvironment.getApplication());
        favourites.addNewAddress(docx.getAbsolutePath());
        favourites.addNewAddress(new File(root, "gone.pdf").getAbsolutePath());
        ListFiles activity = open("favorites");
        assertEquals(List.of("b.docx"), names(activity));
        assertEquals(activity.getString(R.string.search_starred_files) + " (1)", activity.edsearch.getHint().toString());

        row(activity, 0).findViewById(R.id.imginfo).performClick();
        // In the favourites tab the first menu entry is the literal "Remove Shortcut" instead of
        // the add-star label.
        assertEquals("Remove Shortcut", dialog().getListView().getAdapter().getItem(0).toString());
        dialog().getListView().performItemClick(null, 0, 0);
        assertEquals(activity.getString(R.string.shortcutrmvd), ShadowToast.getTextOfLatestToast());
        assertFalse(favourites.checkifavailable(docx.getAbsolutePath()));
        // Removing the only favourite leaves nothing to list, so the sorryng view appears.
        waitUntil(() -> activity.findViewById(R.id.sorryng).getVisibility() == View.VISIBLE);
    }

    @Test
    public void recentTabListsTheRecentStore() {
        // Only paths held in the recent store appear in this tab, not every file on storage.
        new RecentDBHandler(org.robolectric.RuntimeEnvironment.getApplication()).addNewAddress(pdf.getAbsolutePath());
        ListFiles activity = open("recent");
        assertEquals(List.of("r.pdf"), names(activity));
        assertEquals(activity.getString(R.string.search_recent_files) + " (1)", activity.edsearch.getHint().toString());
    }

    @Test
    public void otherAndWordButtonsListTheirTab() throws Exception {
        ListFiles activity = open("Text");
        // new.pptx is written after the Text tab loaded, so it only shows up if othersbut rescans
        // storage.
        write(new File(root, "new.pptx"), "new");
        activity.findViewById(R.id.othersbut).performClick();
        AlertDialog other = dialog();
        assertEquals(3, other.getListView().getAdapter().getCount());
        // Confirming the three-entry dialog without picking an entry is expected to list new.pptx,
        // the only presentation file.
        other.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> names(activity).equals(List.of("new.pptx")));

        // docsbut switches straight to the Docx list without a dialog.
        activity.findViewById(R.id.docsbut).performClick();
        waitUntil(() -> names(activity).equals(List.of("b.docx", "C.docx", "old.doc")));
    }

    @Test
    public void fileNameDialogShowsOnTheActivity() {
        ListFiles activity = open("Docx");
        // Called directly rather than through a click, to check only the dialog's title.
        activity.dialog_for_FileName(docx.getAbsolutePath());
        assertEquals(activity.getString(R.string.file_name_title), text(dialog(), androidx.appcompat.R.id.alertTitle));
    }

    @Test
    public void optionsMenuSharesMailsRatesAndSwitchesLanguage() {
        ListFiles activity = open("Text");
        shadowOf(activity).clickMenuItem(R.id.mnu_share_app);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        shadowOf(activity).clickMenuItem(R.id.feedback);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.email), mail.getDataString());

        shadowOf(activity).clickMenuItem(R.id.mnu_rate_app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("rate_dialog") != null);

        shadowOf(activity).clickMenuItem(R.id.lang);
        // Switching language finishes the activity and restarts ListFiles with the same param.
        assertTrue(activity.isFinishing());
        assertEquals("Text", started(activity, ListFiles.class).getStringExtra("param"));
    }

    /** Picks an entry of the home button's dialog, checking its label, and answers the chooser it starts with the file. */
    static void pick(ListFiles activity, int which, int label, int request, File file) {
        // Arguments are the dialog entry index, its expected label, the request code the chooser
        // must use, and the file handed back as a file Uri.
        activity.findViewById(R.id.btnhome).performClick();
        AlertDialog home = dialog();
        assertEquals(activity.getString(label), home.getListView().getAdapter().getItem(which).toString());
        home.getListView().performItemClick(null, which, which);
        home.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The chooser starts asynchronously after the positive button, so the test polls until it
        // is pending.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(request, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void pickedDocxOpensAndOtherTypesToast() {
        ListFiles activity = open("Text");
        // Entry 5 with request 101 opens a picked .docx in the office viewer; a picked .doc only
        // gets the unsptdformat toast.
        pick(activity, 5, R.string.select_file_from_manager, 101, docx);
        assertEquals(docx.getAbsolutePath(), started(activity, OfficeFileViewActivity.class).getStringExtra("path"));
        pick(activity, 5, R.string.select_file_from_manager, 101, new File(root, "old.doc"));
        assertEquals(activity.getString(R.string.unsptdformat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedImageBecomesADocxFromTheTemplate() throws Exception {
        ListFiles activity = open("Text");
        // The bytes are arbitrary rather than a real image; the converted archive must hold them
        // unchanged as word/media/image1.png.
        File image = write(new File(root, "Pictures/p.png"), "picked image bytes");
        pick(activity, 4, R.string.specific_image, 102, image);
        String title = activity.getString(R.string.processcpled);
        // Conversion runs in the background, so the test waits until an AlertDialog titled
        // processcpled is the latest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && title.equals(text(dialog(), androidx.appcompat.R.id.alertTitle)));

        File[] converted = new File(root, "DocxReader").listFiles();
        assertEquals(1, converted.length);
        // Exactly one output is expected in DocxReader under the root, named "converted", then
        // digits, then ".docx".
        assertTrue(converted[0].getName().matches("converted\\d+\\.docx"));
        try (ZipFile zip = new ZipFile(converted[0])) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), zip.getInputStream(zip.getEntry("word/media/image1.png")).readAllBytes());
            assertTrue(zip.getEntry("word/document.xml") != null);
        }
        // The dialog's positive button opens the converted file in the office viewer.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(converted[0].getAbsolutePath(), started(activity, OfficeFileViewActivity.class).getStringExtra("path"));
    }

    @Test
    public void withoutAllFilesAccessTheListOpensTheAccessSettings() {
        // storage(false) withholds all-files access, so opening the list is expected to launch the
        // access settings screen instead of listing.
        storage(false);
        ListFiles activity = open("Docx");
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
