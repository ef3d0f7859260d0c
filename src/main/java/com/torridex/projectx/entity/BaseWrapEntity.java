/*
 * Response base that carries a list of T and a totalCount.
 */
package com.torridex.projectx.entity;

import java.util.List;

/**
 * 包装盒实体基类，服务于集合对象
 */

public abstract class BaseWrapEntity<T> extends BaseEntity<BaseWrapEntity> {
    
    public List<T> list;
    public int totalCount;
}
