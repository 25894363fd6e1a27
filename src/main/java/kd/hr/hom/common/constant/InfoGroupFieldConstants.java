/*
 * Holds the info-group field id (Long 2010) of the resume's part-time experience date range.
 * DynamicFiledViewServiceFactory.getStandardField compares a field's id with it using equals and
 * treats a match as "DateRangeProp" instead of reading the property type from metadata.
 */
package kd.hr.hom.common.constant;

/**
 * 信息组字段
 */
public class InfoGroupFieldConstants {

    /** 简历兼职经历日期范围字段的字段id */
    public static final Long RSM_PTDATA = 2010L;
}
