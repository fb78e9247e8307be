/*
 * Joins SdkListener and ResultListener4 into one type without adding members.
 */
package unnamed;

public interface AdSdkApi extends SdkListener, ResultListener4 {
}
