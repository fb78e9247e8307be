package com.xiang.yun.component.beans;

/** An interactive ("hudong") ad as the ad server sends it; fastjson fills it by its setters. */
public class HdAdBean {
    private String jumpProtocol;

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }
}
