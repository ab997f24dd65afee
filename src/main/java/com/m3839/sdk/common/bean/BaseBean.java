package com.m3839.sdk.common.bean;

/**
 * <p>返回码与信息</p>
 */
public class BaseBean {

    public final int code;

    public final String msg;

    public BaseBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
