package unnamed

import kotlin.SinceKotlin
import kotlin.reflect.KProperty

/**
 * A property that has a delegate and a getter.
 */
public interface DelegatedProperty<V> : KProperty<V>, Function0<V> {

    /**
     * The getter of a delegated property.
     */
    public interface Getter<V> : KProperty.Getter<V>, Function0<V>

    /**
     * The object which is doing the actual property delegation.
     */
    @SinceKotlin("1.1")
    public val delegate: Any?

    /**
     * The getter that can be used to get the property value.
     */
    public override val getter: Getter<V>
}
