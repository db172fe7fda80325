// Stands in for the portal SDK's fragment host (epic.mychart.android.library.components.ComponentActivity).
package epic.mychart.android.library.components

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.UUID

/** Shows the one fragment its intent was made for. */
class ComponentActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val fragment = intent.getStringExtra(EXTRA_FRAGMENT)?.let { pending.remove(it) }
        if (fragment == null) {
            finish()
            return
        }
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    companion object {
        private const val EXTRA_FRAGMENT = "epic.mychart.android.library.components.ComponentActivity#fragment"
        private val pending = HashMap<String, Fragment>()

        @JvmStatic
        fun makeIntent(context: Context, fragment: Fragment): Intent? {
            val key = UUID.randomUUID().toString()
            pending[key] = fragment
            return Intent(context, ComponentActivity::class.java).putExtra(EXTRA_FRAGMENT, key)
        }
    }
}
