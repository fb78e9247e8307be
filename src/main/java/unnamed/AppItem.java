package unnamed;

/** An app that an ad offers for download: its package and the statistics record of that ad. */
public class AppItem {
    public String packageName;
    public SettingsStore data;

    public String getPackageName() {
        return packageName;
    }

    public SettingsStore getData() {
        return data;
    }
}
