/*
 * Checks several small library pieces under Robolectric with native graphics, so that bitmaps
 * really encode. Each piece gets fixed input and its exact output is compared. Encoded bytes are
 * checked by their leading signature bytes, and keys by equality, hash and digest. The ABI test
 * rewrites static Build fields and puts the saved values back in a finally block, so later tests
 * see the real ones.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Build
import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.content.RectangleShape
import com.airbnb.lottie.model.content.ShapeGroup
import com.airbnb.lottie.parser.moshi.JsonReader
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.signature.ObjectKey
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import java.security.MessageDigest
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/** The library pieces in unnamed that compute something on Android (Glide, Lottie, ReLinker, SmartRefreshLayout). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AndroidLibraryPiecesTest {

    @Test
    fun bitmapIsCompressedToBytesAndRecycled() {
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // With no arguments the compressor encodes JPEG, as the FF D8 marker shows. The reported
        // size equals the array length, and transcode recycles the source bitmap, so that bitmap
        // cannot be drawn afterwards.
        val bytes = BitmapCompressor().transcode(BitmapResource.obtain(bitmap, BitmapPoolAdapter())!!, Options())!!
        val jpeg = bytes.get()
        assertEquals(0xFF.toByte(), jpeg[0])                 // JPEG start-of-image marker
        assertEquals(0xD8.toByte(), jpeg[1])
        assertEquals(jpeg.size, bytes.size)
        assertTrue(bitmap.isRecycled)
        // Passing a format and a quality selects PNG, whose signature begins with byte 0x89.
        val png = BitmapCompressor(Bitmap.CompressFormat.PNG, 100)
            .transcode(BitmapResource.obtain(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), BitmapPoolAdapter())!!, Options())!!
        assertEquals(0x89.toByte(), png.get()[0])           // PNG signature
    }

    @Test
    fun dataCacheKeyJoinsSourceAndSignature() {
        val key = DataCacheKey(ObjectKey("source"), ObjectKey("signature"))
        // Equality and hash depend on both keys: changing only the signature makes the keys
        // unequal.
        assertEquals(key, DataCacheKey(ObjectKey("source"), ObjectKey("signature")))
        assertEquals(key.hashCode(), DataCacheKey(ObjectKey("source"), ObjectKey("signature")).hashCode())
        assertNotEquals(key, DataCacheKey(ObjectKey("source"), ObjectKey("other")))
        // The disk key digest must equal that of the source key and then the signature key, fed in
        // that order, so this assertion fixes the order of the two updates.
        val digest = MessageDigest.getInstance("SHA-256").also { key.updateDiskCacheKey(it) }.digest()
        val expected = MessageDigest.getInstance("SHA-256").also {
            ObjectKey("source").updateDiskCacheKey(it)
            ObjectKey("signature").updateDiskCacheKey(it)
        }.digest()
        assertArrayEquals(expected, digest)
    }

    @Test
    fun nativeLoaderNamesLibrariesAndListsAbisInOrder() {
        val loader = NativeLibraryLoader()
        // The "lib" prefix and ".so" suffix are added only when missing, and unmapping strips
        // both, so "foo" and "libfoo.so" map back and forth.
        assertEquals("libfoo.so", loader.mapLibraryName("foo"))
        assertEquals("libfoo.so", loader.mapLibraryName("libfoo.so"))
        assertEquals("foo", loader.unmapLibraryName("libfoo.so"))
        val abis = Build.SUPPORTED_ABIS
        val cpuAbi = Build.CPU_ABI
        val cpuAbi2 = Build.CPU_ABI2
        try {
            ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("arm64-v8a", "armeabi-v7a"))
            // A non-empty SUPPORTED_ABIS is returned as it is. When it is empty, the list falls
            // back to CPU_ABI and then CPU_ABI2, and an empty CPU_ABI2 is dropped, which leaves
            // just x86.
            assertArrayEquals(arrayOf("arm64-v8a", "armeabi-v7a"), loader.supportedAbis())
            ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf<String>())
            ReflectionHelpers.setStaticField(Build::class.java, "CPU_ABI", "x86")
            ReflectionHelpers.setStaticField(Build::class.java, "CPU_ABI2", "armeabi")
            assertArrayEquals(arrayOf("x86", "armeabi"), loader.supportedAbis())
            ReflectionHelpers.setStaticField(Build::class.java, "CPU_ABI2", "")
            assertArrayEquals(arrayOf("x86"), loader.supportedAbis())
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", abis)
            ReflectionHelpers.setStaticField(Build::class.java, "CPU_ABI", cpuAbi)
            ReflectionHelpers.setStaticField(Build::class.java, "CPU_ABI2", cpuAbi2)
        }
    }

    @Test
    fun shapeGroupIsParsedFromJson() {
        // "nm" gives the name, "hd" the hidden flag and "it" the items. The "rc" and "gr" entries
        // become a rectangle and a nested group, while the unknown "zz" type is left out of the
        // items.
        val json = """{"nm":"group","hd":true,"it":[
            {"ty":"rc","nm":"box","p":{"a":0,"k":[5,5]},"s":{"a":0,"k":[10,10]},"r":{"a":0,"k":0}},
            {"ty":"gr","nm":"inner","it":[]},
            {"ty":"zz","nm":"unknown"}]}"""
        val reader = JsonReader.of(Buffer().writeUtf8(json))
        // The parser reads the members of an object that is already open, so the caller opens it
        // before the call and closes it after.
        reader.beginObject()
        val group = ShapeGroupParser.parse(reader, LottieComposition())
        reader.endObject()
        assertEquals("group", group.name)
        assertTrue(group.isHidden)
        assertEquals(listOf(RectangleShape::class.java, ShapeGroup::class.java), group.items.map { it.javaClass })
        assertEquals("box", (group.items[0] as RectangleShape).name)
        assertTrue((group.items[1] as ShapeGroup).items.isEmpty())
    }

    @Test
    fun touchInterceptorAsksItsDelegateOrTheView() {
        val view = View(RuntimeEnvironment.getApplication())   // scrolls neither way
        val interceptor = TouchInterceptor()
        // With no delegate, a view that cannot scroll allows both refresh and load-more; turning
        // enabled off makes load-more false.
        assertTrue(interceptor.canRefresh(view))
        assertTrue(interceptor.canLoadMore(view))
        interceptor.enabled = false                              // content not full: no loading more
        assertFalse(interceptor.canLoadMore(view))
        // Once a delegate is set, its answers decide both directions, so load-more is true again
        // even with enabled off.
        interceptor.delegate = object : ScrollBoundaryDecider {
            override fun canRefresh(content: View) = false
            override fun canLoadMore(content: View) = true
        }
        assertFalse(interceptor.canRefresh(view))
        assertTrue(interceptor.canLoadMore(view))
    }
}
