/*
 * Stand-in for the helper library's configuration (see com.zipoapps.premiumhelper.d_2): the
 * values PhUtils.initialize() sets, kept as given.
 */
package com.zipoapps.premiumhelper.configuration.appconfig

import android.app.Activity
import android.os.Bundle
import com.zipoapps.premiumhelper.ui.rate.g_2

class PremiumHelperConfiguration(
    val a: Class<out Activity>,
    val b: Class<out Activity>?,
    val c: Any?,
    val d: Int,
    val e: IntArray,
    val f: IntArray?,
    val g: IntArray?,
    val h: IntArray,
    val i: IntArray,
    val j: Boolean,
    val k: Boolean,
    val l: Boolean,
    val m: g_2.b_2?,
    val n: Bundle,
    val o: Map<String, String>
) {
    /** The builder: [b] holds the params by key. */
    class a_2(val mode: Int) {
        val b = HashMap<String, String>()
        var c = 0
        var d = IntArray(0)
        var g = IntArray(0)
        var h = IntArray(0)
        var i: Class<out Activity>? = null
        var j: Class<out Activity>? = null
        var k = true
        var l = false
        var m: g_2.b_2? = null
        val n = Bundle()

        fun <T> a(param: D6.b_2.Param<T>, value: T) {
            b[param.a] = if (value is Enum<*>) value.name else value.toString()
        }
    }
}
