/*
 * Handles yes/no fields among the dynamic info-group fields; the factory maps "BooleanProp" to it.
 * buildField returns a bare BooleanField, registerDynamicProps adds a new BooleanProp named
 * dynaPropName to the main type, and getControl (not on the interface, so callers cast) returns a
 * CheckBoxEdit with the given key, bound to the plugin's view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.BooleanProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.CheckBoxEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.BooleanField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 布尔字段的视图服务
 */
public class BooleanFiledViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        BooleanField booleanField = new BooleanField();
        return booleanField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        BooleanProp booleanProp = new BooleanProp();
        this.addFieldProp(mainType, id, refProp, booleanProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        CheckBoxEdit checkBoxEdit = new CheckBoxEdit();
        checkBoxEdit.setKey(key);
        checkBoxEdit.setView(model.getView());
        return checkBoxEdit;
    }
}
