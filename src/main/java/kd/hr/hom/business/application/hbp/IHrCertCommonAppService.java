/*
 * Declares the employee certificate-validity check, obtained through ServiceFactory. validate(int)
 * takes mode 0 (no check), 1 (expiry reminder) or 2 (expiry blocks resignation) and returns a code
 * plus reminder flag; validate() is the background check.
 */
package kd.hr.hom.business.application.hbp;

import java.util.Map;

import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.sdk.annotation.SdkDeprecated;

public interface IHrCertCommonAppService {

	/**
	 * 获取实例
	 * 
	 * @return
	 */
	@SdkDeprecated
	static IHrCertCommonAppService getInstance() {
		return ServiceFactory.getService(IHrCertCommonAppService.class);
	}

	/**
	 * 校验员工的证件有效期
	 * 
	 * @param retryCert
	 * 		是否到期提醒
	 * @return {"提醒/验证NO", "提醒标识"}
	 * 
		是否验证到期：
			0:不验证
			1:到期提醒，提醒标识：HomInfoCollectConstants.FOREAM_CERT
			2:到期禁止办理离职，提醒标识：HomInfoCollectConstants.FOREAM_CERT_FORB
	 */
	@SdkDeprecated
	public Map<String, String> validate(int retryCert);

	/**
	 * <pre>
	 * 后台校验员工的证件有效期
	 * 	提醒功能已关闭
	 * </pre>
	 * */
	public Map<String, String> validate();
}
