/*
 * Handles big-integer fields among the dynamic info-group fields; the factory maps "BigIntProp" to
 * it. buildField returns a bare BigIntField and registerDynamicProps adds a new BigIntProp named
 * dynaPropName to the main type. getControl (not on the interface, so callers cast) returns an
 * IntegerEdit, there being no big-integer edit, with the given key and the plugin's view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.BigIntProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.IntegerEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.BigIntField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 大整数字段的视图服务
 */
public class BigIntFiledViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        BigIntField bigIntField = new BigIntField();
        return bigIntField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        BigIntProp bigIntProp = new BigIntProp();
        this.addFieldProp(mainType, id, refProp, bigIntProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        IntegerEdit integerEdit = new IntegerEdit();
        integerEdit.setKey(key);
        integerEdit.setView(model.getView());
        return integerEdit;
    }
}
