/*
 * One page of RecommendList entries, with the total count held as a string.
 */
package com.torridex.projectx.entity;

import java.util.List;

public class RecommendData {
    public List<RecommendList> list;
    public String totalCount;
}
