package com.pelnotia.abrar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule

/**
 * Exposes startListener and stopListener to JavaScript and reports each phone call state change as
 * a device event carrying a single string.
 */
class CallDetectionModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Holds the receiver registered by startListener so stopListener can unregister it; null means
     * nothing is registered.
     */
    private var callStateReceiver: BroadcastReceiver? = null

    @ReactMethod
    fun startListener() {
        // A repeated start (e.g. after a JavaScript reload) first drops the receiver it replaces.
        stopListener()
        // Register the BroadcastReceiver to listen for phone call state changes
        val filter = IntentFilter()
        // This is the phone state change broadcast; its extras carry the "state" and
        // "incoming_number" strings read below.
        filter.addAction("android.intent.action.PHONE_STATE")

        // Create the receiver
        callStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    // Get the call state from the intent
                    val state = it.getStringExtra("state")
                    // The number can be absent, so ringing events fall back to "Unknown" rather
                    // than emitting null.
                    val incomingNumber = it.getStringExtra("incoming_number")

                    // Log and send events to React Native based on the call state
                    Log.d("CallDetectionModule", "Incoming call state: $state")

                    // A missing or unrecognised state matches no branch and sends no event.
                    when (state) {
                        TelephonyManager.EXTRA_STATE_RINGING -> {
                            // Incoming call ringing
                            sendEvent("PhoneCallReceived", incomingNumber ?: "Unknown")
                        }
                        TelephonyManager.EXTRA_STATE_OFFHOOK -> {
                            // Call is in progress
                            sendEvent("PhoneCallStarted", "Call is in progress")
                        }
                        TelephonyManager.EXTRA_STATE_IDLE -> {
                            // Call ended or no call (idle state)
                            sendEvent("PhoneCallEnded", "Call has ended")
                        }
                    }
                }
            }
        }

        // Register the receiver
        reactApplicationContext.registerReceiver(
            callStateReceiver,
            filter,
            android.Manifest.permission.READ_PHONE_STATE,
            null
        )
        Log.d("CallDetectionModule", "Call listener started successfully")
    }

    @ReactMethod
    fun stopListener() {
        // Unregister the receiver to stop listening for call state changes
        callStateReceiver?.let {
            // Runs only if a receiver is held, so calling stopListener before startListener does
            // nothing.
            reactApplicationContext.unregisterReceiver(it)
            Log.d("CallDetectionModule", "Call listener stopped successfully")
        }
        // Cleared so a repeated stop call skips unregistering.
        callStateReceiver = null
    }

    /**
     * The JavaScript side must subscribe using the exact event names passed here.
     */
    private fun sendEvent(eventName: String, eventData: String) {
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, eventData)
    }

    override fun getName(): String {
        // JavaScript looks the module up by this exact name.
        return "CallDetectionModule"
    }
}
