package unnamed;

/** The ad types whose eCPM limit the server sets. */
public class EcpmConstants {
    public static final int SPLASH_TYPE = 1;
}
