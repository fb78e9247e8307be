package unnamed;

/** A node that tells whether it is matched. */
public interface Matcher {
    boolean isMatched();
}
