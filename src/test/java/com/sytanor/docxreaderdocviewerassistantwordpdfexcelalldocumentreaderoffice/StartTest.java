/*
 * Walks the first-run path as a user would. The launcher opens OnBoarding, its button opens
 * StoragePermActivity, and that screen sends the user to the all-files-access settings. With
 * access denied the user gets a toast and stays; with access granted the app moves on to
 * ChatbotActivity and closes the permission screen.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.activity.OnBoarding;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.docxreader.ChatbotActivity;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.docxreader.StoragePermActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsThroughFileAccessToHome() {
        // Access starts denied, so the first result from settings must be refused.
        TestSupport.storage(false);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher activity must be OnBoarding, and the app must run the
        // MainApplication class.
        assertEquals(OnBoarding.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);

        Activity onBoarding = Robolectric.buildActivity(OnBoarding.class, launch).setup().get();
        onBoarding.findViewById(R.id.btn_get_started).performClick();
        // getNextStartedActivity removes the intent it returns, so each call checks only the
        // newest start.
        Intent next = shadowOf(onBoarding).getNextStartedActivity();
        assertEquals(StoragePermActivity.class.getName(), next.getComponent().getClassName());

        StoragePermActivity perm = Robolectric.buildActivity(StoragePermActivity.class, next).setup().get();
        perm.findViewById(R.id.btn_allow_permission).performClick();
        Intent settings = shadowOf(perm).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());

        // denied: the toast, and the user stays
        shadowOf(perm).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Whatever result code comes back, the screen checks the real access state and shows the
        // "thiss" toast when access is missing.
        assertEquals(perm.getString(R.string.thiss), ShadowToast.getTextOfLatestToast());
        // A null here shows the denied result started nothing else.
        assertNull(shadowOf(perm).getNextStartedActivity());

        // Access is granted before the second try, so the same button now leads on.
        TestSupport.storage(true);
        perm.findViewById(R.id.btn_allow_permission).performClick();
        // The settings intent is taken fresh from the queue because the earlier one was already
        // consumed.
        shadowOf(perm).receiveResult(shadowOf(perm).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(ChatbotActivity.class.getName(), shadowOf(perm).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows the permission screen closed itself after starting the home screen.
        assertTrue(perm.isFinishing());
    }
}
