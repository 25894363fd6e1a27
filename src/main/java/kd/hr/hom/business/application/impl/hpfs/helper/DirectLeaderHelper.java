/*
 * Builds the request rows for the direct-leader rule lookup: one map per bill, in bill order, with
 * id taken from billToId (the key the caller uses to match the reply), positiontype, effectdate,
 * and the boid of the bill's admin org and position (aadminorg, aposition), as the org-head lookup
 * keys orgs. A bill missing from billToId gets a null id.
 */
package kd.hr.hom.business.application.impl.hpfs.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 直接上级规则入参
 */
public class DirectLeaderHelper {

    /**
     * 每张单据一个入参：id取自billToId，另含行政组织、岗位、任职类型和生效日期
     */
    public static List<Map<String, Object>> buildParamMap(DynamicObject[] bills, Map<DynamicObject, Long> billToId) {
        List<Map<String, Object>> paramList = new ArrayList<>(bills.length);
        for (DynamicObject bill : bills) {
            Map<String, Object> param = new HashMap<>(8);
            param.put("id", billToId.get(bill));
            param.put("adminorg", bill.getLong("aadminorg.boid"));
            param.put("position", bill.getLong("aposition.boid"));
            param.put("positiontype", bill.getString("apositiontype"));
            param.put("effectdate", bill.getDate("effectdate"));
            paramList.add(param);
        }
        return paramList;
    }
}
