/*
 * Base activity implementing BaseView: it adds or replaces fragments in a given container, shows
 * alert dialogs with tappable phone numbers, and routes back presses through OnBackPressedCallback
 * to handleOnBackPressedCallback. That method finishes the activity unless a subclass overrides
 * it, and the routing is active only after registerOnBackPressedCallback is called.
 */
package org.obvalix.clinical.mychart.coreactivities.appcore

import android.app.AlertDialog
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Patterns
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import epic.mychart.android.library.api.classes.WPAPIApplication
import epic.mychart.android.library.api.classes.WPAPIIdleTimer
import org.obvalix.clinical.mychart.R

/**
 * Base activity that applies the screenshot setting for secure activities and
 * resets the MyChart idle timer on user interaction.
 */
open class BaseActivity: AppCompatActivity(), AppContracts.BaseView {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screenshot setting is applied only once the MyChart library has an application
        // instance, and it runs before super.onCreate so it is in place before the base class sets
        // up the activity.
        if (WPAPIApplication.getApplication() != null) {
            WPAPIApplication.setScreenshotEnabled(this, resources.getBoolean(R.bool.screenshots_enabled))
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Helper function to allow activities to be launched in a back stack so
     * that when the parent activity is navigated to and then back to the activity,
     * it appears as though it is navigating back within the parent activity.
     */
    override fun startActivityWithParentIntent(activityIntent: Intent?, parentIntent: Intent?) {
        val resultPendingIntent =
            TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(parentIntent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        NotificationCompat.Builder(this, this.getString(R.string.notification_channel_id))
            .setContentIntent(resultPendingIntent)

        // Both intents start as one stack with the parent below, so pressing back from the
        // launched activity returns to the parent rather than to the caller.
        startActivities(arrayOf(parentIntent, activityIntent))
    }

    /**
     * Every time the user interacts with the UI, we restart the idle timeout for MyChart.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        WPAPIIdleTimer.resetTimer()
    }

    override fun addFragment(fragment: Fragment, layoutId: Int) {
        // The fragment is added with no animations and no back-stack entry; commit is
        // asynchronous, so the fragment is not yet attached when this returns.
        supportFragmentManager.beginTransaction().let {
            it.add(layoutId, fragment)
            it.commit()
        }
    }

    override fun replaceFragment(fragment: Fragment, layoutId: Int) {
        replaceFragment(fragment, layoutId, null)
    }

    override fun replaceFragment(fragment: Fragment, layoutId: Int, backStackTag: String?) {
        supportFragmentManager.beginTransaction().let {
            // The fade animations are set before replace so that they apply to that operation.
            it.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out
            )
            it.replace(layoutId, fragment).run {
                // With a null tag the replacement is not put on the back stack, so popping the
                // back stack cannot restore the previous fragment.
                if (backStackTag != null)
                    addToBackStack(backStackTag)
            }
            it.commit()
        }
    }

    override fun showDialog(title: String?, message: String): AlertDialog {
        val messageView = createClickableMessageView(message)
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(title)
            .setPositiveButton(android.R.string.ok, null)
            .setView(messageView)

        val dialog = dialogBuilder.create()

        // Showing a dialog on a finishing activity can fail because its window is going away. The
        // dialog is returned either way so the caller can keep or dismiss it.
        if (!isFinishing) {
            dialog.show()
        }
        return dialog

    }

    private fun createClickableMessageView(message: String): TextView {
        val view = TextView(this)
        val paddingStart = resources.getDimension(R.dimen.alert_message_left_padding).toInt()
        val paddingEnd = resources.getDimension(R.dimen.alert_message_right_padding).toInt()
        val paddingRight = resources.getDimension(R.dimen.alert_message_vertical_padding).toInt()

        view.setPadding(
                paddingStart,
                paddingRight,
                paddingEnd,
                0
        )
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        view.text = SpannableString(message)
        // Phone numbers become tel: links, and the movement method set next is what makes those
        // links respond to taps.
        Linkify.addLinks(view, Patterns.PHONE, "tel:", Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter)
        view.movementMethod = LinkMovementMethod.getInstance()
        return view
    }

    override fun registerOnBackPressedCallback() {
        // The callback is bound to this activity's lifecycle and starts enabled, so back presses
        // reach handleOnBackPressedCallback while the activity is started.
        onBackPressedDispatcher.addCallback(this, OnBackPressedCallback(this))
    }

    override fun handleOnBackPressedCallback() {
        finish()
    }
}
