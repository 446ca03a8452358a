/*
 * Static helpers that set up the Robolectric device for tests. storage registers an external
 * storage directory and sets the all-files-access app-op. waitUntil runs queued main-thread work
 * until background threads report back. write and zip create the test files the viewers open.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** What the device gives the app: storage, all-files access; and waiting for background work. */
public final class TestSupport {

    /** External storage, with all-files access as given. */
    public static File storage(boolean allFilesAccess) {
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        // The app-op is set for this app's own uid and package. MODE_IGNORED reads as denied, and
        // MODE_ALLOWED reads as granted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), allFilesAccess ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
        return Environment.getExternalStorageDirectory();
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    public static void waitUntil(BooleanSupplier condition) {
        // The loop gives up after 1000 passes with 10 ms sleeps, which is about ten seconds plus
        // the idle time.
        for (int i = 0; i < 1000; i++) {
            // Idling runs tasks posted with runOnUiThread, so a background thread's results reach
            // the views before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    public static File write(File file, String text) throws IOException {
        // Parent directories are created first, so a nested path can be written directly.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** A zip (an Office file) of entries given as name, content, name, content, ... */
    public static File zip(File file, String... entries) throws IOException {
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException
            // on the last name.
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }
}
