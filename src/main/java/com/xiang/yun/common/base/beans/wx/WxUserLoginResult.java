package com.xiang.yun.common.base.beans.wx;

/** The user that a WeChat sign-in logged in. */
public class WxUserLoginResult {
    public String userId;

    public String getUserId() {
        return userId;
    }
}
