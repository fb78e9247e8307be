package unnamed;

/** Posted when the first ad slot registers (start) or the last one goes (stop): the cache refresh timer follows it. */
public class StartEvent {
    private final boolean start;

    public StartEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
