/*
 * Stand-in for the helper library's rate dialog (see com.zipoapps.premiumhelper.d_2): a plain
 * dialog that stores the user's answer as "rate_intent". No store is opened.
 */
package com.zipoapps.premiumhelper.ui.rate

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** The rate dialog's configuration. */
class g_2(val a: D6.b_2.e_2, val b: h_2.b_2?, val c: b_2, val d: c_2?, val e: Int?, val f: Int?) {
    class a_2 {
        var a: D6.b_2.e_2? = null
        var b: h_2.b_2? = null
        var c: b_2? = null
        var d: String? = null
        var e: String? = null
        var f: Int? = null
        var g: Int? = null
    }

    /** The style: [a] is the colour resource of the dialog's buttons. */
    class b_2(val a: Int?, val b: Int?, val c: Int?, val d: Int?, val e: Int?, val f: Int?) {
        class a_2 {
            var a: Int? = null
            var b: Int? = null
            var c: Int? = null
            var d: Int? = null
            var e: Int? = null
            var f: Int? = null
        }
    }

    class c_2(val a: String, val b: String)
}

/** The rate helper: [a] the configuration, [b] the preferences where the answer is kept. */
class h_2(val a: D6.b_2, val b: D6.a_2, private val style: g_2.b_2?) {
    enum class b_2 { NONE, ALL, VALIDATE_INTENT }

    fun f(fm: FragmentManager, theme: Int, source: String?, onDismiss: (() -> Unit)?) {
        val dialog = RateDialog()
        dialog.preferences = b
        dialog.buttonColor = style?.a
        dialog.onDismiss = onDismiss
        dialog.show(fm, "rate_dialog")
    }

    companion object {
        fun d(activity: Activity, onDismiss: () -> Unit) {
            val fm = (activity as FragmentActivity).supportFragmentManager
            com.zipoapps.premiumhelper.d_2.a_2.a().o.f(fm, -1, "exit", onDismiss)
        }
    }
}

class RateDialog : DialogFragment() {
    var preferences: D6.a_2? = null
    var buttonColor: Int? = null
    var onDismiss: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val answer = DialogInterface.OnClickListener { _, which ->
            val intent = if (which == DialogInterface.BUTTON_POSITIVE) "positive" else "negative"
            // This stub only stores the answer, whereas the helper library's rate flow goes on to
            // lead a positive rater to rating the app in the store.
            preferences?.prefs?.edit()?.putString("rate_intent", intent)?.apply()
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Rate this app")
            .setMessage("Do you like this app?")
            .setPositiveButton("Yes", answer)
            .setNegativeButton("Not really", answer)
            .create()
        buttonColor?.let { color ->
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), color))
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }
}
