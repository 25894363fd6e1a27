/*
 * Handles date fields among the dynamic info-group fields; the factory maps "DateProp" to it (a
 * DateTimeProp has no entry and falls back to the text service). buildField returns a bare
 * DateField, registerDynamicProps adds a new DateProp named dynaPropName to the main type, and
 * getControl (not on the interface, so callers cast) returns a DateEdit with the given key, bound
 * to the plugin's view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.DateProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.DateEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.DateField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 日期字段的视图服务
 */
public class DateFiledViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        DateField dateField = new DateField();
        return dateField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        DateProp dateProp = new DateProp();
        this.addFieldProp(mainType, id, refProp, dateProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        DateEdit dateEdit = new DateEdit();
        dateEdit.setKey(key);
        dateEdit.setView(model.getView());
        return dateEdit;
    }
}
