package unnamed;

/** The base of object pools. */
public abstract class PoolBase {
}
