package com.xiang.yun.encode;

import unnamed.ApiService2;
import unnamed.StringDecoder;

/** The SDK's encodings of request values; the web form is encrypted and ready to stand in a URL. */
public class EncodeUtils {

    public static String encryptAesWeb(String value) {
        return ApiService2.getInstance().buildUrl(value, StringDecoder.decode(""));
    }
}
