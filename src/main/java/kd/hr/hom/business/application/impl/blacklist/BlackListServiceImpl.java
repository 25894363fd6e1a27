/*
 * Blacklist lookup registered in ServiceFactory for IBlackListService. queryBlackList calls the
 * hrcs app's IHRCSBlackListService.queryBlackList and returns its map unchanged.
 * queryBlackListSingle sends the one field map under key "0" and returns the value found there when
 * it is a map, else a new empty map.
 */
package kd.hr.hom.business.application.impl.blacklist;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hom.business.application.blacklist.IBlackListService;

/**
 * 黑名单查询服务
 */
public class BlackListServiceImpl implements IBlackListService {

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> queryBlackList(Map<String, Object> params) {
        return (Map<String, Object>) HRMServiceHelper.invokeHRMPService("hrcs", "IHRCSBlackListService",
                "queryBlackList", new Object[]{params});
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> queryBlackListSingle(Map<String, Object> param) {
        Object match = queryBlackList(Collections.singletonMap("0", param)).get("0");
        return match instanceof Map ? (Map<String, Object>) match : new HashMap<>(0);
    }
}
