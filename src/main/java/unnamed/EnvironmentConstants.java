package unnamed;

/** The environment types. */
public final class EnvironmentConstants {
    public static final EnvironmentType DEFAULT = new EnvironmentType();
}
