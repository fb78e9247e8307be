package unnamed;

/** Base of the server's answer beans. */
public class BaseResponse {
}
