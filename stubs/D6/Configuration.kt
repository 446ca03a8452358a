/*
 * Stand-in for the helper library's preferences and configuration (see
 * com.zipoapps.premiumhelper.d_2).
 */
package D6

import android.content.Context
import android.content.SharedPreferences
import com.zipoapps.premiumhelper.ui.rate.h_2

/** The helper's preferences, and the purchase state: unpaid. */
class a_2(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("premium_helper", Context.MODE_PRIVATE)
    /**
     * Purchase state here is a plain flag, false until a test sets it, whereas the helper library
     * takes it from the purchases its billing reports.
     */
    var paid = false

    fun j(): Boolean = paid

    object a_3 {
        fun a(preferences: a_2, key: String, default: String): String = preferences.prefs.getString(key, default) ?: default
    }
}

/** The configuration: answers the params that initialize() stored, or each param's default. */
class b_2(private val params: Map<String, String>) {
    class Param<T>(val a: String, val b: T)

    @Suppress("UNCHECKED_CAST")
    fun <T> i(param: Param<T>): T {
        val value = params[param.a] ?: return param.b
        return when (val default = param.b) {
            is Boolean -> value.toBoolean()
            is Long -> value.toLong()
            is Enum<*> -> default.javaClass.enumConstants.first { it.name == value }
            else -> value
        } as T
    }

    fun h(param: Param<String>): h_2.b_2 = h_2.b_2.valueOf(i(param))

    enum class e_2 { THUMBSUP, STARS }

    enum class b_3 { SESSION, GLOBAL }

    companion object {
        val k = Param("main_sku", "")
        val l = Param("onetime_sku", "")
        val m = Param("onetime_strikethrough_sku", "")
        val n = Param("banner_ad", "")
        val o = Param("interstitial_ad", "")
        val p = Param("native_ad", "")
        val q = Param("rewarded_ad", "")
        val r = Param("exit_banner_ad", "")
        val s = Param("exit_native_ad", "")
        val v = Param("rate_dialog_sessions", "")
        val w = Param("rate_mode", h_2.b_2.VALIDATE_INTENT.name)
        val y = Param("terms_url", "")
        val z = Param("privacy_url", "")
        val C = Param("rate_on_back", true)
        val D = Param("interstitial_capping_seconds", 0L)
        val E = Param("interstitial_capping_type", b_3.SESSION)
        val G = Param("happy_moment_capping_seconds", 0L)
        val J = Param("happy_moment_capping_type", b_3.SESSION)
        val X = Param("option_x", false)
        val b0 = Param("ads_provider", "")
        val d0 = Param("mrec_ad", "")
        val o0 = Param("rate_type", "")
        val p0 = Param("support_email", "")
        val q0 = Param("support_vip_email", "")
    }
}
