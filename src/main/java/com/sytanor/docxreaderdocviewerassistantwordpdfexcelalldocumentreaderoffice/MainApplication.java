/*
 * The app's Application: hands the helper library its configuration at start.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice;

import android.app.Application;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.utility.PhUtils;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PhUtils.initialize(this);
    }
}
