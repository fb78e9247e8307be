package unnamed;

/** The result of a step that returns nothing. */
public final class EmptyResult {
}
