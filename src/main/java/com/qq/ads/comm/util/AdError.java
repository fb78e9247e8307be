package com.qq.ads.comm.util;

public class AdError {

    public int 旋釄櫚簦;//错误码
    public String 眫饔戾梱祪脋爐璩忻屮騯粬; //错误消息

    public AdError() {
    }

    public AdError(int errorCode, String errorMsg) {
        this.旋釄櫚簦 = errorCode;
        this.眫饔戾梱祪脋爐璩忻屮騯粬 = errorMsg;
    }

    public int getErrorCode() {
        return 旋釄櫚簦;
    }

    public String getErrorMsg() {
        return 眫饔戾梱祪脋爐璩忻屮騯粬;
    }
}
