/*
 * Handles date-range fields among the dynamic info-group fields; the factory maps "DateRangeProp"
 * to it, and getStandardField also gives that type for the field whose id is
 * InfoGroupFieldConstants.RSM_PTDATA, whatever its property. buildField returns a bare
 * DateRangeField, registerDynamicProps adds a new DateRangeProp named dynaPropName, and getControl
 * (not on the interface) returns a DateRangeEdit bound to the view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.DateRangeProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.DateRangeEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.DateRangeField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 日期范围字段的视图服务
 */
public class DateRangePropViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        DateRangeField dateRangeField = new DateRangeField();
        return dateRangeField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        DateRangeProp dateRangeProp = new DateRangeProp();
        this.addFieldProp(mainType, id, refProp, dateRangeProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        DateRangeEdit dateRangeEdit = new DateRangeEdit();
        dateRangeEdit.setKey(key);
        dateRangeEdit.setView(model.getView());
        return dateRangeEdit;
    }
}
