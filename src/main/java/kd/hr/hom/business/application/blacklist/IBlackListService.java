/*
 * Declares the blacklist lookup, obtained through ServiceFactory. queryBlackList takes a map from
 * caller-chosen keys to field maps (name, cardtype, cardnumber, phone, email) and returns the
 * matched entry's attribute map under the same key; queryBlackListSingle checks one field map and
 * returns the match's attributes, or an empty map when nothing matches.
 */
package kd.hr.hom.business.application.blacklist;

import java.util.Map;

import kd.hr.hom.business.domain.service.ServiceFactory;

/**
 * 黑名单查询服务
 */
public interface IBlackListService {

    static IBlackListService getInstance() {
        return ServiceFactory.getService(IBlackListService.class);
    }

    /**
     * 批量查询：key为调用方自定义的标识，value为校验参数map；返回匹配上的黑名单属性map，按同一key
     */
    Map<String, Object> queryBlackList(Map<String, Object> params);

    /**
     * 单个查询：返回匹配上的黑名单属性map，未匹配时为空map
     */
    Map<String, Object> queryBlackListSingle(Map<String, Object> param);
}
