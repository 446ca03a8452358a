/*
 * Stand-in for the helper library's settings screen (see com.zipoapps.premiumhelper.d_2): a plain
 * activity and fragment that show the support addresses they were given.
 */
package com.zipoapps.premiumhelper.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** The settings' configuration: the support e-mail addresses and further options by position. */
class a_2(private val email: String?, private val vipEmail: String?, private vararg val options: Any?) {
    fun a(): Bundle {
        val bundle = Bundle()
        bundle.putString("support_email", email)
        bundle.putString("support_vip_email", vipEmail)
        options.forEachIndexed { index, option -> if (option is Boolean) bundle.putBoolean("option_$index", option) }
        return bundle
    }
}

class b_2 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(requireContext())
        text.text = "Settings\nSupport: " + arguments?.getString("support_email")
        return text
    }
}

class PHSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = b_2()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }
}
