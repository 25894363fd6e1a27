/*
 * Declares the headcount-occupation contract for onboarding bills. It covers querying occupation
 * for one bill or in batch keyed by bill id, and building StaffUseParam objects for TCC. It sends
 * messages for onboarding activities, confirmation and splits, and validates occupation per bill
 * id with Optional<String> results. For change detection it exposes the dimension set, the
 * mapped-field set and a select-properties string. These sit alongside judgeIfChangedWithDimension
 * and getBillListChanged, which pairs new and previous bills as Tuples.
 */
package kd.hr.hom.business.application.staff;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.common.model.org.staff.StaffQueryOutParam;
import kd.hr.hbp.common.model.org.staff.StaffUseParam;
import kd.hr.hom.business.application.impl.mq.result.HomPerChgBizResult;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.sdk.hr.hpfs.business.perchg.bizentity.PerChgBizResult;

public interface IStaffUseService {

	/**
	 * An interface field, implicitly public static final, so it is a compile-time constant shared
	 * by all implementations and callers. Callers inline its value when they compile, so changing
	 * it means recompiling them. The value ends in a colon.
	 */
	String PREFIX_ERRORMSG = "validateStaffUseResult:";

	/**
	 * 工厂方法，获取编制占用服务的实例
	 */
	static IStaffUseService getInstance() {
		// Resolved through ServiceFactory, keyed by this interface's Class.
		return ServiceFactory.getService(IStaffUseService.class);
	}

	/**
	 * 查询编制占用信息
	 * @param onboardingBill
	 * @param action 操作标识
	 */
	StaffQueryOutParam queryStaffUseInfo(DynamicObject onboardingBill, String action);
	
	/**
	 * 批量查询编制占用信息
	 * @param onboardingBill
	 * @param action 操作标识
	 */
	Map<Long, StaffQueryOutParam> queryStaffUseInfos(DynamicObject[] onboardingBill, String action);
	
	/**
	 * 获取TCC参数
	 */
	StaffUseParam getStaffUseParamsForTCC(DynamicObject[] onboardingBills, String action);
	
	/**
	 * 发送入职活动消息
	 * @param activityMsgs
	 */
	void sendMsgForOnbrdActivity(Map<Long, List<String>> activityMsgs);
	
	/**
	 * 发送消息
	 */
	@Deprecated
	void sendMsgForOnbrdConfirm(List<PerChgBizResult> changeBizResults);


	/**
	 * 发送消息
	 */
	void sendStaffMsg(HomPerChgBizResult bizChangeResult);

	/**
	 * 发送入职拆单消息
	 */
	void sendMsgForOnbrdBreakUp(List<Long> onbrdIds);

	/**
	 * 获取入职档案拆单前的TCC参数
	 * @param onbrdBillIds
	 */
	StaffUseParam getStaffUseParamTCCBeforeOnbrd(List<Long> onbrdBillIds);

	/**
	 * 查询动态维度
	 */
	List<Map<String, String>> queryStaffDynamicdimension();

	/**
	 * 校验编制占用
	 * @param onbrdBillIds 入职单Id
	 * @param operateKey 校验节点
	 * @return key：入职单Id,value 校验结果
	 */
	Map<Long, Optional<String>> validateStaffUse(Collection<Long> onbrdBillIds, String operateKey);

	/**
	 * 获取异常提示信息
	 * @param ex 异常
	 */
	String getErrorTipWithException(Exception ex);
	
	/**
	 * 比对维度信息是否有变化
	 * @param preBillInfo
	 * @param curBillInfo
	 * @param dimensions
	 */
	boolean judgeIfChangedWithDimension(DynamicObject preBillInfo, DynamicObject curBillInfo, Set<String> dimensions);

	/**
	 * 返回维度集合
	 */
	Set<String> getDimensionSet();

	/**
	 * 返回映射字段集合
	 */
	Set<String> getMapFieldSet();

	/**
	 * 获取查询字段
	 */
	String getSelectProperties();

	/**
	 * 获取发生变化的单据
	 */
	List<Tuple<DynamicObject,DynamicObject>> getBillListChanged(DynamicObject[] newBills, DynamicObject[] preBills);
}
