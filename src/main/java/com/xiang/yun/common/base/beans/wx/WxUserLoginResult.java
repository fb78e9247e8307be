/*
 * Carries the user data of a WeChat sign-in in public fields. There are getters for most of them
 * and setters only for the Alipay flag, the Alipay user id, the timestamp and the device id.
 */
package com.xiang.yun.common.base.beans.wx;

/** The user that a WeChat sign-in logged in. */
public class WxUserLoginResult {
    public String userId;
    public String currentIp;
    public String currentCity;
    public boolean bindWeixinFlag;
    public boolean bindAliFlag;
    /**
     * Has a setter but no getter, so it is read only through the public field.
     */
    public String aliUserId;
    public long currentTimeStamp;
    public long ctime;
    public String deviceId;

    public String getUserId() {
        return userId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public long getCtime() {
        return ctime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
