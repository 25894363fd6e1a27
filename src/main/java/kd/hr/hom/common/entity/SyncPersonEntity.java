/*
 * Carries, immutably, the outcome of one onboarding bill at an integration spot: the bill id, the
 * consume status (IntegrateEnum CONSUME_SUCCES "1" or CONSUME_FAIL "-1") and the result text. The
 * two-argument IIntegrateService.saveOrUpdIntegraLog takes a map of them keyed by bill id and
 * writes each into the integration log row for that bill and spot, creating the row when none
 * exists.
 */
package kd.hr.hom.common.entity;

/**
 * 人员同步结果：入职单id、消费状态、消费内容
 */
public class SyncPersonEntity {

    private final Long id;
    private final String consumeStatus;
    private final String text;

    public SyncPersonEntity(Long id, String consumeStatus, String text) {
        this.id = id;
        this.consumeStatus = consumeStatus;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public String getConsumeStatus() {
        return consumeStatus;
    }

    public String getText() {
        return text;
    }
}
