/*
 * Final marker type that implements AdTrackable and declares no members of its own.
 */
package unnamed;

public final class EmptyMember implements AdTrackable {
}
