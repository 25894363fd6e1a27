/*
 * Declares the mobile onboarding contract. Most methods take the current IFormView and an
 * onboarding record id (onbrdId) and open a target page in that view. Others are lookups keyed by
 * the same id: the navigation logo, tip text, the latest privacy statement id and the work city.
 * Two boolean checks match a user id against a phone number or an email. The onbrdId is the key
 * that runs through nearly every method, so a caller passes the same record id from one page to
 * the next. The page-opening overloads differ in whether they carry an action-button flag
 * (actType) or an OperationStatus, or block going back. getLastestVersionPrivacyId returns a Long,
 * which is the type showPrivacyContent expects as privacyId.
 */
package kd.hr.hom.business.application.mobile;

import java.util.List;

import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.IFormView;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.common.entity.AcceptManageEntity;
import kd.hr.hom.common.entity.GuideEntity;
import kd.sdk.annotation.SdkDeprecated;

/**
 * 移动端入职通用功能
 */
public interface IMobCommonAppService {
	
	/**
	 * 获取移动端通用功能服务的工厂方法
	 */
	@SdkDeprecated
	static IMobCommonAppService getInstance() {
		
		// Delegates to ServiceFactory, using this interface's Class object as the lookup key. The
		// interface holds no state of its own, so ServiceFactory alone decides which
		// implementation and instance callers get. The generic signature makes the result an
		// IMobCommonAppService without a cast.
		return ServiceFactory.getService(IMobCommonAppService.class);
	}

	/**
	 * 显示移动端的某个页面
	 * @param view 当前视图
	 * @param onbrdId 入职档案的ID
	 * @param page 跳转的页面名称
	 */
	void showPageWithOnbrdId(IFormView view, Long onbrdId, String page);

	/**
	 * 显示移动端的某个页面
	 * @param view 当前视图
	 * @param onbrdId 入职档案的ID
	 * @param page 跳转的页面名称
	 * @param actType 操作按钮标识
	 */
	void showPageWithOnbrdId(IFormView view, Long onbrdId, String page,String actType);

	/**
	 * 显示移动端的某个页面，并且不可返回
	 * @param view 当前视图
	 * @param onbrdId 入职档案的ID
	 * @param page 跳转的页面名称
	 * @param actType 操作按钮标识
	 */
	void showPageNoBackWithOnbrdId(IFormView view, Long onbrdId, String page,String actType);
	
	/**
	 * 显示候选人入职管理主页
	 * @param view 当前视图
	 * @param onbrdId 入职档案的ID
	 */
	void showHomePage(IFormView view, Long onbrdId);
	
	/**
	 * 显示候选人的预约入职页面
	 * @param view 当前视图
	 * @param onbrdId 入职档案的ID
	 */
	void showReservationPage(IFormView view, Long onbrdId);

	/**
	 * 显示候选人的预约入职页面，并传递操作状态
	 * @param view 当前视图
	 * @param onbrdId 入职档案的ID
	 * @param operationStatus 操作状态
	 */
	void showReservationPage(IFormView view, Long onbrdId, OperationStatus operationStatus);
	
	/**
	 * 显示候选人的入职报到页面
	 * @param view 当前视图
	 * @param onbrdId 入职档案的ID
	 */
	void showCheckinPage(IFormView view, Long onbrdId);
	
	/**
	 * 显示接受页面
	 * @param view 当前视图
	 * @param list 接受列表
	 * @param page 页面名称
	 * @param onbrdId 入职档案id
	 */
	void shwowAcceptView(IFormView view, List<AcceptManageEntity> list, String page, Long onbrdId);
	
	/**
	 * 显示点击详情界面
	 * @param view 当前视图
	 * @param onbrdId 入职档案id
	 */
	void showClickInfo(IFormView view, Long onbrdId);
	
	/**
	 * 报到确认
	 * @param view 当前视图
	 * @param onbrdId 入职档案id
	 * @param actType 操作按钮标识
	 */
	void doCheckinConfirm(IFormView view, Long onbrdId,String actType);
	
	/**
	 * 显示dynamicObjectCollection中的值
	 * @param page 页面名称
	 * @param view 当前视图
	 * @param onbrdId 入职档案的id
	 * @param dyos 指定显示dyos中的值
	 */
	void showViewByDyos(String page, IFormView view, Long onbrdId, DynamicObjectCollection dyos);
	

	/**
	 * 显示底部导航栏选中后的页面
	 * @param view 当前视图
	 * @param onbrdId 入职档案id
	 * @param openContainer 打开的容器
	 */
	void showNavigationbarView(IFormView view, Long onbrdId, String openContainer);
	
	/**
	 * 打开指定引导详情界面
	 * @param view 当前视图
	 * @param guide 引导详情entity
	 * @param onbrdId 入职档案id
	 */
	void showGuideDetail(IFormView view, GuideEntity guide, Long onbrdId);
	
	/**
	 * 获取导航栏logo
	 * @param onbrdId 入职档案id
	 */
	String getNavigationBarLogo(Long onbrdId);
	
	/**
	 * 获取提示信息
	 * @param view 当前视图
	 * @param onbrdId 入职档案id
	 * @param type 显示类型
	 * @return 提示信息
	 */
	@SdkDeprecated
	String getTipByHRCS(IFormView view, Long onbrdId, String type);
	
	/**
	 * 获取最新版本的隐私声明id
	 * @param onbrdId 入职档案id
	 */
	Long getLastestVersionPrivacyId(Long onbrdId);

	/**
	 * 显示隐私声明内容
	 * @param view 当前视图
	 * @param privacyId 个人隐私id
	 * @param actType 操作按钮标识
	 */
	void showPrivacyContent(IFormView view, Long privacyId, String actType);
	
	/**
	 * 获取指定入职档案的工作地
	 * @param onbrdId 入职档案id
	 * @return 工作地
	 */
	DynamicObject getOnbrdtCity(Long onbrdId);
	
	/**
	 * 校验用户和手机号码是否匹配
	 * @param wxUserId 用户id
	 * @param phone 手机号码
	 */
	boolean checkUserIdAndPhone(String wxUserId, String phone);
	
	/**
	 * 校验用户和邮箱是否匹配
	 * @param wxUserId 用户id
	 * @param email 邮箱
	 */
	boolean checkUserIdAndEmail(String wxUserId, String email);
	
}
