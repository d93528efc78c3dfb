package com.pribevan.xsb_core_net.basebean;

/**
 * The server's answer: code 0 is success.
 */
public class BaseResponse {
    public int code;
    public String msg;
}
