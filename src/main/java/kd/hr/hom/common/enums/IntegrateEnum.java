/*
 * Codes written to the integration log, read with getValue(): send status SEND_SUCCESS "1" and
 * SEND_FAIL "-1"; consume status CONSUME_WAIT "0", CONSUME_SUCCES "1" and CONSUME_FAIL "-1";
 * integration method INTEGRATE_MQ "mq"; integration spot INTEGRATE_SPOT_PERSON "person" and
 * INTEGRATE_SPOT_NUMBER_REPLACE "numberreplace". Codes repeat across groups, so compare a value
 * only with codes of its own field.
 */
package kd.hr.hom.common.enums;

/**
 * 集成日志：发送状态、消费状态、集成方式、集成点
 */
public enum IntegrateEnum {
    SEND_SUCCESS("1"),
    SEND_FAIL("-1"),
    CONSUME_WAIT("0"),
    CONSUME_SUCCES("1"),
    CONSUME_FAIL("-1"),
    INTEGRATE_MQ("mq"),
    INTEGRATE_SPOT_PERSON("person"),
    INTEGRATE_SPOT_NUMBER_REPLACE("numberreplace");

    private final String value;

    IntegrateEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
