/*
 * Stand-in for the host platform: a person-change request: the user, app, queues and the bills.
 */
package kd.sdk.hr.hpfs.business.perchg.bizentity;

import java.util.List;

public class PerChgParam {

    private Long userId;
    private String appId;
    private String personQueue;
    private String resultCallBackQueue;
    private List<PerChgBizInfo> bizInfoList;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPersonQueue() {
        return personQueue;
    }

    public void setPersonQueue(String personQueue) {
        this.personQueue = personQueue;
    }

    public String getResultCallBackQueue() {
        return resultCallBackQueue;
    }

    public void setResultCallBackQueue(String resultCallBackQueue) {
        this.resultCallBackQueue = resultCallBackQueue;
    }

    public List<PerChgBizInfo> getBizInfoList() {
        return bizInfoList;
    }

    public void setBizInfoList(List<PerChgBizInfo> bizInfoList) {
        this.bizInfoList = bizInfoList;
    }
}
