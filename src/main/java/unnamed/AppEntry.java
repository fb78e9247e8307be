package unnamed;

/** A downloaded app that PendingAppCache waits to see installed: its package and its ad's statistics record. */
public class AppEntry {
    private String packageName;
    private SettingsStore data;
    private String json;
    private boolean pending;

    public void setPackage(String packageName) {
        this.packageName = packageName;
    }

    public void setData(SettingsStore data) {
        this.data = data;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public boolean isPending() {
        return pending;
    }
}
