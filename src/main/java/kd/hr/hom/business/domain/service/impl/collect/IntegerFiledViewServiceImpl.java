/*
 * Handles integer fields among the dynamic info-group fields; the factory maps "IntegerProp" to it.
 * buildField returns a bare IntegerField, registerDynamicProps adds a new IntegerProp named
 * dynaPropName to the main type, and getControl (not on the interface, so callers cast) returns an
 * IntegerEdit with the given key, bound to the plugin's view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.IntegerProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.IntegerEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.entity.commonfield.IntegerField;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 整数字段的视图服务
 */
public class IntegerFiledViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        IntegerField integerField = new IntegerField();
        return integerField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        IntegerProp integerProp = new IntegerProp();
        this.addFieldProp(mainType, id, refProp, integerProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        IntegerEdit integerEdit = new IntegerEdit();
        integerEdit.setKey(key);
        integerEdit.setView(model.getView());
        return integerEdit;
    }
}
