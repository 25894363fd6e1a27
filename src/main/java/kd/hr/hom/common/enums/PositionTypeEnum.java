/*
 * Position-type codes held in a bill's apositiontype field, read with getValue():
 * POSITIONTYPE_STDPOSITION "0" (standard position, with a dark position) and POSITIONTYPE_POSITION
 * "1" (position). HomPersonFilePublisher uses them to fill an empty company org from the standard
 * position's createorg or from the position's org.
 */
package kd.hr.hom.common.enums;

/**
 * 任职类型：0 标准岗位（带暗岗位），1 岗位
 */
public enum PositionTypeEnum {
    POSITIONTYPE_STDPOSITION("0"),
    POSITIONTYPE_POSITION("1");

    private final String value;

    PositionTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
