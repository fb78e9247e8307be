/*
 * Base for wrappers whose toString comes from the object returned by delegate().
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract class DelegatingObject {

    public abstract Object delegate();

    @Override
    public String toString() {
        return delegate().toString();
    }
}
