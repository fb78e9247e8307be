package unnamed;

/** Uploads the log of a chain that went wrong (a loop in its loaders) as an event of the given type. */
public final class ChainLogger {
    private ChainLogger() {
    }

    public static void upload(int type, String log) {
        ReportHelper.reportCodeEvent(type, log);
    }
}
