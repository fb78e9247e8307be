package com.xiang.yun.common.base.beans.wx;

/** What a WeChat sign-in hands back: the user's open and union ids and profile. */
public class WxLoginResult {
    private String openId;
    private String unionId;
    private UserInfo userInfo;

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** The WeChat user's profile: nickname and avatar. */
    public static class UserInfo {
        private String nickName;
        private String iconUrl;

        public String getNickName() {
            return nickName;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
