/*
 * Turns confirmed onboarding bills into person-change request messages for the person-file
 * service, and applies the results that come back to those bills. Going out, each bill becomes a
 * PerChgBizInfo holding its id, number, effective date, change action and a dataRow. The dataRow
 * maps entity names to record ids: the candidate's hcf records, their bos_attachment ids and the
 * bill itself. That info is wrapped in a PerChgParam and serialized under the keys billdata and
 * operatetype. Coming back, results are matched to bills by bill id; the code then sets sync and
 * change statuses, writes integration logs, enables or disables dark positions remotely, converts
 * boid references to vid, publishes a payment message and saves the bills. The class also fills
 * the leader and responsible form fields from remote hrpi calls and flattens change rules into id
 * lists and name tips; the only shared state is the logger and the static entity-name collections.
 */
package kd.hr.hom.business.application.impl.hpfs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.service.diff.HRPlugInProxyFactory;
import kd.hr.hbp.business.service.diff.HRPluginProxy;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.business.servicehelper.HRProducerServiceHelper;
import kd.hr.hbp.common.cache.HRPageCache;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.hr.hbp.common.util.HRJSONUtils;
import kd.hr.hbp.common.util.HRMapUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hom.business.application.hpfs.IPersonFileIntegrateService;
import kd.hr.hom.business.application.impl.hpfs.helper.DirectLeaderHelper;
import kd.hr.hom.business.application.impl.mq.result.HomPerChgBizResult;
import kd.hr.hom.business.application.onbrd.IOnbrdConfirmAppService;
import kd.hr.hom.business.application.staff.IStaffUseService;
import kd.hr.hom.business.domain.service.handler.HPFSTemplatePropertyHandler;
import kd.hr.hom.business.domain.service.impl.hcf.HcfDataDomainService;
import kd.hr.hom.business.domain.service.integrate.IIntegrateService;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillDomainService;
import kd.hr.hom.common.constant.HpfsChgConstants;
import kd.hr.hom.common.entity.SyncPersonEntity;
import kd.hr.hom.common.enums.IntegrateEnum;
import kd.hr.hom.common.enums.OnbrdStatusEnum;
import kd.hr.hom.common.enums.PositionTypeEnum;
import kd.hr.hom.common.enums.ProcessStatusEnum;
import kd.hr.hom.common.enums.SynchStatusEnum;
import kd.sdk.hr.hom.business.onbrd.IConfirmOnbrdService;
import kd.sdk.hr.hom.business.onbrd.IPerChgBizParam;
import kd.sdk.hr.hpfs.business.perchg.bizentity.PerChgBizInfo;
import kd.sdk.hr.hpfs.business.perchg.bizentity.PerChgBizResult;
import kd.sdk.hr.hpfs.business.perchg.bizentity.PerChgParam;
import kd.sdk.hr.hpfs.common.enums.PerChgStatusEnum;
import kd.sdk.hr.hpfs.utils.ChgRecordMsgUtils;

/**
 * @Description 人员信息集成服务
 */
public class PersonFileIntegrateServiceImpl implements IPersonFileIntegrateService {

    /**
     * Logger used by every method; message building, payment publishing and form helpers log
     * failures here and swallow them instead of rethrowing.
     */
    private final Log LOGGER = LogFactory.getLog(PersonFileIntegrateServiceImpl.class);
    
    /**
     * Entities queried once per batch in getAllHcfRecordIdByCandidateId; each name becomes a key
     * in every candidate's dataRow, so adding a name adds one more query per batch and one more
     * key per message.
     */
    private static final ImmutableList<String> hcfEntityNameList = ImmutableList
        .of("hcf_canaddress", "hcf_canbaseinfo", "hcf_canotherinfo", "hcf_cancontact", "hcf_cancontactinfo",
            "hcf_cancre", "hcf_caneduexp", "hcf_educertificate", "hcf_canfamily", "hcf_canlgability", "hcf_canprework",
            "hcf_rsmpatinv", "hcf_canbankcard");
    
    /**
     * Entities whose records may carry attachments; for these, bos_attachment is also queried by
     * finterid and fbilltype. A name only takes effect here if it is also in hcfEntityNameList,
     * because only those entities are iterated.
     */
    private static final ImmutableSet<String> attachmentEntityNameSet = ImmutableSet
        .of("hcf_cancre", "hcf_canprework", "hcf_canlgability", "hcf_rsmpatinv", "hcf_educertificate");
    
    // 需要由boid转换为vid的字段
    private static final ImmutableList<String> BOID2VID_FIELD_LIST = ImmutableList
        .of("ajob", "jobseq", "jobfamily", "jobclass", "joblevelscm", "jobgradescm", "acompany", "aadminorg",
            "aposition", "stdposition");
    
    /**
     * Holds no per-instance configuration, so any instance behaves the same.
     */
    public PersonFileIntegrateServiceImpl() {
    }
    
    /**
     * Puts every bill into one PerChgParam and one JSON string. Returns null when serialization
     * throws IOException, so callers must handle a null message.
     */
    @Override
    public String getParamByOnbrdBills(Long userId, List<DynamicObject> onbrdBillInfoList, String personQueue,
        String resultCallBackQueue) {
        JSONObject paramJsonObject = new JSONObject();
        PerChgParam perChgParam =
            getPerChgParamByOnbrdBills(userId, onbrdBillInfoList, personQueue, resultCallBackQueue);
        // The billdata/operatetype pair is the top-level shape written by every message builder in
        // this class; the receiver reads the PerChgParam from billdata.
        paramJsonObject.put("billdata", perChgParam);
        paramJsonObject.put("operatetype", 1020);
        try {
            return HRJSONUtils.toString(paramJsonObject);
        } catch (IOException iOException) {
            LOGGER.error(iOException);
            return null;
        }
    }

    /*
     * 每个入职单单独生成一条参数
     */
    @Override
    public List<String> getParamsByOnbrdBills(Long userId, List<DynamicObject> onbrdBillInfoList, String personQueue,
        String resultCallBackQueue) {
        // Builds one message per bill, in input order. A bill whose serialization throws
        // IOException is logged and skipped, so the list can be shorter than the input and list
        // positions then no longer match bill positions.
        List<String> params = new ArrayList<>(onbrdBillInfoList.size());
        // Info for all bills is built in one batch, so the hcf and attachment lookups run once per
        // entity for the whole list instead of once per bill.
        Map<Long, PerChgBizInfo> perChgBizInfoMap = getPerChgBizInfoByOnbrdBillInfos(onbrdBillInfoList);
        for (DynamicObject onbrdBillInfo : onbrdBillInfoList) {
            try {
                PerChgParam perChgParam = new PerChgParam();
                List<PerChgBizInfo> bizInfoList = new ArrayList<>(onbrdBillInfoList.size());
                // Looks the info up by bill id; if two input bills share an id, both messages
                // carry the info built last for that id.
                bizInfoList.add(perChgBizInfoMap.get(onbrdBillInfo.getLong("id")));
                perChgParam.setUserId(userId);
                perChgParam.setAppId("hom");
                perChgParam.setPersonQueue(personQueue);
                perChgParam.setResultCallBackQueue(resultCallBackQueue);
                perChgParam.setBizInfoList(bizInfoList);
                JSONObject paramJsonObject = new JSONObject();
                paramJsonObject.put("billdata", perChgParam);
                paramJsonObject.put("operatetype", 1020);
                params.add(HRJSONUtils.toString(paramJsonObject));
            } catch (IOException iOException) {
                LOGGER.error(iOException);
                LOGGER.error("getParamsByOnbrdBills iOException");
            }
        }
        return params;
    }
    
    /*
     * 每个入职单单独生成一条参数，默认变动配置ID不为空时使用默认变动配置ID
     */
    @Override
    @Deprecated
    public List<String> getParamsByOnbrdBills(Long userId, List<DynamicObject> onbrdBillInfoList, String personQueue,
        String resultCallBackQueue, Long defaultChgActionConfigId) {
        // Same per-bill output as the overload above. The info builder used here also fills old
        // employee and person ids, and it uses defaultChgActionConfigId instead of each bill's own
        // action whenever it is non-null.
        List<String> params = new ArrayList<>(onbrdBillInfoList.size());
        Map<Long, PerChgBizInfo> perChgBizInfoMap =
            getPerChgBizInfoByOnbrdBillInfos(onbrdBillInfoList, defaultChgActionConfigId);
        for (DynamicObject onbrdBillInfo : onbrdBillInfoList) {
            try {
                PerChgParam perChgParam = new PerChgParam();
                List<PerChgBizInfo> bizInfoList = new ArrayList<>(onbrdBillInfoList.size());
                bizInfoList.add(perChgBizInfoMap.get(onbrdBillInfo.getLong("id")));
                perChgParam.setUserId(userId);
                perChgParam.setAppId("hom");
                perChgParam.setPersonQueue(personQueue);
                perChgParam.setResultCallBackQueue(resultCallBackQueue);
                perChgParam.setBizInfoList(bizInfoList);
                JSONObject paramJsonObject = new JSONObject();
                paramJsonObject.put("billdata", perChgParam);
                paramJsonObject.put("operatetype", 1020);
                params.add(HRJSONUtils.toString(paramJsonObject));
            } catch (IOException iOException) {
                LOGGER.error(iOException);
                LOGGER.error("getParamsByOnbrdBills iOException");
            }
        }
        return params;
    }
    
    /**
     * @Description 按入职单生成参数，默认变动配置ID不为空时使用默认变动配置ID
     * @param userId
     * @param onbrdBillInfoList
     * @param personQueue
     * @param resultCallBackQueue
     * @param defaultChgActionConfigId
     * @return {@link Map< Long, String>} 主键和参数对
     */
    @Override
    public Map<Long, String> getParamMapByOnbrdBills(Long userId, List<DynamicObject> onbrdBillInfoList,
        String personQueue, String resultCallBackQueue, Long defaultChgActionConfigId) {
        // Keyed by bill id instead of list position, so callers can pair each message with its
        // bill. Any exception, not only IOException, is logged and leaves that bill out of the
        // map; for bills 11 and 12 where 12 fails, the map holds only key 11.
        Map<Long, String> paramMap = Maps.newHashMapWithExpectedSize(onbrdBillInfoList.size());
        Map<Long, PerChgBizInfo> perChgBizInfoMap =
            getPerChgBizInfoByOnbrdBillInfos(onbrdBillInfoList, defaultChgActionConfigId);
        for (DynamicObject onbrdBillInfo : onbrdBillInfoList) {
            try {
                PerChgParam perChgParam = new PerChgParam();
                List<PerChgBizInfo> bizInfoList = new ArrayList<>(onbrdBillInfoList.size());
                bizInfoList.add(perChgBizInfoMap.get(onbrdBillInfo.getLong("id")));
                perChgParam.setUserId(userId);
                perChgParam.setAppId("hom");
                perChgParam.setPersonQueue(personQueue);
                perChgParam.setResultCallBackQueue(resultCallBackQueue);
                perChgParam.setBizInfoList(bizInfoList);
                JSONObject paramJsonObject = new JSONObject();
                paramJsonObject.put("billdata", perChgParam);
                paramJsonObject.put("operatetype", 1020);
                paramMap.put(onbrdBillInfo.getLong("id"), HRJSONUtils.toString(paramJsonObject));
            } catch (Exception e) {
                LOGGER.error("getParamsByOnbrdBills error:", e);
            }
        }
        return paramMap;
    }
    
    /**
     * 根据变动结果更新入职单同步状态和变动记录，并记录集成日志；成功时将基础数据由boid转换为vid
     */
    @Override
    @Deprecated
    public void updateMessageRecordToDB(List<PerChgBizResult> resultList) {
        // A null or empty result list returns before any bill is loaded or saved.
        if (CollectionUtils.isEmpty(resultList)) {
            return;
        }
        // Results are indexed by bill id, and the merge keeps the later one: results [A for bill
        // 5, B for bill 5] become {5: B}.
        Map<Long, PerChgBizResult> resultMap = resultList.stream().collect(
            Collectors.toMap(PerChgBizResult::getBillId, perChgBizResult -> perChgBizResult, (oldValue, newValue) -> {
                return newValue;
            }));
        // Only bills whose ids appear in the results are loaded; a result for a bill that no
        // longer exists is silently ignored.
        DynamicObject[] onbrdBillArray = getOnbrdInfo(resultMap);
        IOnbrdBillDomainService onbrdBillDomainService = IOnbrdBillDomainService.getInstance();
        IOnbrdConfirmAppService onbrdConfirmAppService = IOnbrdConfirmAppService.getInstance();
        if (!Objects.isNull(onbrdBillArray)) {
            List<Map<String, Object>> posDisableList = new ArrayList<>();
            List<Map<String, Object>> posEnableList = new ArrayList<>();
            Map<Long, SyncPersonEntity> logMaps = new HashMap<>(onbrdBillArray.length);
            for (DynamicObject onbrdBill : onbrdBillArray) {
                Long onbrdBillId = onbrdBill.getLong("id");
                // The action's isnewchgaction flag decides two things: whether change-record steps
                // are written in this loop, and (further down) whether a payment message is sent.
                boolean isNewChgAction = onbrdBill.getBoolean("affaction.isnewchgaction");
                PerChgBizResult perChgBizResult = resultMap.get(onbrdBillId);
                // The step list is read before this bill is modified, so the checks below see only
                // steps that were already recorded.
                List<String> existStatus = ChgRecordMsgUtils.getStatus(onbrdBill);
                // 消费失败
                if (Boolean.FALSE.equals(perChgBizResult.getSuccess())) {
                    onbrdBill.set("synchstatus", SynchStatusEnum.SYNCH_FAIL.getValue());
                    // The failed change-record status is written only when notExistSuccessStep
                    // finds no successful entry for this step code, so an earlier success is not
                    // overwritten.
                    if (isNewChgAction && ChgRecordMsgUtils.notExistSuccessStep(existStatus, "135")) {
                        ChgRecordMsgUtils.setStatusAndMsgByEnum(onbrdBill, PerChgStatusEnum.SYNC_STATUS_CHG_F, false,
                            null);
                    }
                    logMaps.put(onbrdBillId, new SyncPersonEntity(onbrdBillId, IntegrateEnum.CONSUME_FAIL.getValue(),
                        JSON.toJSONString(perChgBizResult)));
                    // A failed bill's dark position is queued for disabling; the queue is sent in
                    // one remote call after the loop.
                    setPositionList(posDisableList, onbrdBill);
                } else {
                    onbrdBill.set("synchstatus", SynchStatusEnum.SYNCH_SUCCESS.getValue());
                    if (isNewChgAction && ChgRecordMsgUtils.notExistSuccessStep(existStatus, "130")) {
                        ChgRecordMsgUtils.setStatusAndMsgByEnum(onbrdBill, PerChgStatusEnum.SYNC_STATUS_CHG_S, true,
                            null);
                    }
                    logMaps.put(onbrdBillId, new SyncPersonEntity(onbrdBillId, IntegrateEnum.CONSUME_SUCCES.getValue(),
                        JSON.toJSONString(perChgBizResult)));
                    // A successful bill queues its dark position for enabling. It also has its
                    // boid references converted to vid before the final save, so the converted
                    // values are persisted with it.
                    setPositionList(posEnableList, onbrdBill);
                    onbrdConfirmAppService.changeBoidToVid(onbrdBill);
                }
                // 记录变动记录ID
                onbrdBill.set("affrecord", perChgBizResult.getRecordId());
            }
            /*
             * 入职确认后，调用员工档案发送消息的api
             */
            LOGGER.info("Start sending msg for staff");
            // Runs for the whole result list, failures included, and before setChgStatusAndMsg,
            // which reads the staff-message outcome from each result's extendContent.
            IStaffUseService.getInstance().sendMsgForOnbrdConfirm(resultList);
            LOGGER.info("End sending msg for staff");
            setChgStatusAndMsg(onbrdBillArray, resultMap);
            // All logs are written in one call after the loop, one entry per bill keyed by bill
            // id.
            IIntegrateService.getInstance().saveOrUpdIntegraLog(logMaps, IntegrateEnum.INTEGRATE_SPOT_PERSON.getValue());
            LOGGER.info("Start sending onbrdInfo to Payment");
            // Payment messages go only to bills whose action is not a new change action and whose
            // result is explicitly TRUE; sendMsgForPayment catches its own errors, so one failure
            // does not stop the loop.
            for (DynamicObject bill : onbrdBillArray) {
                if (!bill.getBoolean("affaction.isnewchgaction")) {
                    PerChgBizResult perChgBizResult = resultMap.get(bill.getLong("id"));
                    if (Boolean.TRUE.equals(perChgBizResult.getSuccess())) {
                        sendMsgForPayment(perChgBizResult);
                    }
                }
            }
            LOGGER.info("===Start createPosition===");
            // Disabling runs before enabling; each list goes out as one remote call and is skipped
            // when empty.
            enDisEnablePosition(posDisableList, "disableDarkPosition");
            enDisEnablePosition(posEnableList, "enableDarkPosition");
            // Extension plugins receive the modified bill array before it is saved, so any field
            // they change on these objects is persisted by the save below.
            HRPluginProxy<IConfirmOnbrdService> hrPluginProxy = HRPlugInProxyFactory
                .create(null, IConfirmOnbrdService.class, "kd.sdk.hr.hom.business.onbrd.IConfirmOnbrdService", null);
            hrPluginProxy.callReplace(hrPlugin -> {
                hrPlugin.confirmOnbrdCallBack(onbrdBillArray);
                return null;
            });
            // A single save persists every status, record id and vid change made above; an
            // exception before this point leaves the bills unsaved.
            onbrdBillDomainService.saveOnbrdBillInfos(onbrdBillArray);
            LOGGER.info("===End createPosition===");
        }
    }

    /**
     * @Description 人员变动同步失败的回调处理
     * @param perChgBizResult
     */
    @Override
    public void executeBySyncChgFail(HomPerChgBizResult perChgBizResult) {
        // Handles one failed bill. The bill object is carried on the result, not reloaded, so it
        // must already hold affaction, apositiontype, stdposition and darkposition.
        DynamicObject onbrdBill = perChgBizResult.getBillDy();
        List<Map<String, Object>> posDisableList = new ArrayList<>();
        // The dark position is disabled remotely right away, before the bill status is saved.
        setPositionList(posDisableList, onbrdBill);
        enDisEnablePosition(posDisableList, "disableDarkPosition");
        boolean isNewChgAction = onbrdBill.getBoolean("affaction.isnewchgaction");
        // New-action bills record the failure only through the change-record status. Other bills
        // get an integration log entry and the record id instead.
        if (isNewChgAction) {
            // 此处需要修改变动状态、同步状态为失败；变动消息为失败的消息
            ChgRecordMsgUtils.setStatusAndMsgByEnum(onbrdBill, PerChgStatusEnum.SYNC_STATUS_CHG_F, false, null);
        } else {
            Long onbrdBillId = onbrdBill.getLong("id");
            Map<Long, SyncPersonEntity> logMaps = new HashMap<>(2);
            logMaps.put(onbrdBillId, new SyncPersonEntity(onbrdBillId, IntegrateEnum.CONSUME_FAIL.getValue(),
                JSON.toJSONString(perChgBizResult)));
            IIntegrateService.getInstance().saveOrUpdIntegraLog(logMaps, IntegrateEnum.INTEGRATE_SPOT_PERSON.getValue());
            // 记录变动记录ID
            onbrdBill.set("affrecord", perChgBizResult.getRecordId());
        }
        // Both branches end with the failed sync status and a save of this single bill.
        onbrdBill.set("synchstatus", SynchStatusEnum.SYNCH_FAIL.getValue());
        IOnbrdBillDomainService.getInstance().saveOnbrdBillInfo(onbrdBill);
    }

    /**
     * @Description 人员变动同步成功的回调处理
     * @param perChgBizResult
     */
    @Override
    public void executeBySyncChgSuccess(HomPerChgBizResult perChgBizResult) {

        // Handles one successful bill, using the bill object carried on the result.
        DynamicObject onbrdBill = perChgBizResult.getBillDy();
        /*
         * 入职确认后，调用员工档案发送消息的api
         */
        LOGGER.info("start sending msg for staff");
        // The staff message is sent before any check or save, so it has already gone out even if a
        // later step throws.
        IStaffUseService.getInstance().sendStaffMsg(perChgBizResult);
        boolean isNewChgAction = onbrdBill.getBoolean("affaction.isnewchgaction");
        List<String> existStatusList;
        if (isNewChgAction) {

            // 测试配置开启时模拟失败
            boolean isFail = HPFSTemplatePropertyHandler.queryConfigByBusinessKeyTest("test_fail_hom_hpfs_status_chg");
            // A test configuration switch forces an exception here, before any field on the bill
            // is changed.
            if (isFail) {
                throw new KDBizException("test_fail_hom_hpfs_status_chg");
            }

            existStatusList = ChgRecordMsgUtils.getStatus(onbrdBill);

            // If no successful entry exists yet for this step code, the bill is marked synced, its
            // process ended and its enrollment set to onboarded. Otherwise the failed sync and
            // change status is set instead and enrollment is left unchanged.
            if (ChgRecordMsgUtils.notExistSuccessStep(existStatusList, "155")) {
                onbrdBill.set("synchstatus", SynchStatusEnum.SYNCH_SUCCESS.getValue());
                ChgRecordMsgUtils.setStatusAndMsgByEnum(onbrdBill, PerChgStatusEnum.SYNC_STATUS_CHG_S, true, null);
                onbrdBill.set("processstatus", ProcessStatusEnum.END_PROCESS.getValue());
                onbrdBill.set("enrollstatus", OnbrdStatusEnum.HAS_ONBRD.getValue());
            } else {
                onbrdBill.set("synchstatus", SynchStatusEnum.SYNCH_FAIL.getValue());
                ChgRecordMsgUtils.setStatusAndMsgByEnum(onbrdBill, PerChgStatusEnum.SYNC_STATUS_CHG_F, false, null);
            }
        } else {
            // Bills on the older action path get an integration log entry, the record id, a
            // payment message and the finished statuses, without change-record step checks.
            Long onbrdBillId = onbrdBill.getLong("id");
            Map<Long, SyncPersonEntity> logMaps = new HashMap<>(2);
            logMaps.put(onbrdBillId, new SyncPersonEntity(onbrdBillId, IntegrateEnum.CONSUME_SUCCES.getValue(),
                JSON.toJSONString(perChgBizResult)));
            IIntegrateService.getInstance().saveOrUpdIntegraLog(logMaps, IntegrateEnum.INTEGRATE_SPOT_PERSON.getValue());
            // 记录变动记录ID
            onbrdBill.set("affrecord", perChgBizResult.getRecordId());
            /*
             * 发送入职确认消息
             */
            sendMsgForPayment(perChgBizResult);
            onbrdBill.set("synchstatus", SynchStatusEnum.SYNCH_SUCCESS.getValue());
            onbrdBill.set("processstatus", ProcessStatusEnum.END_PROCESS.getValue());
            onbrdBill.set("enrollstatus", OnbrdStatusEnum.HAS_ONBRD.getValue());
        }
        // Whichever branch ran, the dark position is queued for enabling and the boid-to-vid
        // conversion happens before the save, so the converted references are stored.
        List<Map<String, Object>> posEnableList = new ArrayList<>();
        setPositionList(posEnableList, onbrdBill);
        IOnbrdConfirmAppService.getInstance().changeBoidToVid(onbrdBill);
        enDisEnablePosition(posEnableList, "enableDarkPosition");
        IOnbrdBillDomainService.getInstance().saveOnbrdBillInfo(onbrdBill);
    }

    /**
     * Reads each result's extendContent, keyed by the bill id as a string, to set the
     * staff-message step. For bill 42 with {"42": false} the failed status is set, with {"42":
     * true} the success status; a missing or empty value leaves the bill untouched.
     */
    @Deprecated
    private void setChgStatusAndMsg(final DynamicObject[] onbrdBillArray,
        final Map<Long, PerChgBizResult> resultMap) {
        for (final DynamicObject onbrdBillInfo : onbrdBillArray) {
            final Long onbrdBillId = onbrdBillInfo.getLong("id");
            final PerChgBizResult perChgBizResult = resultMap.get(onbrdBillId);
            // 判断发送员工档案消息是否成功
            final Map<String, Object> extendContent = perChgBizResult.getExtendContent();
            if (HRMapUtils.isNotEmpty(extendContent) && !HRObjectUtils.isEmpty(extendContent.get(onbrdBillId + ""))) {
                final Boolean sendStaffMsgSuccess = (Boolean)extendContent.get(onbrdBillId + "");
                if (Boolean.TRUE.equals(sendStaffMsgSuccess)) {
                    ChgRecordMsgUtils.setStatusAndMsgByEnum(onbrdBillInfo, PerChgStatusEnum.SYNC_STAFF_MSG_S, true,
                        null);
                }
                if (Boolean.FALSE.equals(sendStaffMsgSuccess)) {
                    ChgRecordMsgUtils.setStatusAndMsgByEnum(onbrdBillInfo, PerChgStatusEnum.SYNC_STAFF_MSG_F, false,
                        null);
                }
            }
        }
    }
    
    @Override
    public void updateMessageRecord(List<PerChgBizResult> resultList) {
        // Only writes integration logs, under INTEGRATE_SPOT_NUMBER_REPLACE; bills are loaded to
        // match ids but are never changed or saved here.
        if (CollectionUtils.isEmpty(resultList)) {
            return;
        }
        // Duplicate bill ids keep the later result, as in updateMessageRecordToDB.
        Map<Long, PerChgBizResult> resultMap = resultList.stream().collect(
            Collectors.toMap(PerChgBizResult::getBillId, perChgBizResult -> perChgBizResult, (oldValue, newValue) -> {
                return newValue;
            }));
        DynamicObject[] onbrdBillArray = getOnbrdInfo(resultMap);
        if (!Objects.isNull(onbrdBillArray)) {
            Map<Long, SyncPersonEntity> logMaps = new HashMap<>(onbrdBillArray.length);
            for (DynamicObject onbrdBill : onbrdBillArray) {
                Long onbrdBillId = onbrdBill.getLong("id");
                PerChgBizResult perChgBizResult = resultMap.get(onbrdBillId);
                // 消费失败
                if (!perChgBizResult.getSuccess()) {
                    logMaps.put(onbrdBillId, new SyncPersonEntity(onbrdBillId, IntegrateEnum.CONSUME_FAIL.getValue(),
                        JSONObject.toJSONString(perChgBizResult)));
                } else {
                    logMaps.put(onbrdBillId, new SyncPersonEntity(onbrdBillId, IntegrateEnum.CONSUME_SUCCES.getValue(),
                        JSONObject.toJSONString(perChgBizResult)));
                }
            }
            IIntegrateService.getInstance()
                .saveOrUpdIntegraLog(logMaps, IntegrateEnum.INTEGRATE_SPOT_NUMBER_REPLACE.getValue());
        }
    }
    
    /**
     * Loads the result bills in one query. The field list includes every field in
     * BOID2VID_FIELD_LIST plus the position, status and change-record fields that the callbacks
     * read or write; a field the callers use but this list omits will not be loaded.
     */
    @Deprecated
    private DynamicObject[] getOnbrdInfo(Map<Long, PerChgBizResult> resultMap) {
        IOnbrdBillDomainService onbrdBillDomainService = IOnbrdBillDomainService.getInstance();
        QFilter filter = new QFilter("id", "in", resultMap.keySet());
        String selectProperties = "aadminorg,affrecord,affaction,apositiontype,enrollstatus,synchstatus,darkposition,"
            + "ajob,jobseq,jobfamily,jobclass,joblevelscm,jobgradescm,acompany,aposition,effectdate,billno,"
            + "stdposition,errmsg_tag,perchgbizinfo_tag,employeeno,perchgstatus";
        return onbrdBillDomainService.findOnbrdBills(selectProperties, new QFilter[] {filter});
    }
    
    /**
     * Single-bill form of the field list in getOnbrdInfo; the two lists have to stay in step when
     * a field is added.
     */
    private DynamicObject getOnbrdInfoById(long id) {
        String selectProperties = "aadminorg,affrecord,affaction,apositiontype,enrollstatus,synchstatus,darkposition,ajob,jobseq,jobfamily,"
            + "jobclass,joblevelscm,jobgradescm,acompany,aposition,effectdate,billno,stdposition,errmsg_tag,perchgbizinfo_tag,"
            + "employeeno,perchgstatus";
        return IOnbrdBillDomainService.getInstance().findOnbrdBillById(selectProperties, id);
    }
    
    /**
     * 任职类型为"0"且标准岗位和暗岗位都有值时，收集标准岗位与暗岗位
     * 
     * @param posList
     * @param onbrdBill
     */
    private void setPositionList(List<Map<String, Object>> posList, DynamicObject onbrdBill) {
        // Adds an entry only when apositiontype is "0" and both stdposition and darkposition are
        // set. For standard position 8 and dark position 9 it adds {standardposition: 8, position:
        // 9}; otherwise the list is left unchanged.
        Map<String, Object> posMap = new HashMap<>(2);
        if (PositionTypeEnum.POSITIONTYPE_STDPOSITION.getValue().equals(onbrdBill.getString("apositiontype")) && (onbrdBill.get("stdposition") != null
            && onbrdBill.get("darkposition") != null)) {
            posMap.put("standardposition", onbrdBill.getDynamicObject("stdposition").getLong("id"));
            posMap.put("position", onbrdBill.getDynamicObject("darkposition").getLong("id"));
            posList.add(posMap);
        }
    }
    
    /**
     * 启用或停用暗岗位
     * 
     * @param posList
     * @param methodCode
     */
    private void enDisEnablePosition(List<Map<String, Object>> posList, String methodCode) {
        // The whole list is passed as a single argument to the hbpm IStandardPositionService
        // method named by methodCode; the returned map is only logged, and an empty or null list
        // skips the call.
        if (!CollectionUtils.isEmpty(posList)) {
            LOGGER.info("===createPosition posList:{}==", posList.toString());
            Map<String, Object> resMap = (Map<String, Object>)HRMServiceHelper.invokeHRMPService("hbpm",
                "IStandardPositionService", methodCode, new Object[] {posList});
            LOGGER.info("===createPosition resMap:{}===", resMap.toString());
        }
    }
    
    /**
     * @Description 生成变动MQ消息参数对象
     * @param userId
     * @param onbrdBillInfoList
     * @param personQueue
     * @param resultCallBackQueue
     * @return {@link PerChgParam}
     */
    public PerChgParam getPerChgParamByOnbrdBills(Long userId, List<DynamicObject> onbrdBillInfoList,
        String personQueue, String resultCallBackQueue) {
        // Wraps every bill's info in one PerChgParam. The bizInfoList order follows the HashMap's
        // values, not the input order.
        PerChgParam perChgParam = new PerChgParam();
        List<PerChgBizInfo> bizInfoList = new ArrayList<>(onbrdBillInfoList.size());
        Map<Long, PerChgBizInfo> perChgBizInfoMap = getPerChgBizInfoByOnbrdBillInfos(onbrdBillInfoList);
        bizInfoList.addAll(perChgBizInfoMap.values());
        perChgParam.setUserId(userId);
        perChgParam.setAppId("hom");
        perChgParam.setPersonQueue(personQueue);
        perChgParam.setResultCallBackQueue(resultCallBackQueue);
        perChgParam.setBizInfoList(bizInfoList);
        return perChgParam;
    }
    
    /**
     * 将入职单列表转换为PerChgBizInfo 创建PerChgBizInfo对象
     * 
     * @param onbrdBillInfoList
     * @return Map PerChgBizInfo
     */
    private Map<Long, PerChgBizInfo> getPerChgBizInfoByOnbrdBillInfos(List<DynamicObject> onbrdBillInfoList) {
        // Builds one PerChgBizInfo per bill, keyed by bill id; a later bill with the same id
        // replaces the earlier entry.
        Map<Long, PerChgBizInfo> perChgBizInfoMap = Maps.newHashMapWithExpectedSize(onbrdBillInfoList.size());
        // Maps each bill id to its candidate id, keeping the later candidate when an id repeats;
        // the distinct candidate ids drive the batched hcf lookup.
        Map<Long, Long> onbrdCandidateIdMap = onbrdBillInfoList.stream()
            .collect(Collectors.toMap(onbrdBillInfo -> onbrdBillInfo.getLong("id"),
                onbrdBillInfo -> onbrdBillInfo.getLong("candidate.id"), (oldValue, newValue) -> {
                    return newValue;
                }));
        // 批量获取数据规则数据
        Map<Long, Map<String, List<Long>>> allHcfRecordIdsMap =
            getAllHcfRecordIdByCandidateId(onbrdCandidateIdMap.values());
        for (DynamicObject onbrdBillInfo : onbrdBillInfoList) {
            Long billId = onbrdBillInfo.getLong("id");
            PerChgBizInfo perChgBizInfo = new PerChgBizInfo();
            perChgBizInfo.setBillId(billId);
            perChgBizInfo.setBillNo(onbrdBillInfo.getString("billno"));
            perChgBizInfo.setBsed(onbrdBillInfo.getDate("effectdate"));
            perChgBizInfo.setBillSource("hom_onbrdbillbase");
            // The change action comes from the bill's own affaction reference and is logged for
            // tracing.
            Long chgActionConfigId = onbrdBillInfo.getLong("affaction.id");
            LOGGER.info(billId.toString() + " chgActionConfigId:" + chgActionConfigId);
            perChgBizInfo.setActionId(chgActionConfigId);
            Long candidateId = onbrdCandidateIdMap.get(billId);
            // A bill without a candidate (null or 0) starts from an empty map; otherwise it uses
            // its own copy of the candidate's dataRow from the batch lookup.
            Map<String, List<Long>> dataRow = Maps.newHashMapWithExpectedSize(hcfEntityNameList.size());
            if (candidateId != null && candidateId != 0) {
                dataRow = new HashMap<>(allHcfRecordIdsMap.get(candidateId));
            }
            List<Long> onbrdBillIdList = new ArrayList<>(1);
            onbrdBillIdList.add(billId);
            // The bill's own id is always listed under hom_onbrdbillbase, so every dataRow names
            // at least its source bill.
            dataRow.put("hom_onbrdbillbase", onbrdBillIdList);
            // The IPerChgBizParam extension plugin can change the dataRow map in place before it
            // is attached to the info.
            HRPluginProxy<IPerChgBizParam> hrPluginProxy =
                HRPlugInProxyFactory.create(null, IPerChgBizParam.class, "kd.sdk.hr.hom.business.onbrd.IPerChgBizParam",
                    null);
            // Copied into an effectively final local so the plugin lambda can capture it.
            Map<String, List<Long>> finalDataRow = dataRow;
            hrPluginProxy.callReplace(hrPlugin -> {
                hrPlugin.setPerChgBizParam(onbrdBillInfo, finalDataRow);
                return null;
            });
            perChgBizInfo.setDataRow(finalDataRow);
            perChgBizInfoMap.put(billId, perChgBizInfo);
        }
        return perChgBizInfoMap;
    }
    
    /**
     * 将入职单列表转换为PerChgBizInfo 创建PerChgBizInfo对象
     * 
     * @param onbrdBillInfoList
     * @return Map PerChgBizInfo
     */
    private Map<Long, PerChgBizInfo> getPerChgBizInfoByOnbrdBillInfos(List<DynamicObject> onbrdBillInfoList,
        Long defaultChgActionConfigId) {
        // Same construction as the overload above, plus old employee and person ids and the
        // optional action override.
        Map<Long, PerChgBizInfo> perChgBizInfoMap = Maps.newHashMapWithExpectedSize(onbrdBillInfoList.size());
        Map<Long, Long> onbrdCandidateIdMap = onbrdBillInfoList.stream()
            .collect(Collectors.toMap(onbrdBillInfo -> onbrdBillInfo.getLong("id"),
                onbrdBillInfo -> onbrdBillInfo.getLong("candidate.id"), (oldValue, newValue) -> {
                    return newValue;
                }));
        // 批量获取数据规则数据
        Map<Long, Map<String, List<Long>>> allHcfRecordIdsMap =
            getAllHcfRecordIdByCandidateId(onbrdCandidateIdMap.values());
        for (DynamicObject onbrdBillInfo : onbrdBillInfoList) {
            Long billId = onbrdBillInfo.getLong("id");
            PerChgBizInfo perChgBizInfo = new PerChgBizInfo();
            perChgBizInfo.setBillId(billId);
            perChgBizInfo.setBillNo(onbrdBillInfo.getString("billno"));
            perChgBizInfo.setBsed(onbrdBillInfo.getDate("effectdate"));
            perChgBizInfo.setBillSource("hom_onbrdbillbase");
            // The old employee id comes from personfield; the old person id is 0 when personfield
            // is empty, otherwise its person.id.
            perChgBizInfo.setOldEmployeeId(onbrdBillInfo.getLong("personfield.id"));
            long personId = onbrdBillInfo.getDynamicObject("personfield") == null ? 0
                : onbrdBillInfo.getDynamicObject("personfield").getLong("person.id");
            perChgBizInfo.setOldPersonId(personId);
            Long chgActionConfigId = onbrdBillInfo.getLong("affaction.id");
            LOGGER.info(billId.toString() + " chgActionConfigId:" + chgActionConfigId);
            // A non-null defaultChgActionConfigId replaces every bill's own action: with default
            // 500 and bill actions 10 and 20, both infos get 500.
            perChgBizInfo.setActionId(defaultChgActionConfigId != null ? defaultChgActionConfigId : chgActionConfigId);
            Long candidateId = onbrdCandidateIdMap.get(billId);
            Map<String, List<Long>> dataRow = Maps.newHashMapWithExpectedSize(hcfEntityNameList.size());
            if (candidateId != null && candidateId != 0) {
                dataRow = new HashMap<>(allHcfRecordIdsMap.get(candidateId));
            }
            List<Long> onbrdBillIdList = new ArrayList<>(1);
            onbrdBillIdList.add(billId);
            // As in the other overload, the bill id is listed under hom_onbrdbillbase before the
            // plugin runs.
            dataRow.put("hom_onbrdbillbase", onbrdBillIdList);
            // 通过场景插件"kd.sdk.hr.hom.business.onbrd.IPerChgBizParam"的setPerChgBizParam补充附加参数
            HRPluginProxy<IPerChgBizParam> hrPluginProxy =
                HRPlugInProxyFactory.create(null, IPerChgBizParam.class, "kd.sdk.hr.hom.business.onbrd.IPerChgBizParam",
                    null);
            Map<String, List<Long>> finalDataRow = dataRow;
            hrPluginProxy.callReplace(hrPlugin -> {
                hrPlugin.setPerChgBizParam(onbrdBillInfo, finalDataRow);
                return null;
            });
            perChgBizInfo.setDataRow(finalDataRow);
            perChgBizInfoMap.put(billId, perChgBizInfo);
        }
        return perChgBizInfoMap;
    }
    
    /**
     * 根据候选人ID批量获取所有HCF实体数据ID及其附件ID
     * 
     * @param candidateIds
     * @return Map 候选人ID为主键，HCF所有数据规则集合实体数据ID集合为值的Map
     */
    private Map<Long, Map<String, List<Long>>> getAllHcfRecordIdByCandidateId(Collection<Long> candidateIds) {
        // Runs one query per hcf entity for all candidates, so the cost grows with the number of
        // entities, not with the number of candidates. Attachment lookups, though, run per
        // candidate per attachment-bearing entity.
        Map<Long, Map<String, List<Long>>> dataRowMap = Maps.newHashMapWithExpectedSize(candidateIds.size());
        for (String hcfEntityName : hcfEntityNameList) {
            // 批量获取入职候选人数据规则数据
            Map<Long, List<Long>> hcfRecordIdsMap = getHcfRecordIdByCandidateId(hcfEntityName, candidateIds);
            for (Long candidateId : new HashSet<>(candidateIds)) {
                // The per-candidate map is created on the first entity and reused for the rest, so
                // it collects one key per entity.
                Map<String, List<Long>> dataRow = dataRowMap.get(candidateId);
                if (CollectionUtils.isEmpty(dataRow)) {
                    dataRow = new HashMap<>();
                }
                // A candidate with no records for this entity still gets an empty list, so every
                // entity key is present in every dataRow.
                List<Long> hcfRecordIds = hcfRecordIdsMap.getOrDefault(candidateId, new ArrayList<>());
                dataRow.put(hcfEntityName, hcfRecordIds);
                dataRowMap.put(candidateId, dataRow);
                // 获取实体对象上挂载的附件对象id集合
                if (attachmentEntityNameSet.contains(hcfEntityName) && !CollectionUtils.isEmpty(hcfRecordIds)) {
                    Set<String> interIds = hcfRecordIds.stream().map(String::valueOf).collect(Collectors.toSet());
                    List<Long> attachmentIdList = getAttachmentIds(hcfEntityName, interIds);
                    if (CollectionUtils.isEmpty(attachmentIdList)) {
                        continue;
                    }
                    List<Long> attachmentIdAllList = dataRow.getOrDefault("bos_attachment", new ArrayList<>());
                    attachmentIdAllList.addAll(attachmentIdList);
                    dataRow.put("bos_attachment", attachmentIdAllList);
                }
            }
        }
        // Guarantees a bos_attachment key on every dataRow, empty when no attachments were found.
        for (Map.Entry<Long, Map<String, List<Long>>> entry : dataRowMap.entrySet()) {
            Map<String, List<Long>> dataRow = entry.getValue();
            List<Long> attachmentIdAllList = dataRow.get("bos_attachment");
            // 没有附件时设置为空集合
            if (CollectionUtils.isEmpty(attachmentIdAllList)) {
                attachmentIdAllList = new ArrayList<>();
                dataRow.put("bos_attachment", attachmentIdAllList);
            }
        }
        return dataRowMap;
    }
    
    /**
     * 将hcf数据对象map转换为id map
     * 
     * @param hcfRecordMap
     * @return
     */
    private Map<Long, List<Long>> transferToIdMap(Map<Long, DynamicObjectCollection> hcfRecordMap) {
        // Turns each candidate's records into their ids; a candidate with an empty collection maps
        // to an empty list, and a candidate missing from the input map stays missing here.
        Map<Long, List<Long>> hcfRecordIdsMap = Maps.newHashMapWithExpectedSize(hcfRecordMap.size());
        if (!CollectionUtils.isEmpty(hcfRecordMap)) {
            for (Map.Entry<Long, DynamicObjectCollection> entry : hcfRecordMap.entrySet()) {
                DynamicObjectCollection collection = entry.getValue();
                if (CollectionUtils.isEmpty(collection)) {
                    // 该入职候选人在HCF实体下没有数据明细时，设置为空集合
                    hcfRecordIdsMap.put(entry.getKey(), new ArrayList<>(2));
                    continue;
                }
                List<Long> recordIdList =
                    collection.stream().map(dynamicObject -> dynamicObject.getLong("id"))
                        .collect(Collectors.toList());
                hcfRecordIdsMap.put(entry.getKey(), recordIdList);
            }
        }
        return hcfRecordIdsMap;
    }
    
    /**
     * 根据候选人ID获取某个HCF实体数据规则数据
     * 
     * @param hcfEntityName
     * @param candidateIds
     * @return Map 候选人ID为主键，HCF实体数据ID集合为值的Map
     */
    private Map<Long, List<Long>> getHcfRecordIdByCandidateId(String hcfEntityName, Collection<Long> candidateIds) {
        // Selects only id and candidate; the keys of the returned map are treated as candidate ids
        // by the callers.
        HcfDataDomainService hcfDataDomainService = new HcfDataDomainService();
        Map<Long, DynamicObjectCollection> collectionMap =
            hcfDataDomainService.queryMultiRowEntity(candidateIds, hcfEntityName, "id,candidate");
        return transferToIdMap(collectionMap);
    }
    
    /**
     * 根据数据规则实体id集合获取附件ID集合
     * 
     * @param hcfEntityName
     * @param interIds
     * @return 附件ID集合
     */
    private List<Long> getAttachmentIds(String hcfEntityName, Collection<String> interIds) {
        // finterid is matched as text, which is why callers turn record ids into strings, and
        // fbilltype limits the match to attachments of the given entity.
        HRBaseServiceHelper attachmentServiceHelper = new HRBaseServiceHelper("bos_attachment");
        QFilter filter = new QFilter("finterid", "in", interIds)
            .and(new QFilter("fbilltype", "=", hcfEntityName));
        DynamicObject[] attachmentInfos = attachmentServiceHelper.query("id", new QFilter[] {filter});
        // No match gives an empty list rather than null, so callers can test it with isEmpty.
        if (HRArrayUtils.isEmpty(attachmentInfos)) {
            return new ArrayList<>();
        }
        return Stream.of(attachmentInfos).map(attachmentInfo -> attachmentInfo.getLong("id"))
            .collect(Collectors.toList());
    }
    
    /**
     * 发布入职确认消息
     * 
     * @param perChgBizResult
     */
    private void sendMsgForPayment(PerChgBizResult perChgBizResult) {
        // Every failure, including a missing bill or a publish error, is caught and logged here,
        // so payment messaging never breaks the callback that calls it.
        try {
            // Fixed message publish number sent as msgPubNo.
            String confirmEntry = "MP20220117000056";
            QFilter filter = new QFilter("id", "=", perChgBizResult.getBillId());
            String properties = "candidate,name,affaction,viewtype";
            // The bill is reloaded by the result's bill id with only the fields needed for the
            // title and params; a missing bill ends the method without publishing.
            DynamicObject onbrdBillInfo =
                IOnbrdBillDomainService.getInstance().findOnbrdBill(properties, new QFilter[] {filter});
            if (HRObjectUtils.isEmpty(onbrdBillInfo)) {
                LOGGER.info("====sendMsgForPayment cannot find onbrdbill:{}===", perChgBizResult.getBillId());
                return;
            }
            long affActionId = onbrdBillInfo.getLong("affaction.id");
            // Publishes only when the bill's action id equals one of the two HpfsChgConstants
            // action ids; any other action is logged and skipped.
            if (affActionId != HpfsChgConstants.CHANGE_ACTION_ID_FORMAL
                && affActionId != HpfsChgConstants.CHANGE_ACTION_ID_INTERN) {
                LOGGER.info("affActionId:{} not send message", affActionId);
                return;
            }
            Map<String, Object> actionInfo = Maps.newHashMapWithExpectedSize(10);
            actionInfo.put("msgNumber", perChgBizResult.getBillId().toString());
            actionInfo.put("msgPubNo", confirmEntry);
            String title = String.format(ResManager.loadKDString("%s确认入职", "PersonFileIntegrateServiceImpl_0",
                "hr-hom-business", new Object[0]), onbrdBillInfo.getString("name"));
            // The title is cut to its first 50 characters, so a 60-character title is sent as
            // characters 0 to 49.
            actionInfo.put("msgTitle", title.length() > 50 ? title.substring(0, 50) : title);
            actionInfo.put("msgDesc", ResManager.loadKDString("确认入职消息", "PersonFileIntegrateServiceImpl_1",
                "hr-hom-business", new Object[0]));
            actionInfo.put("actionId", perChgBizResult.getMsgSynActionId());
            actionInfo.put("msgTag", "");
            // The sender is the user of the current request context, and the send time is the
            // moment of publishing.
            actionInfo.put("senderId", RequestContext.get().getCurrUserId());
            actionInfo.put("sendTime", new Date());
            Map<String, Object> paramsInfo = getParamsForPayment(perChgBizResult, onbrdBillInfo);
            LOGGER.info("paramsInfo:" + paramsInfo);
            // The params map is serialized to a Base64 string before being placed in the action
            // info.
            actionInfo.put("params", SerializationUtils.serializeToBase64(paramsInfo));
            
            HRProducerServiceHelper.publishAction(actionInfo);
        } catch (Exception exception) {
            LOGGER.error("fail to sendMsgForPayment:", exception);
        }
    }
    
    /**
     * Builds the payload for the payment message from the bill's action and change category and
     * the result's record id. The category id falls back to 0 when the action has none, and the
     * backout fields are fixed at false and 0.
     */
    private Map<String, Object> getParamsForPayment(PerChgBizResult perChgBizResult, DynamicObject onbrdBillInfo) {
        Map<String, Object> paramsInfo = new HashMap<>();
        paramsInfo.put("affactionId", onbrdBillInfo.getLong("affaction.id"));
        DynamicObject chgcategory = onbrdBillInfo.getDynamicObject("affaction.chgcategory");
        paramsInfo.put("chgcategoryId", chgcategory == null ? 0L : chgcategory.getLong("id"));
        paramsInfo.put("recordId", perChgBizResult.getRecordId());
        paramsInfo.put("viewtype", onbrdBillInfo.getString("viewtype"));
        paramsInfo.put("opTag", 0L);
        paramsInfo.put("backoutEventRecord", false);
        paramsInfo.put("backoutEventRecordId", 0L);
        return paramsInfo;
    }

    /**
     * @description 获取直接上级
     */
    @Override
    public void getLeader(IFormView view) {
        // The leader field is cleared and disabled first, so after an early return or an error it
        // is empty and locked; errors are only logged.
        try {
            LOGGER.info("===start getLeader impl===");
            view.getModel().setValue("leader", null);
            view.setEnable(false, "leader");

            // With no position type chosen, no leader lookup is made.
            String apositionType = view.getModel().getDataEntity().getString("apositiontype");
            if (HRStringUtils.isEmpty(apositionType)) {
                return;
            }
            setLeader(view);
        } catch (Exception exp) {
            LOGGER.error("===getLeader===", exp);
        }

    }

    private void setLeader(IFormView view) {
        // A fresh id from the hrpi_person sequence serves only as a key that pairs the current
        // form entity with its entry in the remote response.
        long dummyId = ORM.create().genLongId("hrpi_person");
        DynamicObject dataEntity = view.getModel().getDataEntity();
        Map<DynamicObject, Long> dynVsIdMap = Maps.newLinkedHashMapWithExpectedSize(1);
        dynVsIdMap.put(dataEntity, dummyId);
        List<Map<String, Object>> paramList = DirectLeaderHelper.buildParamMap(new DynamicObject[] {dataEntity},dynVsIdMap);

        Map<Long, List<Map<String, Object>>> leaderByRuleMap = getLeaderByRuleFromHRPI(paramList);
        // When the response has no entry for that key, the leader field stays cleared; otherwise
        // it is set to the person.id values of every returned leader.
        List<Map<String, Object>> leaderList = leaderByRuleMap.getOrDefault(dummyId, Lists.newArrayListWithExpectedSize(0));
        if (!CollectionUtils.isEmpty(leaderList)) {
            Object[] objs = leaderList.stream().map(map -> map.get("person.id")).toArray();
            LOGGER.info("===leaderList:{}===", objs);
            view.getModel().setValue("leader", objs);
        }
    }

    /**
     * @description 根据角色获取上级
     * @return
     */
    @Override
    public List<Map<String, Object>> getLeaderByRoleIdHrpi(List<Long> ids) {
        // Empty or null input returns an empty list without calling the remote service.
        if (CollectionUtils.isEmpty(ids)) {
            return new ArrayList<>(1);
        }
        return (List<Map<String, Object>>)HRMServiceHelper.invokeHRMPService("hrpi", "IHRPIWorkRoleService",
            "getSuperiorByRole", new Object[] {ids});
    }
    
    /**
     * @description 按规则获取上级
     * @return
     */
    @Override
    public Map<Long, List<Map<String, Object>>> getLeaderByRuleFromHRPI(List<Map<String, Object>> paramList) {
        // Empty or null input returns an empty map without calling the remote service; otherwise
        // the result is keyed by the ids that the parameter maps carry.
        if (CollectionUtils.isEmpty(paramList)) {
            return Maps.newHashMapWithExpectedSize(1);
        }
        return (Map<Long, List<Map<String, Object>>>)HRMServiceHelper.invokeHRMPService("hrpi", "IHRPIWorkRoleService",
            "listSuperior", new Object[] {paramList});
    }

    /**
     * @Description 获取组织负责人
     **/
    @Override
    public List<Map<String, Object>> getMainChargeInfoByOrg(DynamicObject[] dys) {
        // Null or empty input returns an empty list. Otherwise the boid of each bill's aadminorg
        // is collected, bills with no org are skipped, and the remote query runs as of the current
        // date.
        if (dys == null || dys.length == 0) {
            return new ArrayList<>(1);
        }

        List<Long> orgIds = new ArrayList<>(dys.length);
        DynamicObject orgDy;
        for (DynamicObject dy : dys) {
            orgDy = dy.getDynamicObject("aadminorg");
            if (orgDy != null) {
                Long orgId = orgDy.getLong("boid");
                orgIds.add(orgId);
            }
        }
        LOGGER.info("===start getResponsible ===");
        List<Map<String, Object>> orgList = (List<Map<String, Object>>)HRMServiceHelper
            .invokeHRMPService("hrpi", "IHRPIWorkRoleService", "getMainChargeInfoByOrg", new Object[] {orgIds, new Date()});
        LOGGER.info("===orgList:{}===", orgList);
        return orgList;
    }

    /**
     * @description 获取组织负责人，按组织分组返回
     */
    @Override
    public Map<Long, List<Map<String, Object>>> getListMainChargeInfoByOrg(DynamicObject[] dys) {
        // Groups the responsible records by their adminorg value; with no records the result is an
        // empty map.
        List<Map<String, Object>> mainChargeInfoByOrg = getMainChargeInfoByOrg(dys);
        if (CollectionUtils.isEmpty(mainChargeInfoByOrg)) {
            return new HashMap<>(1);
        }
        return mainChargeInfoByOrg.stream()
            .collect(Collectors.groupingBy(map -> (Long)map.get("adminorg")));
    }

    /**
     * @description 获取部门负责人
     */
    @Override
    public void getResponsible(IFormView view) {
        // A remote failure shows an error notification on the form and is logged, instead of
        // propagating to the form event.
        try {
            DynamicObject dy = view.getModel().getDataEntity();
            if (dy != null) {
                List<Map<String, Object>> orgList = getMainChargeInfoByOrg(new DynamicObject[] {dy});
                setResponsible(view, orgList);
            }
        } catch (Exception exp) {
            view.showErrorNotification(ResManager.loadKDString("调用“获取部门负责人”接口失败。",
                "PersonFileIntegrateServiceImpl_3", "hr-hom-business", new Object[0]));
            LOGGER.error("===getResponsible error ===", exp);
        }

    }

    /**
     * Found records fill responsible with their person values. No records clears responsible, and
     * also clears leader when the position type is "0".
     */
    private void setResponsible(IFormView view, List<Map<String, Object>> orgList) {
        String apositionType = view.getModel().getDataEntity().getString("apositiontype");
        if (!CollectionUtils.isEmpty(orgList)) {
            LOGGER.info("===orgList:{}===", orgList);
            Object[] objs = orgList.stream().map(map -> map.get("person")).toArray();
            view.getModel().setValue("responsible", objs);
        } else {
            view.getModel().setValue("responsible", null);
            if (HRStringUtils.equals(apositionType, PositionTypeEnum.POSITIONTYPE_STDPOSITION.getValue())) {
                view.getModel().setValue("leader", null);
            }
        }
    }

    @Override
    public void setLeaderPageCache(IFormView view, String key) {
    }

    /**
     * Reads the list stored under the key in the form's page cache; returns null when the cache
     * has no entry or the list is empty.
     */
    @Override
    public Object[] getLeaderPageCache(IFormView view, String key) {
        HRPageCache pageCache = new HRPageCache(view);
        List<Long> list = pageCache.get(key, List.class);
        if (!CollectionUtils.isEmpty(list)) {
            return list.toArray();
        }
        return null;
    }
    
    /**
     * @description 以组织为主键，获取上级负责人
     */
    @Override
    public Map<Long, List<Map<String, Object>>> getListSuperiorByOrg(List<Long> orgIds) {
        // Empty or null input returns an empty map without calling the remote service.
        if (CollectionUtils.isEmpty(orgIds)) {
            return new HashMap<>(1);
        }
        return (Map<Long, List<Map<String, Object>>>)HRMServiceHelper.invokeHRMPService("hrpi",
            "IHRPIWorkRoleService", "listSuperiorByOrg", new Object[] {orgIds});
    }
    
    /**
     * @Description 根据配置从新或旧接口获取变动规则
     * @param actionIds
     * @return {@link Map<Long, Map<String, DynamicObjectCollection>>}
     */
    @Override
    public Map<Long, Map<String, DynamicObjectCollection>> getChgRuleByActionIds(List<Long> actionIds) {
        // A configuration switch chooses between two remote interfaces. Both are reduced to the
        // same shape: action id mapped to rule entity name mapped to rule rows.
        LOGGER.info("getChgRuleByActionIds_actionIds:{}", actionIds == null ? "null" : actionIds.toString());
        try {
            boolean businessValue = HPFSTemplatePropertyHandler.isNewChgAction("hom_onbrd_hpfs_new");
            Map<String, Object> res;
            if (businessValue) {
                res = (Map<String, Object>)HRMServiceHelper.invokeHRService("hpfs", "IHPFSNewChgService",
                    "getNewChgRuleByActionIds", new Object[] {actionIds});
            }else {
                res = (Map<String, Object>)HRMServiceHelper.invokeHRService("hpfs", "IHPFSPersonChgService",
                    "getChgRuleByActionIds", new Object[] {actionIds});
            }
            // A null response, or one with no data, gives an empty map.
            if (res == null) {
                LOGGER.info("getChgRuleByActionIds_res:null");
                return new HashMap<>(0);
            }
            LOGGER.info("getChgRuleByActionIds_res:{}", res.toString());
            // An errorMsg in the response is logged, but processing still continues with whatever
            // data is present.
            if (res.get("errorMsg") != null) {
                LOGGER.info("getChgRuleByActionIds_error:{}", res.get("errorMsg").toString());
            }
            if (res.get("data") == null || ((Map<Long, List<Map<String, DynamicObjectCollection>>>)res.get("data")).isEmpty()) {
                return new HashMap<>(0);
            }
            // The newer interface already returns the final shape, so its data is passed through
            // unchanged.
            if (businessValue) {
                return (Map<Long, Map<String, DynamicObjectCollection>>)res.get("data");
            }
            Map<Long, List<Map<String, DynamicObjectCollection>>> data =
                    (Map<Long, List<Map<String, DynamicObjectCollection>>>)res.get("data");
            Map<Long, Map<String, DynamicObjectCollection>> reMap = new HashMap<>(data.size());
            // The older interface returns a list per action, and only its second element holds the
            // rule map. For action 3 with [x, rules], 3 maps to rules; an action with fewer than
            // two elements is dropped.
            data.forEach((key, value)->{
                if (value == null || value.size() < 2) {
                    return;
                }
                reMap.put(key, value.get(1));
            });
            return reMap;
        } catch (Exception exception) {
            // Any failure, including a wrong cast of the response, is logged and rethrown as
            // KDBizException carrying the original message.
            LOGGER.error("getChgRuleByActionIds_res_error:", exception);
            throw new KDBizException(exception.getMessage());
        }

    }

    @Override
    public Tuple<Map<Long, Map<String, List<Long>>>, Map<Long, Map<String, String>>> getChgRuleInfo(List<Long> actionIds) {
        // Splits the rules into two maps keyed by action id: rule ids per entity and a
        // comma-joined name tip per entity. If no rules are found, both maps are empty.
        Map<Long, Map<String, DynamicObjectCollection>> chgRuleByActionIds = getChgRuleByActionIds(actionIds);
        if (chgRuleByActionIds == null || chgRuleByActionIds.isEmpty()) {
            return new Tuple<>(new HashMap<>(0), new HashMap<>(0));
        }
        Map<Long, Map<String, List<Long>>> chgMap = new HashMap<>(actionIds.size());
        Map<Long, Map<String, String>> tipsMap = new HashMap<>();
        setChgRuleMapInfo(chgRuleByActionIds, chgMap, tipsMap);
        return new Tuple<>(chgMap, tipsMap);
    }

    /**
     * @Description 按变动行为设置规则id集合及提示信息
     **/
    private void setChgRuleMapInfo(final Map<Long, Map<String, DynamicObjectCollection>> chgRuleByActionIds,
        final Map<Long, Map<String, List<Long>>> chgMap, final Map<Long, Map<String, String>> tipsMap) {
        // Every action gets entries in both maps, even when its own rule map yields nothing.
        if (chgRuleByActionIds == null) {
            return;
        }
        chgRuleByActionIds.forEach((key, value) -> {

            Map<String, List<Long>> chg = new HashMap<>();
            Map<String, String> tips = new HashMap<>();

            setMapInfo(value, chg, tips);
            chgMap.put(key, chg);
            tipsMap.put(key, tips);
        });
    }

    /**
     * @Description 根据规则内容设置id集合及提示信息
     * @Param [dyMap, chg, tips]
     **/
    private void setMapInfo(final Map<String, DynamicObjectCollection> dyMap,
        final Map<String, List<Long>> chg, final Map<String, String> tips) {
        // Entities whose rows are empty, or whose rows have no Long id, add nothing to either map.
        if (dyMap == null || dyMap.isEmpty()) {
            return;
        }
        dyMap.forEach((key, value) -> {
            if (CollectionUtils.isEmpty(value)) {
                return;
            }
            List<Long> longs = new ArrayList<>(value.size());
            StringBuilder stringBuilder = new StringBuilder();
            setInfoFromCollection(value, longs, stringBuilder);
            // The trailing comma is removed. For rows (3, "A") and (4, "B") the ids are [3, 4] and
            // the tip is "A,B".
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                chg.put(key, longs);
                tips.put(key, stringBuilder.toString());
            }
        });
    }

    /**
     * @Description 从集合中获取各项信息
     * @Param [collection, longs, stringBuilder]
     **/
    private void setInfoFromCollection(final DynamicObjectCollection collection, final List<Long> longs,
        final StringBuilder stringBuilder) {
        // Only rows whose id is a Long are used, and each adds its id and its name together, so
        // the id list and the name tip stay aligned.
        if (CollectionUtils.isEmpty(collection)) {
            return;
        }
        collection.stream().forEach(dy -> {
            if (dy.get("id") instanceof Long) {
                longs.add(dy.getLong("id"));
                stringBuilder.append(dy.getString("name")).append(',');
            }
        });
    }
}
