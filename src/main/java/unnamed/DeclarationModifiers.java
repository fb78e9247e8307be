/*
 * Exposes modifier queries for a JavaElement: three boolean flags for abstract, final and open,
 * plus a visibility annotated as not null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import org.jetbrains.annotations.NotNull;

/**
 * Declarations which can have multiple modifiers.
 */
public interface DeclarationModifiers extends JavaElement {
  boolean isAbstract();

  @NotNull
  Visibility getVisibility();

  boolean isFinal();

  boolean isOpen();
}
