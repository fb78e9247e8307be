/*
 * Defines an ARouter provider contract that exposes a service's name, its description, and flags
 * for support and enablement.
 */
package unnamed

import com.alibaba.android.arouter.facade.template.IProvider

interface ServiceProvider : IProvider {

    fun getServiceName(): String

    fun isSupported(): Boolean

    fun isEnabled(): Boolean

    fun getDescription(): String
}
