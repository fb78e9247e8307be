/*
 * Final class that implements AdTrackable and declares no members of its own.
 */
package unnamed;

public final class NoOpLogger implements AdTrackable {
}
