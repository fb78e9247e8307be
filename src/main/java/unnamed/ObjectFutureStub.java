/*
 * Empty final class implementing AdTrackable for Object; it declares no members.
 */
package unnamed;

public final class ObjectFutureStub implements AdTrackable<Object> {
}
