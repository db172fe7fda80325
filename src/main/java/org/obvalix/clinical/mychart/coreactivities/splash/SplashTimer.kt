/*
 * Waits 3000 ms once, then asks the splash presenter to present MyChart; isRunning stays true from
 * startTimer until stopTimer or onFinish clears it.
 */
package org.obvalix.clinical.mychart.coreactivities.splash

import android.os.CountDownTimer

class SplashTimer( private val splashPresenter : SplashContracts.Presenter) : CountDownTimer(SPLASH_TIME_MS, SPLASH_TIME_MS){
    
    companion object {
        private const val SPLASH_TIME_MS = 3000L
    }

    var isRunning = false
    
    override fun onFinish() {
        isRunning = false
         splashPresenter.presentMyChart()
    }

    override fun onTick(millisUntilFinished : Long) {}

    fun startTimer(){
        start()
        // Set after start(), so the flag reads false until start() returns.
        isRunning = true
    }

    /**
     * cancel() alone never reaches onFinish, so the flag is cleared here.
     */
    fun stopTimer(){
        cancel()
        isRunning = false
    }
}
