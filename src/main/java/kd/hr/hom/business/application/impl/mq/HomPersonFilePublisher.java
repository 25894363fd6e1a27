/*
 * Applies personnel-change actions for onboarding bills. publish first normalizes and saves every
 * bill, so the in-progress sync status is stored before any effect runs. It then picks one path
 * for the whole list. The new path hands the list to IPerChgBizService. The old path publishes one
 * message string per bill to an MQ queue and records integration logs. Existing logs are loaded
 * with the shared selProperties field list and updated through setIntegrateLog, and getIntegrateDy
 * creates a log when none exists.
 */
package kd.hr.hom.business.application.impl.mq;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mq.MQFactory;
import kd.bos.mq.MessagePublisher;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRCollUtil;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hom.business.application.hpfs.IPerChgBizService;
import kd.hr.hom.business.application.hpfs.IPersonFileIntegrateService;
import kd.hr.hom.business.domain.service.integrate.IIntegrateService;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillDomainService;
import kd.hr.hom.common.enums.IntegrateEnum;
import kd.hr.hom.common.enums.PositionTypeEnum;
import kd.hr.hom.common.enums.SynchStatusEnum;
import kd.hr.hom.common.util.HOMObjectUtils;

/**
 * 入职单执行异动动作，将消息发送到mq
 */
public class HomPersonFilePublisher {
	private static final Log LOGGER = LogFactory.getLog(HomPersonFilePublisher.class);
	/**
	 * Comma-joined field list used by both saveSuccessLogs and saveFailIntegrateLog when they look
	 * up existing integration logs; it includes the fields those methods then write.
	 */
	private static final String selProperties = "onbrd" + ","
    		+ "sendstatus" + ","
    		+ "sendtext" + ","
    		+ "sendtext_tag" + ","
    		+ "modifier" + ","
    		+ "modifytime";
	/**
	 * 发布异动消息到mq
	 *
	 * @param userId
	 * @param onbrdBillInfoList onbrdBillInfo    入职单信息
	 */
	public static void publish(Long userId, List<DynamicObject> onbrdBillInfoList) {
		LOGGER.info("publish start");
		// When the list is empty, nothing is saved or sent; only the start and end lines are
		// logged.
		if (HRCollUtil.isNotEmpty(onbrdBillInfoList)) {
			IOnbrdBillDomainService onbrdService = IOnbrdBillDomainService.getInstance();
			saveOnbrd(onbrdService, onbrdBillInfoList);

			// Only the first bill's flag chooses the path, so every bill in the list goes down the
			// same one.
			if (onbrdBillInfoList.get(0).getBoolean("affaction.isnewchgaction")){
				newChgActionEffect(onbrdBillInfoList);
			}else {
				oldChgActionEffect(userId, onbrdBillInfoList);
			}
		}
		LOGGER.info("publish end");
	}

	/**
	 *  新异动生效
	 * @param onbrdBillInfoList
	 */
	private static void newChgActionEffect(List<DynamicObject> onbrdBillInfoList) {
		// 1.执行异动业务，反写人员及任职经历
		IPerChgBizService perChgBizService = IPerChgBizService.getInstance();
		perChgBizService.executeNewPersonChangeEffect(onbrdBillInfoList);
	}

	/**
	 *  老异动生效
	 * @param userId
	 * @param onbrdBillInfoList
	 */
	@SuppressWarnings("deprecation")
	private static void oldChgActionEffect(Long userId, List<DynamicObject> onbrdBillInfoList) {
		// Returns one message string per bill, keyed by bill id; the loop below looks each bill up
		// by its "id".
		Map<Long, String> paramMap = IPersonFileIntegrateService.getInstance().getParamMapByOnbrdBills(userId, onbrdBillInfoList,
				"hpfs_perchg_queue_onbrd", "hom_perchg_result_queue", null);
		// The publisher is created once the parameters are built, right before the try, so that the
		// finally block always closes it, even when publishing or saving logs fails.
		MessagePublisher pub = MQFactory.get().createSimplePublisher("hr",
				"hpfs_perchg_queue_onbrd");
		String paramInfo = null;
		Map<Long,String> logMap = new HashMap<>(onbrdBillInfoList.size());
		try {
			for (DynamicObject bill : onbrdBillInfoList) {
				Long billId = bill.getLong("id");
				// A bill with no entry in paramMap gets a null paramInfo, which is still recorded
				// and published.
				paramInfo = paramMap.get(billId);
				try {
					LOGGER.info("oldChgActionEffect param:{}", paramInfo);
					pub.publish(paramInfo);
					logMap.put(billId, paramInfo);
				} catch (Exception e) {
					LOGGER.error("oldChgActionEffect error", e);
					saveFailIntegrateLog(IIntegrateService.getInstance(), paramInfo, billId,
							IntegrateEnum.INTEGRATE_SPOT_PERSON.getValue());
					bill.set("synchstatus", SynchStatusEnum.SYNCH_FAIL.getValue());
					IOnbrdBillDomainService.getInstance().saveOnbrdBillInfo(bill);
				}
			}
			// All bills recorded in logMap are passed on together after the loop; saveSuccessLogs
			// removes entries from this map as it goes.
			saveSuccessLogs(IIntegrateService.getInstance(), logMap,IntegrateEnum.INTEGRATE_SPOT_PERSON.getValue());
		} catch (Exception e) {
			// Errors from saving success logs are only logged here, so publish still returns
			// normally.
			LOGGER.error("oldChgActionEffect sendMessage error", e);
		}finally {
			pub.close();
		}
	}

	/**
	 * 保存
	 * @param onbrdService
	 * @param onbrdBillInfoList
	 */
	private static void saveOnbrd(IOnbrdBillDomainService onbrdService, List<DynamicObject> onbrdBillInfoList) {
		for (DynamicObject onbrd : onbrdBillInfoList) {
			// A bill already marked SYNCH_SUCCESS keeps that status; every other bill becomes
			// SYNCH_DOING before it is saved.
			String syncStatus = onbrd.getString("synchstatus");
			if (!SynchStatusEnum.SYNCH_SUCCESS.getValue().equals(syncStatus)) {
				onbrd.set("synchstatus", SynchStatusEnum.SYNCH_DOING.getValue());
			}

			//选择试用期字段为否，标准试用期和试用期时长都置为空
			boolean isprobation = onbrd.getBoolean("isprobation");
			// With probation off, probationtime is set to 0 and perprobationtime is cleared.
			if (!isprobation) {
				onbrd.set("probationtime",0);
				onbrd.set("perprobationtime","");
			}
			//入职公司
			long ajobscmorgId = onbrd.getLong("ajobscmorg.id");
			DynamicObject ajobLevel = onbrd.getDynamicObject("ajoblevel");
			DynamicObject ajobGrade = onbrd.getDynamicObject("ajobgrade");
			// The company org is filled in only when it is empty and a job grade or level is
			// present. Position type takes the org of aposition, standard position type takes the
			// createorg of stdposition, and any other type leaves it empty.
			if (HOMObjectUtils.isEmptyWithDynamicObjectField(ajobscmorgId) && (!HRObjectUtils.isEmpty(ajobGrade) || !HRObjectUtils.isEmpty(ajobLevel))) {
				//获取任职岗位(岗位任职信息)
				String positionType = onbrd.getString("apositiontype");
				if (PositionTypeEnum.POSITIONTYPE_POSITION.getValue().equals(positionType)) {
					DynamicObject positionDy = onbrd.getDynamicObject("aposition");
					onbrd.set("ajobscmorg", positionDy.getDynamicObject("org"));
				}
				if (PositionTypeEnum.POSITIONTYPE_STDPOSITION.getValue().equals(positionType)) {
					DynamicObject stdPosition = onbrd.getDynamicObject("stdposition");
					onbrd.set("ajobscmorg", stdPosition.getDynamicObject("createorg"));
				}
			}
		}

		// All bills are saved in one batch after the loop, so every change above is stored
		// together.
		onbrdService.saveOnbrdBillInfos(onbrdBillInfoList.toArray(new DynamicObject[0]));
	}

	/**
	 * 保存成功记录集成日志
	 * @param service
	 * @param ids
	 */
	 private static void saveSuccessLogs(IIntegrateService service,Map<Long, String> ids,String integrateSpot) {
		// The first pass updates the logs that already exist for these bills and this spot. It
		// removes each matched id from the map, so the second pass only creates logs for the rest.
		// Example: ids {1, 2, 3} with logs for 1 and 3 updates those two and creates one for 2.
		QFilter filter = new QFilter("onbrd.id","in",ids.keySet())
				.and("integratespot","=",integrateSpot);
		DynamicObject[] integrateLogs = service.findIntegrateLogs(selProperties, new QFilter[] {filter});
		if (!HRObjectUtils.isEmpty(integrateLogs) && integrateLogs.length > 0) {
			for (int i = 0; i < integrateLogs.length; i++) {
				DynamicObject integrateLog = integrateLogs[i];
				integrateLog.set("sendstatus", IntegrateEnum.SEND_SUCCESS.getValue());
				setIntegrateLog(ids.get(integrateLog.getLong("onbrd.id")), integrateLog);
				ids.remove(integrateLog.getLong("onbrd.id"));
			}
			service.saveIntegrateLogs(integrateLogs);
		}
		
		// The ids left here have no existing log; each gets a new one with SEND_SUCCESS and the
		// message text for its bill.
		if(!CollectionUtils.isEmpty(ids)) {
			List<DynamicObject> dyList = new ArrayList<DynamicObject>(ids.size());
			for(Map.Entry<Long, String> entry : ids.entrySet()) {
				Long onbrdId = entry.getKey();
				String paramInfo = entry.getValue();
				HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hom_integratelog");
				DynamicObject logDy = getIntegrateDy(onbrdId,serviceHelper,paramInfo,integrateSpot);
				logDy.set("sendstatus", IntegrateEnum.SEND_SUCCESS.getValue());
				dyList.add(logDy);
			}
			service.saveIntegrateLogs(dyList.toArray(new DynamicObject[0]));
		}
	}

	 /**
	  * 保存失败集成任务
	  * @param service
	  * @param paramInfo
	  * @param onbrdId
	  */
	 private static void saveFailIntegrateLog(IIntegrateService service,String paramInfo,Long onbrdId,String integrateSpot){
		 QFilter filter = new QFilter("onbrd.id","=",onbrdId)
				 .and("integratespot","=",integrateSpot);
		 // A single matching log is looked up. If it exists it is updated in place; otherwise a
		 // new one is built with SEND_FAIL.
		 DynamicObject integrateLog = service.findIntegrateLog(selProperties, new QFilter[] {filter});
			if (!HRObjectUtils.isEmpty(integrateLog)) {
				integrateLog.set("sendstatus",IntegrateEnum.SEND_FAIL.getValue());
				setIntegrateLog(paramInfo,integrateLog);
				service.saveIntegrateLog(integrateLog);
			}else {
				HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("hom_integratelog");
				DynamicObject logDy = getIntegrateDy(onbrdId, serviceHelper, paramInfo, integrateSpot);
				logDy.set("sendstatus",IntegrateEnum.SEND_FAIL.getValue());
				service.saveIntegrateLog(logDy);
			}
	 }
	 
	 /**
	  * 获取集成日志单
	  * @param onbrdId
	  * @param serviceHelper
	  * @param sendText
	  * @return
	  */
	 private static DynamicObject getIntegrateDy(Long onbrdId,HRBaseServiceHelper serviceHelper,String sendText,String integrateSpot) {
			// Builds an unsaved log stamped with the current user and time for creation,
			// modification and sending. The passed integrateSpot is stored as integratespot,
			// while the integratemethod field is always set to the MQ value.
			DynamicObject logDy =  serviceHelper.generateEmptyDynamicObject();
			logDy.set("onbrd", onbrdId);
			logDy.set("createtime", new Date());
			logDy.set("creator", RequestContext.get().getCurrUserId());
			logDy.set("modifytime", new Date());
			logDy.set("modifier", RequestContext.get().getCurrUserId());
			logDy.set("sendtime", new Date());
			logDy.set("sendtext_tag", sendText);
			logDy.set("consumestatus", IntegrateEnum.CONSUME_WAIT.getValue());
			logDy.set("integratespot", integrateSpot);
			logDy.set("integratemethod", IntegrateEnum.INTEGRATE_MQ.getValue());
		    return logDy;
	 }

	 /**
	  * Updates the stored message text and the modifier fields on a log; callers set sendstatus
	  * themselves.
	  */
	 private static void setIntegrateLog(String paramInfo,DynamicObject integrateLog) {
		 integrateLog.set("sendtext_tag", paramInfo);
		 integrateLog.set("modifier", RequestContext.get().getCurrUserId());
		 integrateLog.set("modifytime", new Date());
	 }
}
