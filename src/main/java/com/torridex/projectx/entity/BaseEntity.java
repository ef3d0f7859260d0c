/*
 * Base response: code, error message and success flag travel alongside a payload of type T in
 * data.
 */
package com.torridex.projectx.entity;

/**
 * 实体基类
 */

public abstract class BaseEntity<T> {
    
    /**
     * 外部响应码
     */
    public String code;

    /**
     * 错误信息
     */
    public String errorMessage;

    /**
     * 服务器处理是否成功
     */
    public boolean isSuccess;

    public T data;
}
