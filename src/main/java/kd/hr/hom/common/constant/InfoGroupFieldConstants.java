package kd.hr.hom.common.constant;

/**
 * 信息组字段
 */
public class InfoGroupFieldConstants {

    /** 简历兼职经历日期范围字段的字段id */
    public static final Long RSM_PTDATA = 2010L;
}
