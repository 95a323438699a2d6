// Stand-in for React Native's JavaScript runtime, which runs only on a device: a React context over
// a given Android context whose JavaScript event emitter records what native code emits.
package com.pelnotia.abrar

import android.content.Context
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.modules.core.DeviceEventManagerModule

class RecordingReactContext(base: Context) : BridgeReactContext(base) {

    /** Each emitted event's name and data, in the order they were emitted. */
    val events = mutableListOf<Pair<String, Any?>>()

    /**
     * Other interfaces fail this cast here; React Native proxies any.
     */
    override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
        jsInterface.cast(object : DeviceEventManagerModule.RCTDeviceEventEmitter {
            override fun emit(eventName: String, data: Any?) {
                events.add(eventName to data)
            }
        })
}
