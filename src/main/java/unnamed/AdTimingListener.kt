/*
 * Each of the thirteen ad callbacks here has the same body: it reads the system clock twice, takes
 * the difference, and prints it only when it exceeds a fixed constant. No callback reads its
 * argument or any shared state, so they can be called in any order and from any number of places.
 * The class is open, so a subclass can override single callbacks and keep this timing body for the
 * rest.
 */
package unnamed

import unnamed.AdError2
import unnamed.AdError3

/**
 * 带计时的监听器
 */

open class AdTimingListener : AdCallbackHolder {
    override fun onAdClicked() {
        val startTime = System.currentTimeMillis()
        // The two clock reads are back to back with no work between them, so duration covers only
        // the first call and the subtraction; for example, reads of 5000 and 5001 give 1.
        val duration = System.currentTimeMillis() - startTime
        // The print happens only when duration is strictly greater than this constant, so a value
        // equal to it prints nothing.
        if (duration > 1736301433080L) {
            // Writes to standard output, not a logger: the number followed by the literal text
            // ms).
            println("${duration}ms)")
        }
    }

    override fun onAdClosed() {
        val startTime = System.currentTimeMillis()
        val duration = System.currentTimeMillis() - startTime
        if (duration > 1736301433080L) {
            println("${duration}ms)")
        }
    }

    /**
     * msg is never read, so a null or empty message behaves like any other.
     */
    override fun onAdFailed(msg: String?) {
        val startTime = System.currentTimeMillis()
        val duration = System.currentTimeMillis() - startTime
        if (duration > 1736301433080L) {
            println("${duration}ms)")
        }
    }

    override fun onAdLoaded() {
        val startTime = System.currentTimeMillis()
        val duration = System.currentTimeMillis() - startTime
        if (duration > 1736301433080L) {
            println("${duration}ms)")
        }
    }

    override fun onSkippedVideo() {
        val startTime = System.currentTimeMillis()
        val duration = System.currentTimeMillis() - startTime
        if (duration > 1736301433080L) {
            println("${duration}ms)")
        }
    }

    /**
     * error is never read; null and non-null values take the same path.
     */
    override fun onAdErrorDetail(error: AdError3?) {
        val startTime = System.currentTimeMillis()
        val duration = System.currentTimeMillis() - startTime
        if (duration > 1736301433080L) {
            println("${duration}ms)")
        }
    }

    override fun onAdShown() {
        val startTime = System.currentTimeMillis()
        val duration = System.currentTimeMillis() - startTime
        if (duration > 1736301433080L) {
            println("${duration}ms)")
        }
    }

    override fun onAdImpression() {
        val startTime = System.currentTimeMillis()
        val duration = System.currentTimeMillis() - startTime
        if (duration > 1736301433080L) {
            println("${duration}ms)")
        }
    }

    override fun onAdExpired() {
        val startTime = System.currentTimeMillis()
        val duration = System.currentTimeMillis() - startTime
        if (duration > 1736301433080L) {
            println("${duration}ms)")
        }
    }

    override fun onAdRewarded() {
        val startTime = System.currentTimeMillis()
        val duration = System.currentTimeMillis() - startTime
        if (duration > 1736301433080L) {
            println("${duration}ms)")
        }
    }

    override fun onAdShowFailed(error: AdError2?) {
        val startTime = System.currentTimeMillis()
        val duration = System.currentTimeMillis() - startTime
        if (duration > 1736301433080L) {
            println("${duration}ms)")
        }
    }

    override fun onAdDismissed() {
        val startTime = System.currentTimeMillis()
        val duration = System.currentTimeMillis() - startTime
        if (duration > 1736301433080L) {
            println("${duration}ms)")
        }
    }

    /**
     * The error argument is ignored here, just as in onAdShowFailed.
     */
    override fun onAdLoadFailed(error: AdError2?) {
        val startTime = System.currentTimeMillis()
        val duration = System.currentTimeMillis() - startTime
        if (duration > 1736301433080L) {
            println("${duration}ms)")
        }
    }
}
