package unnamed;

/** Logs how long a step of the SDK's start took, with what it gave. */
public class TimingLogger {
    public static void logTiming(String step, String result, long durationMs) {
        DebugFlags.log(step, result + durationMs);
    }
}
