/*
 * Each method reads one option from a UseCaseConfig through retrieveOption and casts the result to
 * that option's type. The methods come in pairs. The one-argument form calls
 * retrieveOption(option), which in CameraX throws when the option is absent. The two-argument form
 * passes a fallback that is returned unchanged when the option is unset. Callers therefore choose
 * the fallback form whenever a config may lack the option.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;

/* Static accessors for the options stored in a UseCaseConfig. */
public final class UseCaseConfigKt {
    @NonNull
    public static SessionConfig getDefaultSessionConfig(@NonNull UseCaseConfig<?> useCaseConfig) {
        return (SessionConfig) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG);
    }

    @Nullable
    public static SessionConfig.OptionUnpacker getSessionConfigUnpacker(@NonNull UseCaseConfig<?> useCaseConfig, @Nullable SessionConfig.OptionUnpacker optionUnpacker) {
        // With no stored session unpacker, this returns optionUnpacker as given, so a null
        // fallback gives null.
        return (SessionConfig.OptionUnpacker) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, optionUnpacker);
    }

    @NonNull
    public static SessionConfig.OptionUnpacker getSessionConfigUnpacker(@NonNull UseCaseConfig<?> useCaseConfig) {
        return (SessionConfig.OptionUnpacker) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER);
    }

    @Nullable
    public static SessionConfig getDefaultSessionConfig(@NonNull UseCaseConfig<?> useCaseConfig, @Nullable SessionConfig sessionConfig) {
        // For example, if no default session config is stored, the caller's sessionConfig comes
        // back unchanged.
        return (SessionConfig) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, sessionConfig);
    }

    @Nullable
    public static CameraSelector getCameraSelector(@NonNull UseCaseConfig<?> useCaseConfig, @Nullable CameraSelector cameraSelector) {
        // Returns the caller's cameraSelector when the config holds no selector.
        return (CameraSelector) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_CAMERA_SELECTOR, cameraSelector);
    }

    @NonNull
    public static CaptureConfig.OptionUnpacker getCaptureConfigUnpacker(@NonNull UseCaseConfig<?> useCaseConfig) {
        return (CaptureConfig.OptionUnpacker) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER);
    }

    @NonNull
    public static CaptureConfig getDefaultCaptureConfig(@NonNull UseCaseConfig<?> useCaseConfig) {
        return (CaptureConfig) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG);
    }

    @NonNull
    public static CameraSelector getCameraSelector(@NonNull UseCaseConfig<?> useCaseConfig) {
        // This form requires a stored selector; an unset option throws instead of returning null.
        return (CameraSelector) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_CAMERA_SELECTOR);
    }

    public static int getSurfaceOccupancyPriority(@NonNull UseCaseConfig<?> useCaseConfig, int i) {
        // The int fallback is boxed so it can pass through retrieveOption, then unboxed. For
        // example, with i = 0 and no stored priority, the result is 0.
        return ((Integer) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, Integer.valueOf(i))).intValue();
    }

    @Nullable
    public static CaptureConfig getDefaultCaptureConfig(@NonNull UseCaseConfig<?> useCaseConfig, @Nullable CaptureConfig captureConfig) {
        return (CaptureConfig) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, captureConfig);
    }

    public static int getSurfaceOccupancyPriority(@NonNull UseCaseConfig<?> useCaseConfig) {
        // This form has no fallback, so the priority must already be set in the config.
        return ((Integer) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY)).intValue();
    }

    @Nullable
    public static CaptureConfig.OptionUnpacker getCaptureConfigUnpacker(@NonNull UseCaseConfig<?> useCaseConfig, @Nullable CaptureConfig.OptionUnpacker optionUnpacker) {
        // Returns optionUnpacker when no capture unpacker is stored; this matches the session
        // unpacker pair above.
        return (CaptureConfig.OptionUnpacker) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, optionUnpacker);
    }
}
