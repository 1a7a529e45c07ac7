/*
 * Holds one decoded reply. Nothing in the class sets its fields, which are read through the three
 * getters.
 */
package com.fenmevio.pps.base;

/**
 * 接口返回的统一格式: {"success":bool,"msg":str,"data":...}
 */
public class BaseModel<T> {

    private boolean success;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
