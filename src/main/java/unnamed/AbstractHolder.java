package unnamed;

/** A holder that completes once, with a value or with an error (ConfiguredHolder). */
public abstract class AbstractHolder {
    public final boolean active;
    public boolean completed;
    public Object value;
    public Throwable error;

    protected AbstractHolder(boolean active) {
        this.active = active;
    }

    public synchronized boolean accept(Object value) {
        if (completed) return false;
        completed = true;
        this.value = value;
        return true;
    }

    public synchronized boolean handleError(Throwable error) {
        if (completed) return false;
        completed = true;
        this.error = error;
        return true;
    }
}
