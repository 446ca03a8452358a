/*
 * Tests the two file viewers against files built on the shadow external storage. It checks that
 * each Office format shows the expected text, that unsupported and damaged files toast and close,
 * that PDF pages render at their point size, and that opened files show up in the recent list.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.activity;

import static com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.TestSupport.storage;
import static com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.TestSupport.waitUntil;
import static com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.TestSupport.write;
import static com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.TestSupport.zip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.docxreader.ListFilesTest;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model.RecentDBHandler;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewersTest {
    File root;

    @Before
    public void storageWithAccess() {
        // Every test starts with all-files access granted and a fresh storage root.
        root = storage(true);
    }

    static <T extends Activity> T view(Class<T> viewer, File file) {
        // setup() runs create, start and resume, so onCreate has already finished when the
        // activity is returned.
        return Robolectric.buildActivity(viewer, new Intent().putExtra("path", file.getAbsolutePath())).setup().get();
    }

    static String shown(File file) {
        return ((TextView) view(OfficeFileViewActivity.class, file).findViewById(R.id.tvContent)).getText().toString();
    }

    File pdf() throws Exception {
        // The pages are 200x300 and 300x100 points, so the two rendered bitmaps can be told apart
        // by size.
        File file = new File(root, "p.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage(new PDRectangle(200, 300)));
            document.addPage(new PDPage(new PDRectangle(300, 100)));
            document.save(file);
        }
        return file;
    }

    @Test
    public void officeViewerShowsTheTextOfEachFormat() throws Exception {
        String w = "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>";
        // The two runs of the first paragraph join as "Hello world", and each paragraph becomes
        // its own line.
        assertEquals("Hello world\nSecond", shown(zip(new File(root, "a.docx"), "word/document.xml",
                w + "<w:p><w:r><w:t>Hello</w:t></w:r><w:r><w:t xml:space=\"preserve\"> world</w:t></w:r></w:p><w:p><w:r><w:t>Second</w:t></w:r></w:p></w:body></w:document>")));

        String sheet = "<worksheet><sheetData>%s</sheetData></worksheet>";
        // sheet2 is written before sheet1 so the numeric ordering is tested. Sheet1's first row
        // has shared string 0 ("Name") and the number 42, and its second row has shared string 1
        // ("Ann") and the inline string x. Sheet2 has 7, separated from sheet1 by a blank line.
        assertEquals("Name\t42\nAnn\tx\n\n7", shown(zip(new File(root, "a.xlsx"),
                "xl/sharedStrings.xml", "<sst><si><t>Name</t></si><si><t>Ann</t></si></sst>",
                "xl/worksheets/sheet2.xml", String.format(sheet, "<row><c><v>7</v></c></row>"),
                "xl/worksheets/sheet1.xml", String.format(sheet, "<row><c t=\"s\"><v>0</v></c><c><v>42</v></c></row>"
                        + "<row><c t=\"s\"><v>1</v></c><c t=\"inlineStr\"><is><t>x</t></is></c></row>"))));

        String slide = "<p:sld xmlns:p=\"p\" xmlns:a=\"a\"><a:p><a:r><a:t>%s</a:t></a:r></a:p></p:sld>";
        // The slides are stored as 10, 2, 1 and must come out as One, Two, Ten, which is numeric
        // order and not the text order 1, 10, 2.
        assertEquals("One\n\nTwo\n\nTen", shown(zip(new File(root, "a.pptx"),
                "ppt/slides/slide10.xml", String.format(slide, "Ten"),
                "ppt/slides/slide2.xml", String.format(slide, "Two"),
                "ppt/slides/slide1.xml", String.format(slide, "One"))));

        assertEquals("plain\ntext", shown(write(new File(root, "a.txt"), "plain\ntext")));
    }

    @Test
    public void unsupportedAndDamagedFilesToastAndClose() throws Exception {
        // A .doc file is rejected by its extension before it is read.
        OfficeFileViewActivity old = view(OfficeFileViewActivity.class, write(new File(root, "old.doc"), "binary"));
        assertEquals(old.getString(R.string.unsptdformat), ShadowToast.getTextOfLatestToast());
        assertTrue(old.isFinishing());

        // Bytes that are not a zip make ZipFile throw, and that leads to the corrupted-file toast.
        OfficeFileViewActivity damaged = view(OfficeFileViewActivity.class, write(new File(root, "bad.docx"), "not a zip"));
        assertEquals(damaged.getString(R.string.filecorruptedorencrypted), ShadowToast.getTextOfLatestToast());
        assertTrue(damaged.isFinishing());

        PDFViewActivity damagedPdf = view(PDFViewActivity.class, write(new File(root, "bad.pdf"), "not a pdf"));
        // The PDF fails on the viewer's background thread, so the test waits for the activity to
        // finish instead of checking right away.
        waitUntil(damagedPdf::isFinishing);
        assertEquals(damagedPdf.getString(R.string.filecorruptedorencrypted), ShadowToast.getTextOfLatestToast());
        // The recent list stays empty because the file is recorded only after the PDF has loaded.
        assertTrue(new RecentDBHandler(damagedPdf).readRecent().isEmpty());
    }

    @Test
    public void pdfViewerShowsEveryPageAtItsSize() throws Exception {
        PDFViewActivity activity = view(PDFViewActivity.class, pdf());
        LinearLayout pages = activity.findViewById(R.id.pdfPages);
        waitUntil(() -> pages.getChildCount() == 2);
        Bitmap first = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        Bitmap second = ((BitmapDrawable) ((ImageView) pages.getChildAt(1)).getDrawable()).getBitmap();
        // Rendering at scale 1 makes each bitmap's pixel size equal the page's point size.
        assertEquals(List.of(200, 300, 300, 100), List.of(first.getWidth(), first.getHeight(), second.getWidth(), second.getHeight()));
    }

    @Test
    public void openedFilesAppearInTheRecentTab() throws Exception {
        LinearLayout pages = view(PDFViewActivity.class, pdf()).findViewById(R.id.pdfPages);
        waitUntil(() -> pages.getChildCount() == 2);
        view(OfficeFileViewActivity.class, write(new File(root, "a.txt"), "text"));
        // a.txt was opened after p.pdf and is listed first.
        assertEquals(List.of("a.txt", "p.pdf"), ListFilesTest.names(ListFilesTest.open("recent")));
    }
}
