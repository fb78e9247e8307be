package unnamed;

/**
 * 空实现
 *
 */
public final class NoopImpl implements AdTrackable {
}
