/*
 * Handles multi-select base-data fields among the dynamic info-group fields; the factory maps
 * "MulBasedataProp" to it. buildField and registerDynamicProps copy the base entity id from the
 * reference property, which must be a MulBasedataProp (a ClassCastException otherwise). getControl
 * (not on the interface, so callers cast) returns a MulBasedataEdit bound to the plugin's view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.MulBasedataEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.entity.commonfield.MulBasedataField;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 多选基础资料字段的视图服务：字段和属性带上参照属性的基础资料
 */
public class MultiBaseDataFiledViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        MulBasedataField mulBasedataField = new MulBasedataField();
        mulBasedataField.setBaseEntityId(((MulBasedataProp) entityProperty).getBaseEntityId());
        return mulBasedataField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        MulBasedataProp mulBasedataProp = new MulBasedataProp();
        mulBasedataProp.setBaseEntityId(((MulBasedataProp) refProp).getBaseEntityId());
        this.addFieldProp(mainType, id, refProp, mulBasedataProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        MulBasedataEdit mulBasedataEdit = new MulBasedataEdit();
        mulBasedataEdit.setKey(key);
        mulBasedataEdit.setView(model.getView());
        return mulBasedataEdit;
    }
}
