/*
 * Wraps premium, ads and rating library calls in plain top-level functions, which Java callers see
 * as PhUtils. initialize must run first: it builds a PremiumHelperConfiguration from string and
 * layout resources, the rate settings from getRateConfig and the ad unit IDs from getAdMobConfig,
 * checks it, then hands it to d_2.h. The other functions fetch the instance from d_2.a_2.a() and
 * read or change its state. The ad functions do nothing when hasActivePurchase is true, and the
 * terms and privacy openers read back the URLs stored during initialize.
 */
@file:JvmName("PhUtils")

package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.utility

import B6.p_2
import B6.q_2
import B6.s_2
import B6.u_2
import B6.v_2
import B6.w_2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.activity.OnBoarding
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.docxreader.ChatbotActivity
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.c_2
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.ui.rate.g_2
import com.zipoapps.premiumhelper.ui.rate.h_2
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity
import com.zipoapps.premiumhelper.ui.settings.a_2
import com.zipoapps.premiumhelper.ui.settings.b_2
import com.zipoapps.premiumhelper.util.z_2

import m6.C_2
import m6.E_2

import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Fills only the first two arguments, with the same email resources getRateConfig and sendEmail
 * use, plus the flag before the final argument; every other argument is null. Both settings entry
 * points fall back to this when the caller passes no config.
 */
fun buildDefaultSettingsConfig(context: Context): a_2 {
    return a_2(
        context.getString(R.string.email),
        context.getString(R.string.support_email),
        null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null,
        true,
        null
    )
}

/**
 * Reads six ad unit IDs from string resources; initialize copies them into the parameter map under
 * separate keys.
 */
private fun getAdMobConfig(context: Context): AdManagerConfiguration {
    return AdManagerConfiguration.Builder()
        .bannerAd(context.getString(R.string.BANNER))
        .interstitialAd(context.getString(R.string.INTER))
        .rewardedAd(context.getString(R.string.REWARDED))
        .nativeAd(context.getString(R.string.Native))
        .exitBannerAd(context.getString(R.string.Exit_Banner))
        .exitNativeAd(context.getString(R.string.Exit_Native))
        .build()
}

/**
 * Calls c_2.a() before creating the fragment, and openPhSettings does the same. The config's
 * bundle from a() becomes the fragment arguments, so the fragment and PHSettingsActivity receive
 * identical settings.
 */
fun getPhSettingsFragment(settingsConfig: a_2): b_2 {
    c_2.a()
    val fragment = b_2()
    fragment.arguments = settingsConfig.a()
    return fragment
}

fun getPhSettingsFragment(context: Context): b_2 {
    return getPhSettingsFragment(buildDefaultSettingsConfig(context))
}

/**
 * Gate for every ad function below: a true result means no ad is requested.
 */
fun hasActivePurchase(): Boolean {
    return d_2.a_2.a().h.j()
}

fun ignoreNextAppStart() {
    d_2.a_2.a().g()
}

/**
 * Fills a g_2.a_2 builder field by field, then checks it the way a build step would before calling
 * the g_2 constructor. The style keeps builder defaults except for the button colour.
 */
private fun getRateConfig(context: Context): g_2 {
    val builder = g_2.a_2()
    builder.a = D6.b_2.e_2.STARS
    builder.b = h_2.b_2.VALIDATE_INTENT

    val styleBuilder = g_2.b_2.a_2()
    styleBuilder.a = R.color.rate_button
    builder.c = g_2.b_2(
        styleBuilder.a,
        styleBuilder.b,
        styleBuilder.c,
        styleBuilder.d,
        styleBuilder.e,
        styleBuilder.f
    )
    builder.f = 1
    builder.d = context.getString(R.string.email)
    builder.e = context.getString(R.string.support_email)

    // Unset type or mode fall back to THUMBSUP and VALIDATE_INTENT. Here a is STARS, so the branch
    // below runs, and both email strings must be non-blank or the app throws during initialize.
    val dialogType = builder.a ?: D6.b_2.e_2.THUMBSUP
    val dialogMode = builder.b ?: h_2.b_2.VALIDATE_INTENT
    val dialogStyle = builder.c ?: throw IllegalStateException("Rate dialog style is mandatory")
    // Support emails are required for every dialog type except THUMBSUP
    val supportEmails = if (builder.a != D6.b_2.e_2.THUMBSUP) {
        val supportEmail = builder.d
        val supportEmailVip = builder.e
        if (supportEmail.isNullOrBlank() || supportEmailVip.isNullOrBlank()) {
            throw IllegalStateException("Support emails are mandatory when rate type is : " + dialogType.name)
        }
        g_2.c_2(supportEmail, supportEmailVip)
    } else {
        null
    }
    return g_2(dialogType, dialogMode, dialogStyle, supportEmails, builder.f, builder.g)
}

/**
 * The 16 and the null and false arguments pass straight to d_2.m.
 */
fun showInterstitialAd(activity: Activity) {
    Timber.d("InterstitialAd: showInterstitialAd(): Activity=%s", activity.javaClass.simpleName)
    if (!hasActivePurchase()) {
        d_2.m(d_2.a_2.a(), activity, null, false, 16)
    }
}

/**
 * The u_2 callback goes to util c_2.a with the activity instead of showing an ad here.
 */
fun showInterstitialAdOnNextActivity(activity: Activity) {
    Timber.d("InterstitialAd: showInterstitialAdOnNextActivity(): Activity=%s", activity.javaClass.simpleName)
    if (!hasActivePurchase()) {
        val premiumHelper = d_2.a_2.a()
        com.zipoapps.premiumhelper.util.c_2.a(activity, u_2(premiumHelper, 0))
    }
}


fun showPremiumOffering(activity: Activity, source: String) {
    d_2.a_2.a()
    Q6.c_2.a_2.a(activity, source, -1)
}

/**
 * Builds the configuration, checks it, and registers it; any missing value throws
 * IllegalArgumentException, so a bad resource stops startup.
 */
fun initialize(application: Application) {
    // Force light mode for the whole app
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    val builder = PremiumHelperConfiguration.a_2(0)
    builder.j = OnBoarding::class.java
    builder.i = ChatbotActivity::class.java
    builder.b[D6.b_2.k.a] = application.getString(R.string.sku_premium_forever)
    builder.d = intArrayOf(R.layout.activity_start_like_pro)
    builder.g = intArrayOf(R.layout.activity_relaunch_premium)
    builder.h = intArrayOf(R.layout.activity_relaunch_one_time)

    // Copies the rate settings into the same map the checks below read; o0 must end up non-empty,
    // and here it holds the dialog type name.
    val rateConfig = getRateConfig(application)
    builder.b[D6.b_2.o0.a] = rateConfig.a.name
    builder.m = rateConfig.c
    rateConfig.b?.let { builder.b[D6.b_2.w.a] = it.name }
    rateConfig.d?.let {
        builder.a(D6.b_2.p0, it.a)
        builder.a(D6.b_2.q0, it.b)
    }
    rateConfig.f?.let { builder.c = it.toInt() }
    rateConfig.e?.let { builder.b[D6.b_2.v.a] = it.toInt().toString() }

    val adMobConfig = getAdMobConfig(application)
    // A missing ID is stored as an empty string, which the isNullOrEmpty checks below treat as
    // unset; the interstitial ID is copied as is.
    builder.b[D6.b_2.n.a] = adMobConfig.banner ?: ""
    builder.b[D6.b_2.o.a] = adMobConfig.interstitial
    builder.b[D6.b_2.p.a] = adMobConfig.native ?: ""
    builder.b[D6.b_2.q.a] = adMobConfig.rewarded ?: ""
    builder.b[D6.b_2.r.a] = adMobConfig.exit_banner ?: ""
    builder.b[D6.b_2.s.a] = adMobConfig.exit_native ?: ""
    adMobConfig.testAdvertisingIds?.let {
        builder.n.putStringArray("test_advertising_ids", it.toTypedArray())
    }

    // Both capping entries share SESSION, paired with the values 60 and 120.
    builder.a(D6.b_2.X, true)
    val cappingType = D6.b_2.b_3.SESSION
    builder.a(D6.b_2.G, 60L)
    builder.a(D6.b_2.J, cappingType)
    builder.k = false
    builder.a(D6.b_2.D, 120L)
    builder.a(D6.b_2.E, cappingType)

    // Additional links
    builder.b[D6.b_2.y.a] = application.getString(R.string.terms_and_conditions_url)
    builder.b[D6.b_2.z.a] = application.getString(R.string.privacy_policy_url)

    // Validate the configuration before handing it to PremiumHelper
    if (builder.i == null) {
        throw IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.")
    }
    // When builder.l is true, all four layout checks are skipped.
    val skipLayoutChecks = builder.l
    if (!skipLayoutChecks && builder.d.isEmpty()) {
        throw IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.")
    }
    if (!skipLayoutChecks && builder.g.isEmpty()) {
        throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.")
    }
    if (!skipLayoutChecks && builder.h.isEmpty()) {
        throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.")
    }
    val params = builder.b
    if (params[D6.b_2.k.a].isNullOrEmpty()) {
        throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
    }
    val oneTimeSku = params[D6.b_2.l.a]
    val strikethroughSku = params[D6.b_2.m.a]
    // A null SKU passes this check, but a present empty one throws.
    if (oneTimeSku?.isEmpty() == true || strikethroughSku?.isEmpty() == true) {
        throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
    }
    // A one-time SKU needs a strikethrough SKU: with l set and m null or empty, this throws.
    if (!params[D6.b_2.l.a].isNullOrEmpty() && params[D6.b_2.m.a].isNullOrEmpty()) {
        throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
    }
    if (!skipLayoutChecks && params[D6.b_2.l.a] != null && builder.h.isEmpty()) {
        throw IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.")
    }
    // Only banner and interstitial count here; one non-empty ID of the two is enough.
    if (params[D6.b_2.n.a].isNullOrEmpty() && params[D6.b_2.o.a].isNullOrEmpty()) {
        throw IllegalArgumentException("Please provide ads configuration.")
    }
    if (params[D6.b_2.y.a].isNullOrEmpty()) {
        throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
    }
    if (params[D6.b_2.z.a].isNullOrEmpty()) {
        throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
    }
    if (params[D6.b_2.o0.a].isNullOrEmpty()) {
        throw IllegalArgumentException("PremiumHelper: RateDialog is not configured")
    }
    // Only the network value named in the string needs the d0 unit ID; any other b0 value skips
    // this check.
    if (params[D6.b_2.b0.a] == "APPLOVIN" && params[D6.b_2.d0.a].isNullOrEmpty()) {
        throw IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined")
    }

    // The check on builder.i above lets !! go through; the nulls and false fill constructor slots
    // this builder has no field for.
    d_2.h(
        application,
        PremiumHelperConfiguration(
            builder.i!!,
            builder.j,
            null,
            builder.c,
            builder.d,
            null,
            null,
            builder.g,
            builder.h,
            false,
            builder.k,
            builder.l,
            builder.m,
            builder.n,
            builder.b
        )
    )
}

fun showTermsAndConditions(activity: AppCompatActivity) {
    // with exposes the instance's i field, which returns the URL stored under y during initialize.
    with(d_2.a_2.a()) {
        z_2.n(
            activity, i.i(D6.b_2.y)
        )
    }
}

fun showPrivacyPolicy(activity: Activity) {
    with(d_2.a_2.a()) {
        z_2.n(
            activity, i.i(D6.b_2.z)
        )
    }
}

/**
 * Starts PHSettingsActivity with the config bundle as extras; c_2.a() runs before the Intent is
 * built, as in getPhSettingsFragment.
 */
fun openPhSettings(activity: Activity, settingsConfig: a_2) {
    c_2.a()
    val intent = Intent(activity, PHSettingsActivity::class.java)
    intent.putExtras(settingsConfig.a())
    activity.startActivity(intent)
}

fun openPhSettings(activity: Activity) {
    openPhSettings(activity, buildDefaultSettingsConfig(activity))
}

/**
 * Sets n.h before launching p_2. Because it runs in the activity's lifecycleScope, the coroutine
 * is cancelled when the activity is destroyed.
 */
fun onHappyMoment(activity: AppCompatActivity, reportDelayMillis: Int) {
    Timber.d("onHappyMoment: Activity=%s", activity.javaClass.simpleName)
    val premiumHelper = d_2.a_2.a()
    premiumHelper.n.h = true
    val lifecycleScope = activity.lifecycleScope

    lifecycleScope.launch(block = p_2(reportDelayMillis, premiumHelper, activity, -1, null, null))
}

/**
 * When either ad manager part is missing, the reason is logged through d() and neither callback is
 * wrapped or used.
 */
fun showRewardedAd(activity: Activity, rewardedAdCallback: E_2, callback: C_2) {
    Timber.d("InterstitialAd: showRewardedAd(): Activity=%s", activity.javaClass.simpleName)
    if (!hasActivePurchase()) {
        val premiumHelper = d_2.a_2.a()
        if (!premiumHelper.h.j()) {
            val showListener = v_2(premiumHelper, rewardedAdCallback)
            val loadListener = w_2(premiumHelper, callback)
            val adManager = premiumHelper.z
            val adUnitIdProvider = adManager.i
            val rewardedAdManager = adManager.j
            if (adUnitIdProvider == null) {
                adManager.d().c("showRewardedAd()-> AdUnitIdProvider is not initialized !")
            } else if (rewardedAdManager == null) {
                adManager.d().c("showRewardedAd()-> AdManager is not initialized !")
            } else {
                rewardedAdManager.a(
                    adManager.b,
                    adUnitIdProvider,
                    activity,
                    showListener,
                    loadListener
                )
            }
        }
    }
}

fun showRateDialog(fm: FragmentManager) {
    d_2.a_2.a().o.f(fm, -1, null, null)
}

fun shareMyApp(activity: Activity){
    c_2.a_2.a(activity)
}

/**
 * Passes both support emails, the same pair the settings and rate configs use.
 */
fun sendEmail(activity: Activity) {
    com.zipoapps.premiumhelper.util.i_2.e(
        activity,
        activity.getString(R.string.email),
        activity.getString(R.string.support_email)
    )
}

/**
 * Sets n.g, then hands an s_2 callback carrying the delay to util c_2.a; nothing is shown on the
 * current activity.
 */
fun showHappyMomentOnNextActivity(activity: AppCompatActivity, reportDelayMillis: Int) {
    val premiumHelper = d_2.a_2.a()
    premiumHelper.n.g = true
    com.zipoapps.premiumhelper.util.c_2.a(
        activity, s_2(
            premiumHelper,
            reportDelayMillis
        )
    )
}

/**
 * Reads the rate settings to decide whether to show the rating flow. If C is false the result is
 * false. If C is true, mode w decides: ALL gives true, NONE false, VALIDATE_INTENT true only when
 * the stored rate_intent equals "positive" (the default empty value gives false).
 */
fun onMainActivityBackPressed(activity: Activity): Boolean {
    return activity.let {
        val premiumHelper = d_2.a_2.a()
        val rateHelper = premiumHelper.o
        val configuration = rateHelper.a
        val shouldShowRate = configuration.i(D6.b_2.C)
        return@let if (shouldShowRate) {
            val mode: h_2.b_2 = configuration.h(D6.b_2.w)
            when (mode) {
                h_2.b_2.ALL -> true
                h_2.b_2.VALIDATE_INTENT -> {
                    val rateIntent = D6.a_2.a_3.a(
                        rateHelper.b,
                        "rate_intent",
                        ""
                    )
                    rateIntent == "positive"
                }
                h_2.b_2.NONE -> {
                    false
                }
            }
        } else false
    }.let {
        // On true, h_2.d gets the activity and a q_2 callback, and false is returned; otherwise
        // the result comes from z.i(activity).
        if (it) {
            h_2.d(
                activity, q_2(
                    activity,
                    d_2.a_2.a()
                )
            )
            false
        } else activity.let {
            d_2.a_2.a().z.i(
                activity
            )
        }
    }
}
