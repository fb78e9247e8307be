// Stand-in for the coin (cash reward) service that the Mine tab calls: its server is not in the code,
// so the withdraw only tells the user that it can't be reached. The storage permission is really checked.
package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.calvevan.major.base.utils.CommonApp

class CoinManager private constructor() {
    class PermissionInfo {
        fun needWritePermission() = ContextCompat.checkSelfPermission(CommonApp.getInstance().context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
    }

    class WithdrawHelper {
        fun withdraw(activity: Activity, withdrawn: Boolean) {
            Toast.makeText(activity, "提现服务不可用", Toast.LENGTH_SHORT).show()
        }
    }

    private val permissionInfo = PermissionInfo()
    private val withdrawHelper = WithdrawHelper()

    fun getPermissionInfo() = permissionInfo

    fun getWithdrawHelper() = withdrawHelper

    companion object {
        private val instance = CoinManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
