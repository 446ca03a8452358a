/*
 * Stand-in for the helper library's utilities (see com.zipoapps.premiumhelper.d_2): links and
 * e-mail open ordinary Android intents; "on next activity" runs a callback when the next activity
 * starts.
 */
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle

object z_2 {
    fun n(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

object i_2 {
    /** Writes to the VIP address for paying users, to the other one otherwise. */
    fun e(activity: Activity, email: String, vipEmail: String) {
        val address = if (com.zipoapps.premiumhelper.d_2.a_2.a().h.j()) vipEmail else email
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
    }
}

object c_2 {
    fun a(activity: Activity, callback: (Activity) -> Unit) {
        val application = activity.application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(next: Activity) {
                if (next !== activity) {
                    application.unregisterActivityLifecycleCallbacks(this)
                    callback(next)
                }
            }

            override fun onActivityCreated(next: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(next: Activity) {}
            override fun onActivityPaused(next: Activity) {}
            override fun onActivityStopped(next: Activity) {}
            override fun onActivitySaveInstanceState(next: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(next: Activity) {}
        })
    }
}
