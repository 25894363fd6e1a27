/*
 * Small static helpers. isEmptyWithDynamicObjectField(id) is true when a base-data reference id is
 * 0, which is how an unset reference reads; toJSONString serialises any object with fastjson and is
 * used for log output. HomPersonFilePublisher and ConfirmOnbrdBillExecuteServiceImpl call them.
 */
package kd.hr.hom.common.util;

import com.alibaba.fastjson.JSON;

/**
 * 入职对象工具
 */
public class HOMObjectUtils {

    /**
     * 基础资料字段是否为空（未引用时id为0）
     */
    public static boolean isEmptyWithDynamicObjectField(long id) {
        return id == 0L;
    }

    public static String toJSONString(Object obj) {
        return JSON.toJSONString(obj);
    }
}
