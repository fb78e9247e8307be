/*
 * Empty final class that only implements AdTrackable and declares nothing of its own.
 */
package unnamed;

public final class AdSceneStub implements AdTrackable {
}
