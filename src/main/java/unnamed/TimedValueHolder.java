package unnamed;

/** The event posted when the SDK config was applied; the config is null when none was had. */
public class TimedValueHolder {
    public final AdConfig3 config;

    public TimedValueHolder(AdConfig3 config) {
        this.config = config;
    }
}
