/*
 * Supplies the React Native host with its package list and prepares native library loading when
 * the process starts.
 */
package com.pelnotia.abrar

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.shell.MainReactPackage
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader

/**
 * Hands MainActivity's delegate the ReactNativeHost, which registers React Native's core modules
 * and CallDetectionPackage.
 */
class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost =
      object : DefaultReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> =
            listOf(MainReactPackage(), CallDetectionPackage())

        // Turns off developer support, so no debugging tools or development server are used.
        override fun getUseDeveloperSupport(): Boolean = false
      }

  override fun onCreate() {
    super.onCreate()
    // Must run before React Native loads any native code; the mapping lets merged libraries be
    // found by their names.
    SoLoader.init(this, OpenSourceMergedSoMapping)
  }
}
