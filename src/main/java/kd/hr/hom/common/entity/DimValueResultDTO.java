/*
 * An empty placeholder with no fields or methods. It is only the return type of
 * IHomToHrcsAppService.getDimValueWithSub (dimension members including descendants), which nothing
 * in this module implements.
 */
package kd.hr.hom.common.entity;

public class DimValueResultDTO {
}
