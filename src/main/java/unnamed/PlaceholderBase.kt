/*
 * Declares an open, empty subclass of BaseHolder that other classes can extend.
 */
package unnamed

open class PlaceholderBase : BaseHolder()
