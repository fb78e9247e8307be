package unnamed;

/** A part of the ad SDK that can be tracked; the empty stubs implement it. */
public interface AdTrackable<T> {
}
