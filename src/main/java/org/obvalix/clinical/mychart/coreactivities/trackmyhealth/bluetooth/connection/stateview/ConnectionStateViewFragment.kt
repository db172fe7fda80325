/*
 * Shows one step of a Bluetooth device flow: pairing, pairing success, preparing for a reading,
 * taking a reading and reading success. The injected presenter reads the arguments that
 * getInstance stored and picks the step by calling one of the set…Screen methods through the View
 * contract. Each screen method fills the shared title, instruction and status views. A
 * DeviceInstruction's resource ids take precedence over the peripheral's own image URL and text.
 * The Next button is forwarded to a parent fragment that implements
 * ConnectionViewStateInteractionListener.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.squareup.picasso.Picasso
import com.belnovel.mobile.ble.BluetoothPeripheral

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import org.obvalix.clinical.mychart.R
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionViewState
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.DeviceInstruction

class ConnectionStateViewFragment : Fragment(), ConnectionViewStateContracts.View {

    /**
     * The presenter is injected in onViewCreated, not in onAttach, so it stays uninitialized until
     * the view exists; onDestroy checks for this.
     */
    @Inject
    lateinit var connectionViewStatePresenter: ConnectionViewStateContracts.Presenter

    /**
     * This is set only when the parent fragment implements the listener, and cleared on detach.
     * While it is null, Next clicks are dropped.
     */
    internal var connectionViewStateInteractionListener: ConnectionViewStateInteractionListener? = null

    /**
     * These lateinit views are assigned in initViews. Calling a screen method before onViewCreated
     * would throw UninitializedPropertyAccessException.
     */
    internal lateinit var titleText: TextView
    internal lateinit var instructionsText: TextView
    internal lateinit var nextButton: Button
    internal lateinit var statusText: TextView
    internal lateinit var statusImage: ImageView
    internal lateinit var titleImage: ImageView
    internal lateinit var viewStatus: View

    /**
     * This holds the running spinner so a later call or onDestroyView can cancel it.
     */
    private var loadingAnimator: ObjectAnimator? = null

    override fun getActivityContext(): Activity? {
        return activity
    }

    /**
     * The listener is taken from the parent fragment, not from the context or activity.
     */
    override fun onAttach(context: Context) {
        val parentFragment = parentFragment
        if (parentFragment is ConnectionViewStateInteractionListener) {
            connectionViewStateInteractionListener = parentFragment
        }
        super.onAttach(context)
    }

    override fun onDetach() {
        connectionViewStateInteractionListener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_belnovel_status_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: inject first, then bind views and click handlers, then hand control
        // to the presenter, whose screen calls need all of these in place.
        injectDependencies()
        initViews(view)
        setOnClickListeners()
        connectionViewStatePresenter.onViewCreated(this, arguments)
    }

    private fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    private fun initViews(view: View) {
        titleImage = view.findViewById(R.id.iv_title)
        titleText = view.findViewById(R.id.tv_title)
        instructionsText = view.findViewById(R.id.tv_instructions)
        statusImage = view.findViewById(R.id.iv_status)
        statusText = view.findViewById(R.id.tv_status)
        nextButton = view.findViewById(R.id.btn_next)
        viewStatus = view.findViewById(R.id.ll_status)
    }

    private fun setOnClickListeners() {
        this.nextButton.setOnClickListener { onNextButtonClick() }
    }

    /**
     * The status row is left as it is, so it shows the Bluetooth icon and pairing text.
     */
    override fun setPairingScreen(peripheral: BluetoothPeripheral?, deviceInstruction: DeviceInstruction?) {
        nextButton.visibility = View.GONE
        titleText.text = getString(R.string.pairing_title)
        statusImage.setImageResource(R.drawable.ic_bluetooth)
        statusText.text = getString(R.string.belnovel_connection_pairing)
        // With an instruction, image and text come from resource ids; otherwise they come from the
        // peripheral.
        if (deviceInstruction != null) {
            Picasso.get().load(deviceInstruction.pairingImageId).transform(CircleTransformation()).into(titleImage)
            instructionsText.text = getStringFromHtmlResource(deviceInstruction.pairingInstructionId)
        } else {
            Picasso.get().load(peripheral?.getImageUrl()).transform(CircleTransformation()).into(titleImage)
            instructionsText.text = peripheral?.getPairingInstruction()
        }
    }

    /**
     * Without an instruction, only the button, title and status row change. The image and
     * instructions stay as the previous screen left them.
     */
    override fun setPairingSuccessScreen(peripheral: BluetoothPeripheral?, deviceInstruction: DeviceInstruction?) {
        nextButton.visibility = View.VISIBLE
        titleText.text = getString(R.string.pairing_success_title)
        viewStatus.visibility = View.GONE
        if (deviceInstruction != null) {
            Picasso.get().load(deviceInstruction.deviceImageId).transform(CircleTransformation()).into(titleImage)
            instructionsText.text = getStringFromHtmlResource(deviceInstruction.successInfoId)
        }
    }

    /**
     * Each prepare-instruction id becomes its own bulleted paragraph followed by a blank line. For
     * example, three ids give three bullets separated by "\n\n", with one trailing "\n\n".
     */
    override fun setPrepareReadingScreen(peripheral: BluetoothPeripheral?, deviceInstruction: DeviceInstruction?) {
        viewStatus.visibility = View.GONE
        val ssb = SpannableStringBuilder()
        // Both dimensions are in pixels; BulletSpan takes the gap first, then the colour, then the
        // bullet radius.
        val bulletSize = resources.getDimensionPixelSize(R.dimen.belnovel_prepare_for_reading_bullet_size)
        val gapWidth = resources.getDimensionPixelSize(R.dimen.belnovel_prepare_for_reading_bullet_gap)

        if (deviceInstruction != null) {
            for (prepareInstruction in deviceInstruction.prepareReadingInstructionIds) {
                val instruction = getString(prepareInstruction)
                val spannable = SpannableString(instruction).apply {
                    setSpan(BulletSpan(gapWidth, Color.BLACK, bulletSize), 0, instruction.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                ssb.append(spannable).append("\n\n")
            }

            instructionsText.gravity = Gravity.START
            // Left and right padding are set to the bullet gap, while top and bottom padding are
            // kept.
            instructionsText.setPadding(gapWidth, instructionsText.paddingTop, gapWidth, instructionsText.paddingBottom)
            instructionsText.text = ssb
        }

        // Picasso later replaces this drawable with its circular version.
        titleImage.setImageResource(R.drawable.prepare_for_reading)
        titleText.gravity = Gravity.START
        titleText.text = getString(R.string.prepare_reading_title)
        Picasso.get().load(R.drawable.prepare_for_reading).transform(CircleTransformation()).into(titleImage)
        nextButton.visibility = View.VISIBLE
    }

    /**
     * The rotating loader icon shows that a reading is in progress; the Next button is hidden
     * until a later screen shows it.
     */
    override fun setTakeReadingScreen(peripheral: BluetoothPeripheral?, deviceInstruction: DeviceInstruction?) {
        nextButton.visibility = View.GONE
        titleText.text = getString(R.string.reading_title)
        statusImage.setImageResource(R.drawable.ic_loader)
        startLoadingAnimation()
        statusText.text = getString(R.string.belnovel_connection_reading)
        if (deviceInstruction != null) {
            Picasso.get().load(deviceInstruction.readingImageId).transform(CircleTransformation()).into(titleImage)
            instructionsText.text = getStringFromHtmlResource(deviceInstruction.readingInstructionId)
        } else {
            Picasso.get().load(peripheral?.getImageUrl()).transform(CircleTransformation()).into(titleImage)
            instructionsText.text = peripheral?.getReadingInstruction()
        }
    }

    /**
     * Spins the status icon one full turn every 1000 ms until the view is destroyed. Each call
     * cancels the animator of the call before.
     */
    internal fun startLoadingAnimation() {
        loadingAnimator?.cancel()
        loadingAnimator = ObjectAnimator.ofFloat(statusImage, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    /**
     * This screen uses the same reading image and instruction as the reading screen; only the
     * status icon and text change.
     */
    override fun setTakeReadingSuccessScreen(peripheral: BluetoothPeripheral?, deviceInstruction: DeviceInstruction?) {
        nextButton.visibility = View.GONE
        titleText.text = getString(R.string.reading_title)
        statusImage.setImageResource(R.drawable.ic_success)
        statusText.text = getString(R.string.belnovel_connection_success)
        if (deviceInstruction != null) {
            Picasso.get().load(deviceInstruction.readingImageId).transform(CircleTransformation()).into(titleImage)
            instructionsText.text = getStringFromHtmlResource(deviceInstruction.readingInstructionId)
        } else {
            Picasso.get().load(peripheral?.getImageUrl()).transform(CircleTransformation()).into(titleImage)
            instructionsText.text = peripheral?.getReadingInstruction()
        }
    }

    private fun getStringFromHtmlResource(resourceId: Int): Spanned {
        // The string resource is parsed as HTML in legacy mode, so tags in the text become styled
        // spans.
        return Html.fromHtml(getString(resourceId), Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * This only forwards the click; the presenter is not involved.
     */
    override fun onNextButtonClick() {
        connectionViewStateInteractionListener?.onNextButtonClick()
    }

    override fun onDestroyView() {
        // The animator targets statusImage of this view, so it is stopped when the view is torn
        // down.
        loadingAnimator?.cancel()
        loadingAnimator = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // If the fragment is destroyed before onViewCreated ran, injection never happened, and the
        // presenter is skipped.
        if (::connectionViewStatePresenter.isInitialized) connectionViewStatePresenter.onViewDestroy()
        super.onDestroy()
    }

    companion object {

        const val EXTRA_VIEW_STATE = "extra_view_state"
        const val EXTRA_PERIPHERAL = "extra_peripheral"
        const val EXTRA_DEVICE_INSTRUCTION = "extra_device_instruction"

        /**
         * The view state, peripheral and instruction are stored as Serializable arguments, and
         * null is allowed for the last two. The presenter receives this bundle in onViewCreated.
         */
        fun getInstance(viewState: ConnectionViewState, peripheral: BluetoothPeripheral?, deviceInstruction: DeviceInstruction?): ConnectionStateViewFragment {
            val connectionStateViewFragment = ConnectionStateViewFragment()
            val args = Bundle().apply {
                putSerializable(EXTRA_VIEW_STATE, viewState)
                putSerializable(EXTRA_PERIPHERAL, peripheral)
                putSerializable(EXTRA_DEVICE_INSTRUCTION, deviceInstruction)
            }
            connectionStateViewFragment.arguments = args
            return connectionStateViewFragment
        }
    }
}
