package com.calvevan.major.module.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvevan.major.business.net.bean.account.Cash
import com.calvevan.major.business.net.bean.account.UserInfo
import com.telravik.tool.network.response.IResponse
import unnamed.AccountApi

/**
 * The Mine tab's account data through the account calls: the user's profile, the earnings (coin
 * state) and whether they are withdrawn. A failed call leaves the last value.
 */
class MineViewModel : ViewModel() {
    private val userInfo = MutableLiveData<UserInfo>()
    private val coinState = MutableLiveData<Cash>()
    private val withdrawState = MutableLiveData<Boolean>()

    fun getCoinState(): LiveData<Cash> = coinState

    fun getWithdrawState(): LiveData<Boolean> = withdrawState

    fun requestData() {
        loadUserInfo()
        loadCoinInfo()
    }

    fun loadUserInfo() = AccountApi.queryUserInfo(answer { userInfo.postValue(it) })

    fun loadCoinInfo() = AccountApi.queryCash(answer { coinState.postValue(it) })

    fun loadWithdrawInfo() = AccountApi.queryCash(answer { withdrawState.postValue(true) })

    private fun <T> answer(onSuccess: (T) -> Unit) = object : IResponse<T> {
        override fun onSuccess(result: T) = onSuccess(result)
        override fun onFailure(code: String?, msg: String?) {}
    }
}
