/*
 * Counts down one minute (60000 ms) after startTimer and, unless stopTimer cancels it first, calls
 * the subclass's trackTimeout when it finishes; the isRunning flag follows this state.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview

import android.os.CountDownTimer

internal abstract class BiometricAnalyticsTimer : CountDownTimer(BIOMETRIC_ANALYTIC_TIMEOUT,BIOMETRIC_ANALYTIC_TIMEOUT) {

    companion object{
        private const val BIOMETRIC_ANALYTIC_TIMEOUT: Long = 60000
    }

    private var isRunning = false

    @Synchronized
    internal fun startTimer(){
        isRunning = true
        start()
    }

    @Synchronized
    internal fun stopTimer(){
        isRunning = false
        cancel()
    }

    internal fun isRunning():Boolean{
        return isRunning
    }

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        // Clears the flag before the subclass callback, so trackTimeout already sees the timer as
        // stopped.
        isRunning = false
        trackTimeout()
    }

    abstract fun trackTimeout()
}
