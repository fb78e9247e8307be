/*
 * Single-method callback through which an ApiResponse is handed to the implementer.
 */
package unnamed;

public interface Listener2 {
  void onComplete(ApiResponse response);
}
