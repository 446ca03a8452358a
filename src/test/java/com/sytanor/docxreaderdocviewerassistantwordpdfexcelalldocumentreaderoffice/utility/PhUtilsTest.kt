/*
 * Robolectric tests for this package's top-level helper functions, run against stub helper classes
 * that record each ad in AdManager.shown as "kind:ActivityName" and keep the rate answer in the
 * "premium_helper" preferences. Every test reads the helper singleton through a getter, so a
 * rebuild made by rateMode is seen at once. Tests act on an OnBoarding activity, then idle the
 * main looper or start another activity so that posted, delayed or next-activity work runs before
 * the asserts.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.utility

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.activity.OnBoarding
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.docxreader.ChatbotActivity
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.docxreader.StoragePermActivity
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhUtilsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val helper get() = d_2.a_2.a()
    private val activity: AppCompatActivity = Robolectric.buildActivity(OnBoarding::class.java).setup().get()

    /** The app, with the given string resources blank. */
    class BlankApp(base: Context, private vararg val blank: Int) : Application() {
        init {
            // Attaching the real app as base makes every Context call except the blanked strings
            // behave as before.
            attachBaseContext(base)
        }

        override fun getResources(): Resources {
            val resources = super.getResources()
            // Only getString(Int) differs: BlankApp(app, R.string.BANNER) gives "" for the banner
            // id and the real text for all other ids.
            return object : Resources(resources.assets, resources.displayMetrics, resources.configuration) {
                override fun getString(id: Int): String = if (id in blank) "" else super.getString(id)
            }
        }
    }

    private fun rateDialog(target: AppCompatActivity = activity): DialogFragment? {
        // DialogFragment.show commits asynchronously, so a dialog that was just shown is not found
        // until the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // h_2.f shows every rate dialog under this tag; null means none is showing.
        return target.supportFragmentManager.findFragmentByTag("rate_dialog") as DialogFragment?
    }

    private fun rateMode(mode: String) {
        val c = helper.configuration
        // Copies all fifteen fields and replaces only the rate_mode param. The new helper's
        // preferences read the same "premium_helper" file, so a stored rate answer survives.
        d_2.h(app, PremiumHelperConfiguration(c.a, c.b, c.c, c.d, c.e, c.f, c.g, c.h, c.i, c.j, c.k, c.l, c.m, c.n, c.o + (D6.b_2.w.a to mode)))
    }

    @Test
    fun initializeValidatesAndHandsOverTheConfiguration() {
        assertEquals(ChatbotActivity::class.java, helper.configuration.a)
        assertEquals(OnBoarding::class.java, helper.configuration.b)
        assertEquals(R.layout.activity_start_like_pro, helper.configuration.e[0])
        // Params are read back by key: o is interstitial_ad and q0 is support_vip_email.
        assertEquals(app.getString(R.string.INTER), helper.i.i(D6.b_2.o))
        assertEquals("STARS", helper.i.i(D6.b_2.o0))
        assertEquals(app.getString(R.string.support_email), helper.i.i(D6.b_2.q0))

        // Each entry blanks the listed strings and expects that exact message.
        val missing = mapOf(
            intArrayOf(R.string.terms_and_conditions_url) to "PremiumHelper: You must configure Terms and Conditions url",
            intArrayOf(R.string.privacy_policy_url) to "PremiumHelper: You must configure Privacy url",
            intArrayOf(R.string.sku_premium_forever) to "PremiumHelper: Please configure default name for main offer SKU.",
            intArrayOf(R.string.BANNER, R.string.INTER) to "Please provide ads configuration.",
            intArrayOf(R.string.support_email) to "Support emails are mandatory when rate type is : STARS"
        )
        for ((blank, message) in missing) {
            val error = assertThrows(RuntimeException::class.java) { initialize(BlankApp(app, *blank)) }
            assertEquals(message, error.message)
        }
        // Blanking only BANNER must not throw, unlike blanking BANNER and INTER together.
        initialize(BlankApp(app, R.string.BANNER))
    }

    @Test
    fun adsReachOnlyUnpaidUsers() {
        // The rewarded stub reports loaded and then the reward, so one ad counts twice.
        var rewarded = 0
        assertFalse(hasActivePurchase())
        showInterstitialAd(activity)
        showRewardedAd(activity, { rewarded++ }, { rewarded++ })
        // Nothing is recorded until the next activity starts.
        showInterstitialAdOnNextActivity(activity)
        assertEquals(listOf("interstitial:OnBoarding", "rewarded:OnBoarding"), helper.z.shown)
        assertEquals(2, rewarded)
        Robolectric.buildActivity(StoragePermActivity::class.java).setup()
        assertEquals("interstitial:StoragePermActivity", helper.z.shown.last())

        // Sets the stub purchase flag that hasActivePurchase follows.
        helper.h.paid = true
        helper.z.shown.clear()
        assertTrue(hasActivePurchase())
        showInterstitialAd(activity)
        showRewardedAd(activity, { rewarded++ }, { rewarded++ })
        showInterstitialAdOnNextActivity(activity)
        Robolectric.buildActivity(StoragePermActivity::class.java).setup()
        assertEquals(listOf<String>(), helper.z.shown)
        assertEquals(2, rewarded)
    }

    @Test
    fun backPressFollowsTheRateMode() {
        // VALIDATE_INTENT, as initialize() sets it: no dialog until the user said they like the app
        assertTrue(onMainActivityBackPressed(activity))
        assertEquals("exit:OnBoarding", helper.z.shown.last())
        assertNull(rateDialog())

        showRateDialog(activity.supportFragmentManager)
        val dialog = rateDialog()!!.dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertNull(rateDialog())
        // With a positive answer stored, the press shows the rate dialog and returns false;
        // dismissing that dialog finishes the activity.
        assertFalse(onMainActivityBackPressed(activity))
        assertNotNull(rateDialog())
        rateDialog()!!.dismiss()
        assertTrue(activity.isFinishing)

        rateMode("NONE")
        assertTrue(onMainActivityBackPressed(activity))
        // Clears the stored answer, so the ALL check shows the dialog with no answer stored.
        app.getSharedPreferences("premium_helper", Context.MODE_PRIVATE).edit().clear().commit()
        rateMode("ALL")
        assertFalse(onMainActivityBackPressed(activity))
    }

    @Test
    fun happyMomentsShowTheRateDialogLater() {
        onHappyMoment(activity, 500)
        assertTrue(helper.n.h)
        assertNull(rateDialog())
        // Advancing the paused main looper by the delay runs the delayed work that shows the
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNotNull(rateDialog())

        showHappyMomentOnNextActivity(activity, 0)
        assertTrue(helper.n.g)
        val next = Robolectric.buildActivity(StoragePermActivity::class.java).setup().get()
        // The dialog lands in the next activity's fragment manager.
        assertNotNull(rateDialog(next))
    }

    @Test
    fun linksSettingsOfferAndAppStart() {
        showTermsAndConditions(activity)
        // nextStartedActivity removes the intent it returns, so each call reads the next intent.
        assertEquals(app.getString(R.string.terms_and_conditions_url), shadowOf(activity).nextStartedActivity.dataString)
        showPrivacyPolicy(activity)
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(app.getString(R.string.privacy_policy_url), privacy.dataString)

        openPhSettings(activity)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(PHSettingsActivity::class.java.name, settings.component!!.className)
        // The plain address comes from R.string.email and the VIP one from R.string.support_email.
        assertEquals(app.getString(R.string.email), settings.getStringExtra("support_email"))
        assertEquals(app.getString(R.string.support_email), getPhSettingsFragment(activity).requireArguments().getString("support_vip_email"))

        showPremiumOffering(activity, "menu")
        assertEquals(Q6.c_2::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        assertFalse(helper.ignoreNextAppStart)
        ignoreNextAppStart()
        assertTrue(helper.ignoreNextAppStart)
    }
}
