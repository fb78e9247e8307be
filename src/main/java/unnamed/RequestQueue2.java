package unnamed;

/** The log of the bodies that the stats requests send. */
public final class RequestQueue2 {

    public static void printLog(String message) {
        DebugFlags.log(RequestQueue2.class.getSimpleName(), message);
    }
}
