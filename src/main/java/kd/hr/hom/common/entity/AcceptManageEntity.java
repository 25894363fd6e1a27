package kd.hr.hom.common.entity;

public class AcceptManageEntity {
}
