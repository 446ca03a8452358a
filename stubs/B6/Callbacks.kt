/*
 * Stand-in for the helper library's callbacks (see com.zipoapps.premiumhelper.d_2) that PhUtils
 * hands to it.
 */
package B6

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zipoapps.premiumhelper.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import m6.C_2
import m6.E_2

/** The happy moment: after the delay, the rate dialog. */
class p_2(
    private val reportDelayMillis: Int,
    private val premiumHelper: d_2,
    private val activity: AppCompatActivity,
    private val theme: Int,
    private val source: String?,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(reportDelayMillis.toLong())
        premiumHelper.n.h = false
        premiumHelper.n.g = false
        premiumHelper.o.f(activity.supportFragmentManager, theme, "happy_moment", null)
    }
}

/** After the rate dialog shown on leaving the main activity: the activity closes. */
class q_2(private val activity: Activity, private val premiumHelper: d_2) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

/** The happy moment deferred to the next activity. */
class s_2(private val premiumHelper: d_2, private val reportDelayMillis: Int) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (activity is AppCompatActivity) {
            activity.lifecycleScope.launch(block = p_2(reportDelayMillis, premiumHelper, activity, -1, null, null))
        }
    }
}

/** The interstitial deferred to the next activity. */
class u_2(private val premiumHelper: d_2, private val mode: Int) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        d_2.m(premiumHelper, activity, null, false, 16)
    }
}

/** Reports the rewarded ad's reward. */
class v_2(private val premiumHelper: d_2, private val callback: E_2) {
    fun a() = callback.a()
}

/** Reports the rewarded ad loaded. */
class w_2(private val premiumHelper: d_2, private val callback: C_2) {
    fun a() = callback.a()
}
