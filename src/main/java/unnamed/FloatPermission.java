package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface FloatPermission {
    boolean isAllowed(Context context);
    /**Description:Get the name of Float Permission
     * @return float permission name
     */
    String getName();

    /**
     * Description: Check the permission and return the result
     * @param context Global Context
     * @return the check result, or null
     */
    @Nullable
    PermissionResult checkPermission(@NonNull Context context);

    class PermissionResult{
        public boolean granted;
        public String message;
    }
}
