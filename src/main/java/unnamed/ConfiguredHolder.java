/*
 * A generic holder that is a value source and result filter, built with false.
 */
package unnamed;

public final class ConfiguredHolder<T> extends AbstractHolder implements ValueSource<T>, ResultFilter<T> {
    protected ConfiguredHolder() {
        super(false);
    }
}
