/*
 * Declares an empty Kotlin object, a singleton that has no members.
 */
package unnamed

object SingletonHolder {

}
