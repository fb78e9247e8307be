/*
 * ARouter provider with one method that takes a Callback5 over Boolean.
 */
package unnamed

import com.alibaba.android.arouter.facade.template.IProvider

interface ResultProvider : IProvider {
    fun requestResult(result: Callback5<in Boolean, CallbackResult>)
}
