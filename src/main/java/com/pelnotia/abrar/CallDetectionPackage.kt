package com.pelnotia.abrar

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Registers CallDetectionModule with React Native so JavaScript can find it; it has no views.
 */
class CallDetectionPackage : ReactPackage {

    /**
     * The test takes this list's only entry with single(), so adding a second module here makes it
     * throw.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(CallDetectionModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        emptyList()
}
