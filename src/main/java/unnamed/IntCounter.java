/*
 * Wraps an int by passing it unchanged to the TaggedValue constructor.
 */
package unnamed;

public class IntCounter extends TaggedValue {

    public IntCounter(int value) {
        super(value);
    }
}
