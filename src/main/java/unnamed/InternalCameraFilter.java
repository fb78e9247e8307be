/*
 * A CameraX CameraFilter tied to one CameraInfoInternal that is fixed at construction. filter
 * passes that info and the candidate list to CameraFilters.filterCameras. getIdentifier derives an
 * Identifier from this filter instance.
 */
package unnamed;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.Identifier;

import java.util.List;

public final class InternalCameraFilter implements CameraFilter {
    /**
     * Set once in the constructor and read on every filter call.
     */
    public final CameraInfoInternal cameraInfo;

    public InternalCameraFilter(CameraInfoInternal cameraInfoInternal) {
        this.cameraInfo = cameraInfoInternal;
    }

    @Override // androidx.camera.core.CameraFilter
    public final List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        return CameraFilters.filterCameras(this.cameraInfo, cameraInfos);
    }

    @Override // androidx.camera.core.CameraFilter
    public Identifier getIdentifier() {
        return Identifier.create(this);
    }
}
