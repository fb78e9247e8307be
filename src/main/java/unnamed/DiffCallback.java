package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 用于比较adapter中descriptor内容是否相同
 */

public interface DiffCallback {
    DiffCallback DEFAULT = DefaultDiffCallback.Companion.getDefault();

    /**
     * 是否为同一个item，通常为了优化
     *
     * @param oldItem old
     * @param newItem new
     * @return 是否是同一个item
     */
    boolean isSameItem(@NotNull DescriptorContainer oldItem, @NotNull DescriptorContainer newItem);

    /**
     * 是否有相同内容，通常需要比较传入的参数是否完全一致。不一致应当rebind
     *
     * @param oldItem old
     * @param newItem new
     * @return 用于rebind的flag
     */
    boolean isSameContent(@NotNull DescriptorContainer oldItem, @NotNull DescriptorContainer newItem);


    interface PairPredicate {
        boolean test(@NotNull Descriptor oldItem, @NotNull Descriptor newItem);
    }

}
