package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import java.io.Serializable

import org.obvalix.clinical.mychart.R

/**
 * Implements Serializable, so any field added later must be serializable too.
 */
data class DeviceInstruction(
        /**
     * Get the ID of this device
     */
    val deviceId: Int,
        /**
     * Get the string resource for pairing instruction text
     */
    @param:StringRes
    val pairingInstructionId: Int,
        /**
     * Get the drawable resource
     */
    @param:DrawableRes
    val pairingImageId: Int,
        /**
     * Get the string resource for pairing success info
     */
    @param:StringRes
    val successInfoId: Int,
        /**
     * Get the string resources for prepare reading instructions
     */
    val prepareReadingInstructionIds: List<Int>,
        /**
     * Get the string resource for reading instruction
     */
    @param:StringRes
    val readingInstructionId: Int,
        /**
     * Get the drawable resource ID for the device image
     */
    @param:DrawableRes
    val deviceImageId: Int,
        /**
     * Get the drawable resource ID for the reading image
     */
    @param:DrawableRes
    val readingImageId: Int
) : Serializable {

    companion object {

        /**
         * Peripheral IDs matched by getDeviceInstructions; each also becomes the deviceId of the
         * instruction it selects.
         */
        private const val BP7150_PERIPHERAL_ID = 54
        private const val BP9310T_PERIPHERAL_ID = 47

        /**
         * Get a [DeviceInstruction] based on the device's peripheral ID
         */
        fun getDeviceInstructions(peripheralId: Int?): DeviceInstruction? {
            // Only these two IDs give an instruction. A null or any other ID returns null, so
            // callers must handle an unsupported device.
            return when {
                peripheralId == null -> null
                peripheralId == BP9310T_PERIPHERAL_ID -> getDeviceBP9310TInstructions()
                peripheralId == BP7150_PERIPHERAL_ID -> getDeviceBP7150Instructions()
                else -> null
            }
        }

        /**
         * Get a [DeviceInstruction] for the BP9310T
         */
        private fun getDeviceBP9310TInstructions(): DeviceInstruction {
            // Arguments are positional in constructor order: pairing text, pairing image, success
            // text, prepare steps (shown in list order), reading text, device image, reading
            // image.
            return DeviceInstruction(
                    BP9310T_PERIPHERAL_ID,
                    R.string.pairing_instruction_bp9310t,
                    R.drawable.pairing_status_bp9310t,
                    R.string.pairing_success_info_bp9310t,
                    listOf(R.string.prepare_instruction_bp9310t_1,
                            R.string.prepare_instruction_bp9310t_2,
                            R.string.prepare_instruction_bp9310t_3,
                            R.string.prepare_instruction_bp9310t_4,
                            R.string.prepare_instruction_bp9310t_5),
                    R.string.reading_instruction_bp9310t,
                    R.drawable.omron_bp9310t,
                    R.drawable.ic_start_stop_bp9310t)
        }

        /**
         * Get a [DeviceInstruction] for the BP7150
         */
        private fun getDeviceBP7150Instructions(): DeviceInstruction {
            // Same positional order as the BP9310T set. A new instance is built on every call.
            return DeviceInstruction(
                    BP7150_PERIPHERAL_ID,
                    R.string.pairing_instruction_bp7150,
                    R.drawable.pairing_status_bp7150,
                    R.string.pairing_success_info_bp7150,
                    listOf(R.string.prepare_instruction_bp7150_1,
                            R.string.prepare_instruction_bp7150_2,
                            R.string.prepare_instruction_bp7150_3,
                            R.string.prepare_instruction_bp7150_4,
                            R.string.prepare_instruction_bp7150_5),
                    R.string.reading_instruction_bp7150,
                    R.drawable.omron_bp7150,
                    R.drawable.ic_start_stop_bp7150)
        }
    }
}
