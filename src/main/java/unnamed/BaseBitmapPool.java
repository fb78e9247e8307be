/*
 * Abstract base joining PoolBase with Disposable2, adding no members.
 */
package unnamed;

public abstract class BaseBitmapPool extends PoolBase implements Disposable2 {
}
