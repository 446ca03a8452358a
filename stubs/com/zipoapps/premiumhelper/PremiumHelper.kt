/*
 * Stand-in for the premium/ads/billing helper library, not the library itself: it keeps the
 * configuration that PhUtils.initialize() hands over, answers "unpaid", records ads instead of
 * showing them and shows plain dialogs and screens. No ads, billing, network or store.
 */
package com.zipoapps.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log
import B6.v_2
import B6.w_2
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.ui.rate.h_2

/** The helper itself: one instance, made by initialize(). */
class d_2 private constructor(application: Application, val configuration: PremiumHelperConfiguration) {
    val h = D6.a_2(application)
    val i = D6.b_2(configuration.o)
    val o = h_2(i, h, configuration.m)
    val z = AdManager(application, configuration.o)
    val n = HappyMoment()
    @JvmField
    val j = Analytics()
    var ignoreNextAppStart = false

    fun g() {
        ignoreNextAppStart = true
    }

    companion object C {
        internal var instance: d_2? = null

        fun h(application: Application, configuration: PremiumHelperConfiguration) {
            instance = d_2(application, configuration)
        }

        /** Shows an interstitial: recorded here in place of an ad. */
        fun m(premiumHelper: d_2, activity: Activity, callback: Any?, delayed: Boolean, mask: Int) {
            premiumHelper.z.show("interstitial", activity)
        }
    }

    object a_2 {
        @JvmStatic
        fun a(): d_2 = instance ?: throw IllegalStateException("PremiumHelper is not initialized")
    }
}

/** Flags of the happy-moment flow. */
class HappyMoment {
    var g = false
    var h = false
}

/** Analytics events, kept in memory. */
class Analytics {
    val events = mutableListOf<String>()

    fun p(event: String) {
        events += event
    }
}

/** The ads: each ad that would be shown is recorded in [shown] as "kind:ActivityName". */
class AdManager(val b: Application, adUnitIds: Map<String, String>) {
    val i: Map<String, String>? = adUnitIds
    val j: RewardedAdManager? = RewardedAdManager(this)
    val shown = mutableListOf<String>()

    fun d() = Logger

    /** The exit ad on leaving the main activity; the activity may close. */
    fun i(activity: Activity): Boolean {
        show("exit", activity)
        return true
    }

    fun show(kind: String, activity: Activity) {
        shown += kind + ":" + activity.javaClass.simpleName
    }
}

object Logger {
    fun c(message: String) {
        Log.w("PremiumHelper", message)
    }
}

class RewardedAdManager(private val manager: AdManager) {
    /** Records the rewarded ad, then reports it loaded and the reward earned. */
    fun a(context: Application, adUnitIds: Map<String, String>, activity: Activity, showListener: v_2, loadListener: w_2) {
        manager.show("rewarded", activity)
        loadListener.a()
        showListener.a()
    }
}

/** Helpers called before the settings screen and to share the app. */
object c_2 {
    fun a() {
        d_2.a_2.a()
    }

    object a_2 {
        fun a(activity: Activity) {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.packageName)
            activity.startActivity(Intent.createChooser(send, null))
        }
    }
}
