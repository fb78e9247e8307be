package com.xiang.yun.encode;

import unnamed.ApiService2;
import unnamed.StringDecoder;

/** AES of the values that the SDK's requests carry, under the SDK's key. */
public class AESUtils {

    public static String encrypt(String value) {
        return ApiService2.getInstance().encrypt(value, StringDecoder.decode(""));
    }
}
