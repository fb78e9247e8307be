package unnamed

import kotlin.SinceKotlin

/**
 * A property that has a delegate and a getter.
 */
public interface DelegatedProperty<V> : KProperty<V>, Function1<V> {

    /**
     * The getter of a delegated property.
     */
    public interface Getter<V> : KProperty.Getter<V>, Function1<V>

    /**
     * The object which is doing the actual property delegation.
     */
    @SinceKotlin("1.1")
    public val delegate: Any?

    /**
     * The getter that can be used to get the property value.
     */
    public val getter: Getter<V>
}
