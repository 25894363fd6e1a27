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
