package unnamed

/** A task of the start-up. */
interface CategoryType {
    fun run()
}
