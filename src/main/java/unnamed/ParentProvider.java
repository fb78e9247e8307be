package unnamed;

/** A provider that others extend. */
public interface ParentProvider {
}
