package unnamed

/** The default comparison of adapter items: the same item by descriptor id, the same content by equal descriptors. */
class DefaultDiffCallback : DiffCallback {
    override fun isSameItem(oldItem: DescriptorContainer, newItem: DescriptorContainer) =
        oldItem.descriptor.id == newItem.descriptor.id

    override fun isSameContent(oldItem: DescriptorContainer, newItem: DescriptorContainer) =
        oldItem.descriptor == newItem.descriptor

    companion object {
        val default: DiffCallback = DefaultDiffCallback()
    }
}
