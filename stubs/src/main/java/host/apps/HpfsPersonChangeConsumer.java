/*
 * Stand-in for the host platform: the person file's consumer of onboarding person changes on
 * hpfs_perchg_queue_onbrd. For each bill of the request it builds the person parameters from the
 * bill and saves them through the person app (a bill without a name is rejected), then publishes
 * the JSON list of results to the request's resultCallBackQueue.
 */
package host.apps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;

import host.AppServices;
import kd.bos.mq.MQFactory;
import kd.bos.mq.MessageAcker;
import kd.bos.mq.MessageConsumer;
import kd.sdk.hr.common.bean.PerChgBizInfoNew;
import kd.sdk.hr.hpfs.business.perchg.bizentity.PerChgBizInfo;
import kd.sdk.hr.hpfs.business.perchg.bizentity.PerChgBizResult;
import kd.sdk.hr.hpfs.business.perchg.bizentity.PerChgParam;
import kd.sdk.hr.hpfs.utils.HpfsSetSysAndEnddateUtils;
import kd.sdk.hr.hpfs.utils.PersonParamsBuilder;

public class HpfsPersonChangeConsumer implements MessageConsumer {

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(Object message, String messageId, boolean resend, MessageAcker acker) {
        try {
            PerChgParam param = JSON.parseObject(message.toString()).getObject("billdata", PerChgParam.class);
            List<PerChgBizResult> results = new ArrayList<>();
            for (PerChgBizInfo bizInfo : param.getBizInfoList()) {
                PerChgBizInfoNew info = new PerChgBizInfoNew();
                info.setBillId(bizInfo.getBillId());
                info.setBillNo(bizInfo.getBillNo());
                info.setBillSource(bizInfo.getBillSource());
                info.setChgActionId(bizInfo.getActionId());
                info.setEffectivedate(bizInfo.getBsed());
                new PersonParamsBuilder().validParamsAndBuildParams(Collections.singletonList(info));
                PerChgBizResult result = new PerChgBizResult();
                result.setBillId(bizInfo.getBillId());
                result.setMsgSynActionId(bizInfo.getActionId());
                if (info.isSuccess()) {
                    HpfsSetSysAndEnddateUtils.setSysDateAndEnddate(Collections.singletonList(info));
                    Map<String, Object> saved = (Map<String, Object>) AppServices.invoke("hrpi",
                        "IHRPIPersonGenericService", "saveBatch", new Object[] {info.getPersonParams()});
                    info.setSuccess(Boolean.TRUE.equals(saved.get("success")));
                    info.setErrMsg((String) saved.get("errinfos"));
                }
                result.setSuccess(info.isSuccess());
                result.setErrMsg(info.getErrMsg());
                if (info.isSuccess()) {
                    result.setRecordId(info.getChgRecordId());
                    result.setNewPersonId(info.getPersonList().get(0).getaPersonId());
                    result.setNewEmployeeId(info.getEmpList().get(0).getaEmpId());
                    result.setNewDepEmpId(info.getDepempList().get(0).getaDeempId());
                    result.setNewErfileId(info.getDepempList().get(0).getaErfileId());
                }
                results.add(result);
            }
            MQFactory.get().createSimplePublisher("hr", param.getResultCallBackQueue()).publish(JSON.toJSONString(results));
            acker.ack(messageId);
        } catch (RuntimeException e) {
            acker.deny(messageId);
        }
    }
}
