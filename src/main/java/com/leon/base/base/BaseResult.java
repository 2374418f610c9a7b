package com.leon.base.base;

/**
 * 接口返回的公共部分：code 为 0 表示成功，非 0 时 msg 带原因
 */
public class BaseResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
