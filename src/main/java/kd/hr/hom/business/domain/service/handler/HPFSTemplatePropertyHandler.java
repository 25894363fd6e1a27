/*
 * Pushes personnel change bills into the person file service and writes each outcome back onto the
 * bills. In saveHPFSEffectMessage, every bill first gets its fields from the subclass hooks and
 * the shared utilities, and is marked in progress. The subclass then saves entry fields. Person
 * parameters are built by the common builder and then refined by the subclass. After dates are
 * set, each parameter is sent to the remote saveBatch in its own new transaction, and the result
 * goes to the onboarding domain service. setPerChgInfo only builds the parameters and encodes them
 * into the bills, without calling the remote service.
 */
package kd.hr.hom.business.domain.service.handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.business.util.HRBizLoggingUtil;
import kd.hr.hom.business.application.impl.mq.result.HomPerChgBizResult;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillDomainService;
import kd.hr.hom.common.enums.SynchStatusEnum;
import kd.sdk.hr.common.bean.DepempBean;
import kd.sdk.hr.common.bean.EmpBean;
import kd.sdk.hr.common.bean.PerChgBizInfoNew;
import kd.sdk.hr.common.bean.PersonBean;
import kd.sdk.hr.common.utils.HRSubLogTypeEnum;
import kd.sdk.hr.common.utils.LogUtil;
import kd.sdk.hr.hpfs.business.config.repository.DevParamConfigRepository;
import kd.sdk.hr.hpfs.business.service.impl.PerSaveSuccessService;
import kd.sdk.hr.hpfs.common.enums.PerChgStatusEnum;
import kd.sdk.hr.hpfs.utils.ChgRecordMsgUtils;
import kd.sdk.hr.hpfs.utils.HpfsSetSysAndEnddateUtils;
import kd.sdk.hr.hpfs.utils.PerChgNewBillUtils;
import kd.sdk.hr.hpfs.utils.PersonParamsBuilder;
import kd.sdk.hr.hspm.business.service.AttacheHandlerService;

/**
 * Subclasses supply four hooks, called per bill in this order: setPreProperty, then
 * setBillProperty, then saveEntryFields and buildCustomPersonParams for the whole batch.
 */
public abstract class HPFSTemplatePropertyHandler {
    private static final Log LOGGER =  LogFactory.getLog(HPFSTemplatePropertyHandler.class);
    private static final List<String> PERSON_ATTACHMENT_ENTITY = Arrays.asList("hcf_cancre",
            "hcf_canlgability", "hcf_canprework", "hcf_rsmpatinv","hcf_educertificate");
    private static final List<String> PERSON_ATTACHMENT_HISENTITY = Arrays.asList("hcf_cancre",
            "hcf_canlgability", "hcf_canprework");
    private static final String HCF_EDUCERTIFICATE = "hcf_educertificate";

    /**
     * 调用hpfs的异动保存按钮逻辑生效事务消息
     */
    public void saveHPFSEffectMessage(DynamicObject[] bills) {
        // Keyed by bill id so each returned parameter can be matched back to the same bill
        // instance. If two bills share an id, the later one wins.
        Map<Long,DynamicObject> billMap= new HashMap<>(bills.length);
        Arrays.stream(bills).forEach(bill -> {
            billMap.put(bill.getLong("id"), bill);
            /* 设置模板的专有字段值 */
            setPreProperty(bill);
            // The shared field setters run between the two hooks: after setPreProperty and before
            // setBillProperty, with setEntryFields after both. Moving a hook changes which values
            // are present when each setter runs.
            PerChgNewBillUtils.setEntryAndBillFields(bill);
            /*子类重写的设置基础信息方法*/
            setBillProperty(bill);
            /*设置input的字段值*/
            PerChgNewBillUtils.setEntryFields(bill);
            /* 设置同步人档状态为处理中 */
            setSyncStatusBeforeExecute(bill);
        });

        /* 保存异动单行字段 */
        saveEntryFields(bills);
        /* 构建人档同步参数 */
        List<PerChgBizInfoNew> perChgBizInfoNews = buildPersonParams(bills);
        /* 设置每个人档同步参数的起止日期 */
        HpfsSetSysAndEnddateUtils.setSysDateAndEnddate(perChgBizInfoNews);
        /* 调用人档接口保存人员信息 */
        saveBatchPersonAttach(perChgBizInfoNews, billMap);
    }

    /*
    *只加载人档同步参数并写入异动单
     */
    public void setPerChgInfo(DynamicObject[] bills) {
        /* 构建人档同步参数 */
        List<PerChgBizInfoNew> perChgBizInfoNews = buildPersonParams(bills);
        // The merge keeps the first parameter for a repeated bill id. Bills with no parameter are
        // left unchanged.
        Map<Long, PerChgBizInfoNew> perChgBizInfoNewMap = perChgBizInfoNews.stream()
                .collect(Collectors.toMap(PerChgBizInfoNew::getBillId, perChgBizInfoNew -> perChgBizInfoNew, (oldValue, newValue) -> oldValue));
        Arrays.stream(bills).forEach(bill -> {
            PerChgBizInfoNew perChgBizInfoNew = perChgBizInfoNewMap.get(bill.getLong("id"));
            if (perChgBizInfoNew != null) {
                /*写入人档同步参数字段*/
                PerChgNewBillUtils.encodePerChgInfo(perChgBizInfoNew,bill);
            }
        });
    }


    /**
     * Called first for each bill, before any shared field setter.
     */
    public abstract void setPreProperty(DynamicObject bill);

    /**
     * 调用接口保存/异动人员信息
     */
    private void saveBatchPersonAttach(List<PerChgBizInfoNew> perChgBizInfoNews, Map<Long, DynamicObject> billMap) {
        // Parameters that failed building are only logged. Their bill gets no transaction and no
        // executeBySyncChgResult call, so it keeps the in-progress status set earlier.
        for (PerChgBizInfoNew perChgBizInfoNew : perChgBizInfoNews) {
            if (!perChgBizInfoNew.isSuccess()) {
                LOGGER.error("###saveBatchPersonAttach.perChgBizInfoNew error={}", perChgBizInfoNew.getErrMsg());
                continue;
            }
            HomPerChgBizResult perChgBizResult = new HomPerChgBizResult();
            // One new transaction per bill, so a failure rolls back only that bill's work. It is
            // marked for rollback in the catch and always closed in the finally.
            TXHandle txHandle = TX.requiresNew();
            /*异动单单据ID*/
            Long billId = perChgBizInfoNew.getBillId();
            DynamicObject billDy = billMap.get(billId);
            perChgBizResult.setBillDy(billDy);
            try {
                LOGGER.info("IHRPIPersonGenericService.saveBatch start");
                LinkedHashMap<String, String> logParamMap = LogUtil.getLogMap(perChgBizInfoNew, HRSubLogTypeEnum.TYPE_ONBRD, "savebatchperson");
                LOGGER.info(HRBizLoggingUtil.genLogOutStr(LogUtil.mainLogType, HRSubLogTypeEnum.TYPE_ONBRD, logParamMap) + "descrip:{},", "beging");
                /* 测试同步人档接口失败的代码*/
                boolean isFail = queryConfigByBusinessKeyTest("test_fail_hom_hpfs_savebatch");
                // When the dev config "test_fail_hom_hpfs_savebatch" is true, the remote call is
                // skipped. The bill then takes the catch path: failed status, success false,
                // rollback.
                if (isFail) {
                    throw new KDBizException("test_fail_hom_hpfs_savebatch");
                }
                /* 调用人档接口 */
                Map<String,Object> result= (Map<String, Object>) HRMServiceHelper.invokeHRMPService("hrpi","IHRPIPersonGenericService", "saveBatch",
                        new Object[]{perChgBizInfoNew.getPersonParams()});
                LOGGER.info(HRBizLoggingUtil.genLogOutStr(LogUtil.mainLogType, HRSubLogTypeEnum.TYPE_ONBRD, logParamMap) + "descrip:{},", "success");
                LOGGER.info("IHRPIPersonGenericService.saveBatch result:{}",result);
                // 写入人档调用结果
                if (!ChgRecordMsgUtils.notSuccessTips(perChgBizInfoNew,result,billDy)){
                    // Runs only when notSuccessTips returns false. In that case the bill is marked
                    // as synced to the person file, and the charge info and discard steps follow.
                    ChgRecordMsgUtils.setStatusAndMsgByEnum(billDy, PerChgStatusEnum.SYNC_PERSON_S,true,perChgBizInfoNew);
                    /* 人档保存成功后设置兼职信息并记录结果状态 */
                    setPersonCharge(perChgBizInfoNew, billDy);
                    /* 存在需废弃的人档数据时调用废弃接口 */
                    Map<String, Object> delPersonParams = perChgBizInfoNew.getDelPersonParams();
                    // Discarding runs only when there are discard parameters. The new id from the
                    // "hrpi_event" sequence is added to those parameters and, on success, stored
                    // in the bill's "discardevent". A discard failure is only logged and does not
                    // fail the bill.
                    if (delPersonParams != null && delPersonParams.size() > 0) {
                        /* 生成事件id */
                        long eventId = ORM.create().genLongId("hrpi_event");
                        delPersonParams.put("eventId", eventId);
                        LOGGER.info("invokeDiscardBO start eventId:{}", eventId);
                        /* 调用废弃数据接口 */
                        Map<String, Object> discardBatchResult = AttacheHandlerService.getInstance().invokeDiscardBO(delPersonParams);
                        LOGGER.info("invokeDiscardBO discardBatchResult:{}",discardBatchResult);
                        // A missing "success" key fails the unboxing, which sends the bill to the
                        // catch path.
                        if ((Boolean) discardBatchResult.get("success")){
                            LOGGER.info("invokeDiscardBO success billId:{} eventId:{}",billId,eventId);
                            billDy.set("discardevent", eventId);
                        }else{
                            LOGGER.error("invokeDiscardBO error result:{}",SerializationUtils.toJsonString(discardBatchResult));
                        }
                    }
                }

                // These fields are filled whenever the remote call returned, even if
                // notSuccessTips reported a failure. The success flag comes straight from the
                // result map.
                perChgBizResult.setBillId(billId);
                perChgBizResult.setErrMsg(result.get("errinfos") == null ? null : result.get("errinfos").toString());
                perChgBizResult.setSuccess((Boolean) result.get("success"));
                perChgBizResult.setMsgSynActionId(perChgBizInfoNew.getChgActionId());
                List<DepempBean> depempBeanList = perChgBizInfoNew.getDepempList();
                // The last element of each list supplies the new ids. For example, with two depemp
                // entries, index 1 is used. An empty list throws and the bill goes to the catch
                // path.
                DepempBean depempBean = depempBeanList.get(depempBeanList.size() - 1);
                Long aErfileId = depempBean.getaErfileId();
                perChgBizResult.setNewDepEmpId(depempBean.getaDeempId());
                List<PersonBean> personBeans = perChgBizInfoNew.getPersonList();
                PersonBean personBean = personBeans.get(personBeans.size() - 1);
                perChgBizResult.setNewPersonId(personBean.getaPersonId());
                List<EmpBean> empList = perChgBizInfoNew.getEmpList();
                EmpBean empBean = empList.get(empList.size() - 1);
                perChgBizResult.setNewEmployeeId(empBean.getaEmpId());
                perChgBizResult.setNewErfileId(aErfileId);
                perChgBizResult.setRecordId(perChgBizInfoNew.getChgRecordId());

                // Runs whenever the remote call returned, whatever its success flag, and inside
                // the same transaction.
                new PerSaveSuccessService().afterPerSaveSuccess(perChgBizInfoNew,result,billDy);
            } catch (Exception e) {
                // Any exception in the try marks the bill with the failed sync status and reports
                // success false to the domain service.
                ChgRecordMsgUtils.setStatusAndMsgByEnum(billDy, PerChgStatusEnum.SYNC_PERSON_F,false,perChgBizInfoNew);
                perChgBizResult.setSuccess(false);
                txHandle.markRollback();
                LOGGER.error("saveBatchPersonAttach error, billid is:{}", perChgBizInfoNew.getBillId(), e);
            } finally {
                txHandle.close();
            }
            // Called after the transaction is closed, once for every bill that was not skipped,
            // whether it succeeded or failed.
            IOnbrdBillDomainService.getInstance().executeBySyncChgResult(perChgBizResult);
        }
    }


    /**
     * 人员档案保存成功后设置兼职信息，并写入成功或失败状态
     */
    private void setPersonCharge(PerChgBizInfoNew perChgBizInfoNew, DynamicObject billDy) {
        // Errors here are caught and recorded as a charge status only, so the successful person
        // save and its transaction go on.
        try {
            new PersonParamsBuilder().setChargePersonByPerChgNew(perChgBizInfoNew);
            ChgRecordMsgUtils.setStatusAndMsgByEnum(billDy, PerChgStatusEnum.SYNC_CHA_PERSON_S,true,perChgBizInfoNew);
        }catch (Exception ex){
            ChgRecordMsgUtils.setStatusAndMsgByEnum(billDy, PerChgStatusEnum.SYNC_CHA_PERSON_F,false,perChgBizInfoNew);
            LOGGER.error("==perChgTpl_setChargePersonByPerChgNew==",ex);
        }
    }


    /**
     * 构建人员参数
     */
    private List<PerChgBizInfoNew> buildPersonParams(DynamicObject[] bills) {
        // 1. 调用公共的构建参数
        List<PerChgBizInfoNew> perChgBizInfoNews = personParamsBuilder(bills);
        // 2. 调用具体模板的构建参数
        buildCustomPersonParams(perChgBizInfoNews, bills);
        // The common builder runs first, so the subclass hook receives the list already validated,
        // in bill order.
        return perChgBizInfoNews;
    }

    /**
     * 公共的参数构建
     */
    private List<PerChgBizInfoNew> personParamsBuilder(DynamicObject[] bills) {
        // Builds one parameter per bill, in the same order as the bills. Each is seeded with the
        // effective date, id, number, entity name and change action id, and the builder then
        // validates and completes all of them in one batch.
        PersonParamsBuilder builder = new PersonParamsBuilder();
        List<PerChgBizInfoNew> allPerList = new ArrayList<>();
        Arrays.stream(bills).forEach(bill -> {
            PerChgBizInfoNew perChgBizInfoNew = new PerChgBizInfoNew();
            perChgBizInfoNew.setEffectivedate(bill.getDate("effectdate"));
            perChgBizInfoNew.setBillId(bill.getLong("id"));
            perChgBizInfoNew.setBillNo(bill.getString("billno"));
            perChgBizInfoNew.setBillSource(bill.getDataEntityType().getName());
            perChgBizInfoNew.setChgActionId(bill.getLong("affaction.id"));
            allPerList.add(perChgBizInfoNew);
        });
        builder.validParamsAndBuildParams(allPerList);
        return allPerList;
    }

    /**
     * Called once for the whole batch, after all per-bill setters and before the parameters are
     * built.
     */
    public abstract void saveEntryFields(DynamicObject[] bills);

    /**
     * Called per bill after setEntryAndBillFields and before setEntryFields.
     */
    public abstract void setBillProperty(DynamicObject bill);

    /**
     * Receives the list from the common builder and may adjust it in place. The same list is then
     * used for dates and the remote call.
     */
    public abstract void buildCustomPersonParams(List<PerChgBizInfoNew> personParamList, DynamicObject[] bills);

    public static boolean isNewChgAction(String devConfigKey){
        /* 查询是否启用新异动 */
        DynamicObject dynamicObject = DevParamConfigRepository.queryConfigByBusinessKey(devConfigKey);
        // Defaults to false when no config row exists for the key. Otherwise it returns the row's
        // "businessvalue".
        boolean isNewChgAction = false;
        if (dynamicObject != null) {
            isNewChgAction  = dynamicObject.getBoolean("businessvalue");
        }
        return isNewChgAction;
    }

    /**
     * 前置操作的异动单 设置状态为 处理中
     */
    private static void setSyncStatusBeforeExecute(DynamicObject bill) {
        /*设置异动单同步状态为处理中，代表正在执行后续操作*/
        bill.set("synchstatus", SynchStatusEnum.SYNCH_DOING.getValue());
        // No parameter exists yet at this point, so null is passed.
        ChgRecordMsgUtils.setStatusAndMsgByEnum(bill, PerChgStatusEnum.PROGRESS,true,null);
    }


    /**
     * 根据配置的要求返回是否测试人档接口失败，代表流程停止
     */
    public static boolean queryConfigByBusinessKeyTest(String devConfigKey){
        /* 查询测试失败配置 */
        DynamicObject dynamicObject = DevParamConfigRepository.queryConfigByBusinessKey(devConfigKey);
        // Same lookup as isNewChgAction: false when the row is absent, otherwise "businessvalue".
        // A true value makes saveBatchPersonAttach throw before calling the remote service.
        boolean isFail = false;
        if (dynamicObject != null) {
            isFail  = dynamicObject.getBoolean("businessvalue");
        }
        return isFail;
    }


}
