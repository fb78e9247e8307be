package unnamed;

/** Base of the placeholder holders. */
public class BaseHolder {
}
