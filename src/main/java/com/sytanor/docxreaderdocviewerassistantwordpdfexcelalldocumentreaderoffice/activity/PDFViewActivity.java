/*
 * Shows every page of the PDF at the "path" extra, one image per page at the page's size,
 * rendered with pdfbox-android off the main thread. A file that opens is recorded in the recent list.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model.RecentDBHandler;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;

public class PDFViewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        String path = getIntent().getStringExtra("path");
        setTitle(new File(path).getName());
        LinearLayout pages = findViewById(R.id.pdfPages);
        PDFBoxResourceLoader.init(getApplicationContext());
        new Thread(() -> {
            try (PDDocument document = PDDocument.load(new File(path))) {
                // recorded only once the file has opened
                new RecentDBHandler(this).addNewAddress(path);
                PDFRenderer renderer = new PDFRenderer(document);
                for (int i = 0; i < document.getNumberOfPages(); i++) {
                    // scale 1: one pixel per PDF point
                    Bitmap page = renderer.renderImage(i);
                    runOnUiThread(() -> {
                        ImageView view = new ImageView(this);
                        view.setAdjustViewBounds(true);
                        view.setImageBitmap(page);
                        pages.addView(view);
                    });
                }
            } catch (Exception e) {
                runOnUiThread(() -> {
                    Toast.makeText(getApplicationContext(), getString(R.string.filecorruptedorencrypted), Toast.LENGTH_LONG).show();
                    finish();
                });
            }
        }).start();
    }
}
