/*
 * Empty final class whose only role is to be an AdTrackable, adding no members.
 */
package unnamed;

public final class AdConfigStub implements AdTrackable {
}
