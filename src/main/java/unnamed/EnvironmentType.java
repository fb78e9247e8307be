package unnamed;

/** A kind of environment; EnvironmentConstants holds the default one. */
public final class EnvironmentType {
}
