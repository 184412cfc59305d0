/*
 * Checks under Robolectric that launching MainActivity shows a React root view whose JavaScript
 * module name matches the app_name string resource.
 */
package com.solretra

import com.facebook.react.ReactRootView
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun launchShowsAppComponent() {
    // Test mode keeps SoLoader from loading native libraries, which the plain JVM test cannot run.
    SoLoader.setInTestMode()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val root = shadowOf(activity).contentView as ReactRootView
    assertEquals(activity.getString(R.string.app_name), root.jsModuleName)
  }
}
