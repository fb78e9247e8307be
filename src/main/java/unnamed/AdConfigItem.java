package unnamed;

/** What a request knows of one of its placements: the placement's report record and whether it is left out after a failure. */
public class AdConfigItem {
    private final SettingsStore statistics;
    private boolean disabled;

    public AdConfigItem(SettingsStore statistics) {
        this.statistics = statistics;
    }

    public SettingsStore getStatistics() {
        return statistics;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
