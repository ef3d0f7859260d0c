/*
 * Response wrapper whose BaseEntity payload type is RecommendData.
 */
package com.torridex.projectx.entity;

public class RecommendEntity extends BaseEntity<RecommendData> {
}
