/*
 * Handles messages that report the result of an external personnel change. The message text is
 * parsed as a JSON list of HomPerChgBizResult, and only the first element is used. The onboarding
 * bill named by its billId is loaded and attached to that result, then passed to
 * executeBySyncChgResult. The message is acked on success. Any exception, including an empty list,
 * denies it instead.
 */
package kd.hr.hom.business.application.impl.mq;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mq.MessageAcker;
import kd.bos.mq.MessageConsumer;
import kd.hr.hbp.common.util.HRJSONUtils;
import kd.hr.hom.business.application.impl.mq.result.HomPerChgBizResult;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillDomainService;

/**
 * 外部系统人事异动结果回传
 */
public class HomPersonFileCallbackConsumer implements MessageConsumer {

	private static final Log LOGGER = LogFactory.getLog(HomPersonFileCallbackConsumer.class);

	@Override
	public void onMessage(Object message, String messageId, boolean resend, MessageAcker acker) {
		LOGGER.info("HomPersonFileCallbackConsumer param:{}", message.toString());
		try {
            // A list with no elements makes get(0) throw, so such messages always end in deny.
            List<HomPerChgBizResult> resultList = HRJSONUtils.cast(message.toString(), List.class, HomPerChgBizResult.class);
            HomPerChgBizResult perChgBizResult = resultList.get(0);
            DynamicObject onbrdBill = IOnbrdBillDomainService.getInstance().findOnbrdBillById("", perChgBizResult.getBillId());
            perChgBizResult.setBillDy(onbrdBill);
            IOnbrdBillDomainService.getInstance().executeBySyncChgResult(perChgBizResult);

			acker.ack(messageId);
		} catch (Exception e) {
			LOGGER.error("HomPersonFileCallbackConsumer onMessage error:", e);
			acker.deny(messageId);
		}
	}

}
