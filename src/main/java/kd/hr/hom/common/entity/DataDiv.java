package kd.hr.hom.common.entity;

public class DataDiv<T> {
}
