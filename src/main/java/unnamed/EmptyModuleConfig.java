/*
 * ModuleConfig implementation that declares no members of its own.
 */
package unnamed;

public final class EmptyModuleConfig implements ModuleConfig {

}
