/*
 * Declares a single callback that receives an ItemConfig to act on.
 */
package unnamed;

public interface MaterialInfoHandler
{
    void handle(ItemConfig cfg);
}
