package unnamed;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraInfoInternal;

import java.util.Collections;
import java.util.List;

/** Camera filters of the camera helpers. */
public final class CameraFilters {

    /** Keeps, of the given cameras, the one with the id of {@code camera}: none when it is not among them. */
    public static List<CameraInfo> filterCameras(CameraInfoInternal camera, List<CameraInfo> cameraInfos) {
        String cameraId = camera.getCameraId();
        for (CameraInfo cameraInfo : cameraInfos) {
            if (cameraInfo instanceof CameraInfoInternal
                    && cameraId.equals(((CameraInfoInternal) cameraInfo).getCameraId())) {
                return Collections.singletonList(cameraInfo);
            }
        }
        return Collections.emptyList();
    }
}
