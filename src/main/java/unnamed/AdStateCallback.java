package unnamed;

/** Hears the app go to the foreground (true) or the background (false). */
public interface AdStateCallback {
    void onStateChanged(boolean isStart);
}
