package com.xiang.yun.common.base.services;

import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

import unnamed.BaseModule;

/**
 * The SDK's user service module. The name of its implementation is hidden, so ServiceManager
 * creates the module under this name itself and starts it with the app.
 */
public class IUserService extends BaseModule {
    /** The signed-in user; none until a sign-in succeeds. */
    public WxUserLoginResult wxUserInfo;

    public WxUserLoginResult getWxUserInfo() {
        return wxUserInfo;
    }
}
