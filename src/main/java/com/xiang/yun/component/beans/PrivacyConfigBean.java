package com.xiang.yun.component.beans;

/** One entry of the privacy texts' config: the category it is for, the category it names, and its text. */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
