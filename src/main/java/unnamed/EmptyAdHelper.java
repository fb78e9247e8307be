/*
 * Declares a final AdTrackable implementation with no members of its own.
 */
package unnamed;

public final class EmptyAdHelper implements AdTrackable {
}
