/*
 * Checks the JavaScript events CallDetectionModule emits for simulated phone-state broadcasts,
 * using the module that CallDetectionPackage creates, so its registration is exercised too. Events
 * land in the recording context, and each broadcast is delivered by idling the main looper before
 * the next step.
 */
package com.pelnotia.abrar

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallDetectionModuleTest {

    private val app = RuntimeEnvironment.getApplication()
    private val context = RecordingReactContext(app)
    private val module =
        CallDetectionPackage().createNativeModules(context).single() as CallDetectionModule

    private fun phoneState(state: String, number: String? = null) {
        val intent = Intent("android.intent.action.PHONE_STATE").putExtra("state", state)
        number?.let { intent.putExtra("incoming_number", it) }
        app.sendBroadcast(intent, Manifest.permission.READ_PHONE_STATE)
        // Runs the queued delivery now, so events are recorded in broadcast order.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun reportsEachCallStateUntilStopped() {
        module.startListener()
        // The second start must not add another receiver, or each event would be recorded twice.
        module.startListener() // e.g. after a JavaScript reload
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15550100")
        // Without a number, the expected event data is "Unknown".
        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        // An unrecognized state emits nothing.
        phoneState("UNKNOWN_STATE")
        module.stopListener()
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15550100")

        assertEquals(
            listOf(
                "PhoneCallReceived" to "+15550100",
                "PhoneCallReceived" to "Unknown",
                "PhoneCallStarted" to "Call is in progress",
                "PhoneCallEnded" to "Call has ended"),
            context.events)
    }

    @Test
    fun stopWithoutListenerDoesNothingAndNameMatchesJavaScript() {
        module.stopListener()
        module.startListener()
        module.stopListener()
        // Stopping twice, or before starting, must neither throw nor emit.
        module.stopListener()

        assertEquals(emptyList<Pair<String, Any?>>(), context.events)
        assertEquals("CallDetectionModule", module.name)
    }
}
