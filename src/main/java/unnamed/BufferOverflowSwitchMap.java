/*
 * Maps each BufferOverflow constant's ordinal to a switch case number: SUSPEND is 1, DROP_LATEST
 * is 2 and DROP_OLDEST is 3. The array is sized to the enum, so any constant not listed reads 0.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * @ClassName: BufferOverflowSwitchMap
 * @Description: BufferOverflow 枚举到 switch 分支序号的映射
 */
public final class BufferOverflowSwitchMap {
    public static final int[] $SwitchMap$kotlinx$coroutines$channels$BufferOverflow = new int[BufferOverflow.values().length];

    static {
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[BufferOverflow.SUSPEND.ordinal()] = 1;
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[BufferOverflow.DROP_LATEST.ordinal()] = 2;
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[BufferOverflow.DROP_OLDEST.ordinal()] = 3;
    }
}
