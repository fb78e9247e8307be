package unnamed;

/** A listener of an SDK. */
public interface SdkListener {
}
