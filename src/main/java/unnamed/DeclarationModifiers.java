package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Declarations which can have multiple modifiers.
 */
public interface DeclarationModifiers extends Declaration {
  boolean isAbstract();

  @NotNull
  Visibility getVisibility();

  boolean isFinal();

  boolean isOpen();
}
