package unnamed

/** The product's SDK settings. */
object SdkFactory {
    /** The product's identity, as the product configured it. */
    @JvmStatic
    fun productInfo(): AppConfig.ProductConfig = AppConfig.getInstance().productConfig
}
