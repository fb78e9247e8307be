/*
 * Supplies a CameraX configuration that is fixed at construction, passing it to a
 * ProcessCameraProvider lambda helper before returning it.
 */
package unnamed;

import androidx.camera.core.CameraXConfig;
import androidx.camera.lifecycle.ProcessCameraProvider;

public final class CameraConfigProvider implements CameraXConfig.Provider {
    public final CameraXConfig config;

    public CameraConfigProvider(CameraXConfig cameraXConfig) {
        this.config = cameraXConfig;
    }

    /**
     * Returns the same instance on every call.
     */
    @Override // androidx.camera.core.CameraXConfig.Provider
    public final CameraXConfig getCameraXConfig() {
        CameraXConfig cameraXConfig = this.config;
        ProcessCameraProvider._lambda$configureInstanceInternal$3(cameraXConfig);
        return cameraXConfig;
    }
}
