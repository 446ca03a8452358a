/*
 * Shows the text of the document at the "path" extra: .docx paragraphs, .pptx slides, the cells of
 * each .xlsx sheet (tab between cells, a line per row), and .txt and .csv as they are. The old
 * binary formats (.doc, .dot, .word, .ppt, .xls) and anything else get the unsupported-format
 * toast. An opened file is recorded in the recent list.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.activity;

import android.os.Bundle;
import android.util.Xml;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model.RecentDBHandler;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * onCreate picks the format by file extension and handles the failures; readText and its static
 * helpers do the parsing without touching the activity, so they can run on a path alone.
 */
public class OfficeFileViewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "path" extra must be present, because getStringExtra returns null when it is missing
        // and the toLowerCase call on the next line would then throw.
        String path = getIntent().getStringExtra("path");
        // Lowercasing with Locale.ROOT lets "REPORT.DOCX" match ".docx" the same way on every
        // device locale; the original path is still used to open the file.
        String name = path.toLowerCase(Locale.ROOT);
        // This check runs before setContentView, so a rejected file never inflates the viewer
        // layout.
        if (!(name.endsWith(".docx") || name.endsWith(".pptx") || name.endsWith(".xlsx") || name.endsWith(".txt") || name.endsWith(".csv"))) {
            Toast.makeText(getApplicationContext(), getString(R.string.unsptdformat), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_office_view);
        setTitle(new File(path).getName());
        // The file is added to the recent list only after its text has been read and shown, so a
        // file that fails to parse is never recorded.
        try {
            ((TextView) findViewById(R.id.tvContent)).setText(readText(path, name));
            new RecentDBHandler(this).addNewAddress(path);
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.filecorruptedorencrypted), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Anything that is not .txt, .csv, .docx or .pptx falls through to the spreadsheet branch, so
     * this method depends on onCreate having filtered the extensions first. Text files are decoded
     * whole as UTF-8. Every other format is opened as a zip, and the ZipFile is closed when the
     * try block ends.
     */
    static String readText(String path, String name) throws IOException, XmlPullParserException {
        if (name.endsWith(".txt") || name.endsWith(".csv")) {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        }
        try (ZipFile zip = new ZipFile(path)) {
            if (name.endsWith(".docx")) {
                // If the entry is missing, getEntry returns null and getInputStream throws a
                // NullPointerException; onCreate catches it as a RuntimeException and shows the
                // corrupted-file toast.
                return String.join("\n", blocks(zip.getInputStream(zip.getEntry("word/document.xml")), "t", "p"));
            }
            List<String> parts = new ArrayList<>();
            if (name.endsWith(".pptx")) {
                // Slides come back sorted by the number in their entry name, so slide10 follows
                // slide2.
                for (ZipEntry slide : numbered(zip, "ppt/slides/slide(\\d+)\\.xml")) {
                    parts.add(String.join("\n", blocks(zip.getInputStream(slide), "t", "p")));
                }
            } else {
                ZipEntry sharedEntry = zip.getEntry("xl/sharedStrings.xml");
                // Each "si" element becomes one string made of all its "t" runs, so a list index
                // equals the shared-string index that "s" cells refer to. A workbook without this
                // entry gets an empty list.
                List<String> shared = sharedEntry == null ? new ArrayList<>() : blocks(zip.getInputStream(sharedEntry), "t", "si");
                for (ZipEntry sheet : numbered(zip, "xl/worksheets/sheet(\\d+)\\.xml")) {
                    parts.add(sheetText(zip.getInputStream(sheet), shared));
                }
            }
            // Slides or sheets are separated by a blank line.
            return String.join("\n\n", parts);
        }
    }

    // the zip's entries whose names match the pattern, ordered by the number in it
    private static List<ZipEntry> numbered(ZipFile zip, String pattern) {
        // A TreeMap keyed by the parsed integer orders the names numerically (1, 2, 10) instead of
        // as text (1, 10, 2). Two names that parse to the same number, such as slide01 and slide1,
        // keep only the later entry.
        TreeMap<Integer, ZipEntry> entries = new TreeMap<>();
        Pattern compiled = Pattern.compile(pattern);
        for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
            Matcher matcher = compiled.matcher(entry.getName());
            // matches() must cover the whole entry name, so an entry like "slide1.xml.rels" is
            // skipped.
            if (matcher.matches()) entries.put(Integer.parseInt(matcher.group(1)), entry);
        }
        return new ArrayList<>(entries.values());
    }

    private static String localName(String tag) {
        // "w:t" becomes "t". A tag with no colon gives an indexOf of -1, so substring(0) returns
        // it whole.
        return tag.substring(tag.indexOf(':') + 1);
    }

    // the text inside each blockTag element, gathered from its textTag elements
    private static List<String> blocks(InputStream in, String textTag, String blockTag) throws IOException, XmlPullParserException {
        // Text is gathered only between a textTag start and its end, so whitespace between other
        // elements is dropped. A block is emitted at each blockTag end even when it is empty, so
        // an empty paragraph becomes an empty line.
        List<String> result = new ArrayList<>();
        StringBuilder block = new StringBuilder();
        boolean inText = false;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && localName(parser.getName()).equals(textTag)) {
                inText = true;
            } else if (event == XmlPullParser.TEXT && inText) {
                // Runs inside one block are joined with nothing between them: "Hello" and " world"
                // give "Hello world".
                block.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                String tag = localName(parser.getName());
                if (tag.equals(textTag)) inText = false;
                if (tag.equals(blockTag)) {
                    result.add(block.toString());
                    block.setLength(0);
                }
            }
        }
        in.close();
        return result;
    }

    // a sheet's cells: shared strings ("s" cells) looked up, a tab between cells, a line per row
    private static String sheetText(InputStream in, List<String> shared) throws IOException, XmlPullParserException {
        // The separator is reset at each row start and becomes a tab after the first value, so a
        // row reads "a\tb\tc" with no leading tab.
        StringBuilder out = new StringBuilder();
        String separator = "";
        boolean sharedCell = false;
        boolean inValue = false;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String tag = event == XmlPullParser.START_TAG || event == XmlPullParser.END_TAG ? localName(parser.getName()) : "";
            if (event == XmlPullParser.START_TAG) {
                if (tag.equals("row")) separator = "";
                // The cell type is set at each "c" start. Only t="s" cells are looked up, while
                // numbers and inline strings (t="inlineStr", which have a "t" element) are copied
                // as written.
                if (tag.equals("c")) sharedCell = "s".equals(parser.getAttributeValue(null, "t"));
                if (tag.equals("v") || tag.equals("t")) inValue = true;
            } else if (event == XmlPullParser.TEXT && inValue) {
                String text = parser.getText();
                // A shared index outside the list throws IndexOutOfBoundsException, and a
                // non-numeric index throws NumberFormatException; both reach onCreate's
                // RuntimeException catch.
                out.append(separator).append(sharedCell ? shared.get(Integer.parseInt(text.trim())) : text);
                separator = "\t";
            } else if (event == XmlPullParser.END_TAG) {
                if (tag.equals("v") || tag.equals("t")) inValue = false;
                if (tag.equals("row")) out.append('\n');
            }
        }
        in.close();
        // trim drops the newline after the last row, and an empty sheet gives "".
        return out.toString().trim();
    }
}
