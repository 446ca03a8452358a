/*
 * Drives ChatbotActivity under Robolectric against a local CompletionServer and checks four
 * behaviours: its document-type rows, prompt replies, image replies and error handling, and back
 * navigation. Before each activity is built, the "base_url" preference is pointed at a fresh
 * server, and the server is stopped after every test. Replies arrive asynchronously, so tests poll
 * with waitUntil instead of asserting right after a click.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.docxreader;

import static com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;
import com.zipoapps.premiumhelper.d_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import completions.CompletionServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatbotActivityTest {
    /**
     * Recreated for each test; its static reply and color functions give the output expected for a
     * given prompt.
     */
    CompletionServer server;
    ChatbotActivity activity;
    EditText prompt;
    TextView reply;

    @Before
    public void start() throws Exception {
        server = new CompletionServer();
        // commit writes the value synchronously, so it is stored before setup() creates the
        // activity below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("base_url", server.baseUrl()).commit();
        // setup() takes the activity through create, start and resume, so its views exist for the
        // lookups that follow.
        activity = Robolectric.buildActivity(ChatbotActivity.class).setup().get();
        prompt = activity.findViewById(R.id.etPrompt);
        reply = activity.findViewById(R.id.tvReply);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void eachTypeRowOpensListFilesWithItsParam() {
        // Must line up index by index with the rows in docTypes and with ChatbotActivity.TITLES;
        // the child-count check catches an extra or missing row.
        String[] params = {"Docx", "PDF", "PPT", "Excel", "Text", "searchall", "favorites", "recent"};
        LinearLayout rows = activity.findViewById(R.id.docTypes);
        assertEquals(params.length, rows.getChildCount());
        for (int i = 0; i < params.length; i++) {
            assertEquals(activity.getString(ChatbotActivity.TITLES[i]), ((TextView) rows.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
            rows.getChildAt(i).performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the one started
            // by its own click.
            Intent list = shadowOf(activity).getNextStartedActivity();
            assertEquals(ListFiles.class.getName(), list.getComponent().getClassName());
            assertEquals(params[i], list.getStringExtra("param"));
        }
    }

    @Test
    public void promptShowsTheCompletion() {
        prompt.setText("list my recent files");
        activity.findViewById(R.id.btnSend).performClick();
        String expected = CompletionServer.reply("list my recent files");
        // The reply view is filled in later, so this polls until it equals the server's canned
        // reply for the same text.
        waitUntil(() -> expected.equals(reply.getText().toString()));
    }

    @Test
    public void imageActionShowsTheGeneratedImage() {
        prompt.setText("a blue page");
        activity.findViewById(R.id.btnImage).performClick();
        ImageView image = activity.findViewById(R.id.ivResult);
        waitUntil(() -> image.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Setting the top byte forces full alpha, because getPixel returns an opaque ARGB value; a
        // color of 0x0000ff, for example, is expected as 0xff0000ff.
        assertEquals(0xff000000 | CompletionServer.color("a blue page"), bitmap.getPixel(10, 10));
    }

    @Test
    public void emptyPromptIsRefusedAndAFailedCallShowsAnError() {
        // A blank prompt is refused with the empty_prompt toast, and the image view stays empty.
        prompt.setText("   ");
        activity.findViewById(R.id.btnSend).performClick();
        assertEquals(activity.getString(R.string.empty_prompt), ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) activity.findViewById(R.id.ivResult)).getDrawable());

        // Once the server is stopped the next request fails; formatting assistant_error with an
        // empty argument gives the fixed prefix, so the check holds whatever failure detail
        // follows it.
        server.stop();
        prompt.setText("anyone there");
        activity.findViewById(R.id.btnSend).performClick();
        String error = activity.getString(R.string.assistant_error, "");
        waitUntil(() -> reply.getText().toString().startsWith(error));
    }

    @Test
    public void backClosesAfterTheExitAdUnlessTheRateDialogShows() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Only the most recent entry of the shown list is checked.
        List<String> ads = d_2.a_2.a().getZ().getShown();
        assertEquals("exit:ChatbotActivity", ads.get(ads.size() - 1));

        // A "positive" rate_intent in the premium_helper preferences makes the next activity show
        // the rate dialog on back instead of finishing.
        RuntimeEnvironment.getApplication().getSharedPreferences("premium_helper", Context.MODE_PRIVATE).edit().putString("rate_intent", "positive").commit();
        ChatbotActivity liked = Robolectric.buildActivity(ChatbotActivity.class).setup().get();
        liked.onBackPressed();
        // Idling the main looper lets the pending fragment transaction commit before the tag
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(liked.getSupportFragmentManager().findFragmentByTag("rate_dialog"));
        assertFalse(liked.isFinishing());
    }
}
