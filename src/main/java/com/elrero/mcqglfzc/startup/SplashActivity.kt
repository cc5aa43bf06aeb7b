/*
 * Shows the splash screen and lets FirewallGate decide whether the primary or secondary activity
 * opens next. onCreate resets the gate and starts FirewallGate.pass on an IO coroutine. It also
 * posts LaunchRunnable, which calls passLocal after delayMillis. Both checks launch an activity
 * from their callback. onDestroy drops the pending runnable, so a splash destroyed within the
 * delay never runs the local check.
 */
package com.elrero.mcqglfzc.startup

import android.content.Intent
import android.os.Bundle
import app.model2.ActivityHandler
import com.example.gate.FirewallGate
import com.elrero.mcqglfzc.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    /**
     * Delay before LaunchRunnable runs; 1000 ms is one second.
     */
    private val delayMillis: Long = 1000

    private var handler: ActivityHandler? = null

    private fun scheduleSplash() {
        handler = ActivityHandler(this)
        handler!!.postDelayed(LaunchRunnable, delayMillis)
    }

    private fun cancelSplash() {
        if (handler != null) {
            // Passing null clears every pending post on this handler, including LaunchRunnable.
            handler!!.removeCallbacksAndMessages(null)
        }
    }


    private object LaunchRunnable : Runnable {
        override fun run() {
            // after delayMillis, run the local gate check
            GlobalScope.launch(Dispatchers.IO) {
                FirewallGate.passLocal{
                    if (it) FirewallGate.launchPrimaryActivity() else FirewallGate.launchSecondaryActivity()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When an existing task is brought to the front, the activity finishes at once without
        // resetting the gate or scheduling anything.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        FirewallGate.reset()
        scheduleSplash()

        // Starts straight after reset, alongside the delayed local check rather than after it.
        GlobalScope.launch(Dispatchers.IO) {
            FirewallGate.pass{
                if (it) {
                    FirewallGate.launchPrimaryActivity()
                } else {
                    FirewallGate.launchSecondaryActivity()
                }
            }
        }


    }


    override fun onDestroy() {
        super.onDestroy()
        cancelSplash()
    }


}
