package unnamed

import kotlin.SinceKotlin

/**
 * A stack frame element.
 */
@SinceKotlin("1.3")
public interface StackFrame {
    /**
     * Returns a [StackTraceElement] describing this stack frame, or `null`.
     */
    public fun getStackTraceElement(): StackTraceElement?

    /**
     * Returns the parent of this stack frame, or `null`.
     */
    public fun getCallerFrame(): StackFrame?
}
