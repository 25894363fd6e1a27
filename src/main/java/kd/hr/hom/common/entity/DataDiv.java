/*
 * An empty generic placeholder with no fields or methods. It is only the return type of
 * IOnbrdBillDomainService.validateImportCadreInfo, which OnbrdBillDomainServiceImpl does not
 * implement (it throws UnsupportedOperationException).
 */
package kd.hr.hom.common.entity;

public class DataDiv<T> {
}
