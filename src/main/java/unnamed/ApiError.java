package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/** An error of a purchase-service request: its code (the HTTP status for a network error) and message. */
public class ApiError {
    private final int code;
    private final String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error of a failed request: the status of its answer, -1 without one. */
    public static ApiError fromVolleyError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        return new ApiError(response != null ? response.statusCode : -1, error.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
