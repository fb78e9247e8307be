/*
 * Declares a source element whose getSource result is always a non-null Java element.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import org.jetbrains.annotations.NotNull;

public interface EntryProvider extends SourceElement {
    @NotNull
    JavaElement getSource();
}
