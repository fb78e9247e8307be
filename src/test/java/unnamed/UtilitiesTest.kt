package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The utilities and UI helpers of unnamed, as their callers use them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UtilitiesTest {
    private val app = RuntimeEnvironment.getApplication()

    class Sink {
        val got = mutableListOf<String>()

        @Subscribe
        fun on(event: String) {
            got += event
        }
    }

    @Test
    fun countdownRepeatsForItsRunsThenStopsAndUnlimitedOneRunsUntilCancelled() {
        val runs = mutableListOf<Int>()
        val unlimitedRuns = mutableListOf<Int>()
        var ticks = 0
        val twice = object : CountdownTask(1000L, 400L, 2) {
            override fun onTick(millisUntilFinished: Long) { ticks++ }
            override fun scheduleRun(count: Int) { runs += count }
        }
        val unlimited = object : CountdownTask(1000L, 400L) {
            override fun scheduleRun(count: Int) { unlimitedRuns += count }
        }
        twice.start()
        unlimited.start()
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)
        assertEquals(listOf(1, 0), runs)
        assertEquals(List(3) { Int.MAX_VALUE }, unlimitedRuns)
        assertEquals(6, ticks)                                // three ticks in each of the two runs
        assertFalse(twice.active)
        assertTrue(unlimited.active)
        unlimited.cancel()
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)
        assertEquals(3, unlimitedRuns.size)
    }

    @Test
    fun numberAndStringHelpers() {
        assertTrue(NumberUtils.isNegative(-1))
        assertFalse(NumberUtils.isNegative(0))
        assertEquals("", StringUtil2.nullToEmpty(null))
        assertEquals("a", StringUtil2.nullToEmpty("a"))
    }

    @Test
    fun statusBarTurnsTransparentWithLightIconsAndASpacerTakesItsHeight() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        StatusBarUtils2.setStatusBarLightMode(activity, false)
        val flags = activity.window.decorView.systemUiVisibility
        assertEquals(0, activity.window.statusBarColor)
        assertEquals(1280 or 8192, flags and (1280 or 8192))  // layout under the bar, dark icons on a light bar
        val spacer = View(activity).apply { layoutParams = ViewGroup.LayoutParams(10, 10) }
        StatusBarUtils2.applyStatusBarHeight(activity, spacer)
        assertEquals(36, spacer.layoutParams.height)          // hidden resource names: the 36 dp default
        assertEquals(36, StatusBarUtils2.getStatusBarHeight(null))
    }

    @Test
    fun toastIsShownOnceMadeAndReused() {
        ToastUtil.setToast(null)
        ToastUtil.showToast(app, "a")
        val first = ToastUtil.getToast()
        ToastUtil.showToast(app, "b")
        assertSame(first, ToastUtil.getToast())
        assertEquals("b", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun broadcastAlsoReachesManifestReceivers() {
        BroadcastDispatcher.dispatch(app, Intent("a.b"))
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals("a.b", sent.action)
        assertTrue(sent.flags and 0x01000000 != 0)
    }

    @Test
    fun reflectInvokerFailsOnHiddenClassAndFallsBackToStartingTheActivity() {
        val intent = Intent("a.b").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        assertEquals(-1, ReflectInvoker.invokeWithString("x"))
        assertEquals(-1, ReflectInvoker.startIntent(null, true))
        assertEquals(-1, ReflectInvoker.startIntent(intent, false))
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(0, ReflectInvoker.startIntent(intent, true))
        assertSame(intent, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun debugLogPostsEventsAndKeepsInfoSticky() {
        val sink = Sink()
        EventBus.getDefault().register(sink)
        DebugLog.logDebug("x")
        DebugLog.logInfo("y")
        EventBus.getDefault().unregister(sink)
        assertEquals(listOf("x", "y"), sink.got)
        assertEquals("y", EventBus.getDefault().removeStickyEvent(String::class.java))
    }

    @Test
    fun bitmapIsDecodedHalvedWhileBothSidesStayAtLeastTheRequestedSize() {
        val file = File(app.cacheDir, "p.png")
        file.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val bitmap = UriPathResolver.decodeSampledBitmap(file.path, 100, 100)
        assertEquals(200, bitmap.width)
        assertEquals(150, bitmap.height)
        assertNull(UriPathResolver.decodeSampledBitmap(File(app.cacheDir, "none").path, 1, 1))
    }

    @Test
    fun onlyADescriptorJoiningTwoDifferentIdsIsEligible() {
        fun d(id: Int) = object : Descriptor { override fun getId() = id }
        fun of(descriptor: Descriptor) = object : DescriptorContainer { override fun getDescriptor() = descriptor }
        fun pair(l: Int, r: Int) = of(object : TypedDescriptor {
            override fun getLeft() = d(l)
            override fun getRight() = d(r)
            override fun getId() = 0
        })
        assertTrue(EligibilityChecker.isEligible(pair(1, 2)))
        assertFalse(EligibilityChecker.isEligible(pair(1, 1)))
        assertFalse(EligibilityChecker.isEligible(of(d(1))))
    }
}
