/*
 * The first screen: one button leads on to StoragePermActivity, which asks for file access.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.docxreader.StoragePermActivity;

public class OnBoarding extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // Each click starts a new StoragePermActivity. OnBoarding is not finished, so Back returns
        // to it.
        findViewById(R.id.btn_get_started).setOnClickListener(view -> startActivity(new Intent(this, StoragePermActivity.class)));
    }
}
