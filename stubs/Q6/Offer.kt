/*
 * Stand-in for the helper library's premium offer screen (see com.zipoapps.premiumhelper.d_2): a
 * plain activity showing the layout that initialize() configured. No billing.
 */
package Q6

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.d_2

class c_2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(d_2.a_2.a().configuration.e[0])
    }

    companion object a_2 {
        fun a(activity: Activity, source: String, theme: Int) {
            activity.startActivity(Intent(activity, c_2::class.java).putExtra("source", source))
        }
    }
}
