/*
 * Logging contract with four levels; error and warn also take a throwable.
 */
package unnamed;

public interface Logger4 {

    void error(String msg, Throwable e);

    void warn(String msg, Throwable e);

    void debug(String msg);

    void info(String msg);
}
