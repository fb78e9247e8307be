package unnamed;

/** A configuration answer of the app's server. */
public class ApiResponse {
    public String message;
    public boolean enabled;
    public String sourceName;
    public int status;
}
