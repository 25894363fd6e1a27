/*
 * Handles base-data fields among the dynamic info-group fields; the factory maps both
 * "BasedataProp" and "CityProp" to it, so a city field becomes a BasedataProp. buildField and
 * registerDynamicProps copy the base entity id from the reference property, which must be a
 * BasedataProp (a ClassCastException otherwise). getControl (not on the interface) returns a
 * BasedataEdit bound to the plugin's view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.BasedataField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 基础资料字段的视图服务，城市字段同用：字段和属性带上参照属性的基础资料
 */
public class BaseDataFiledViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        BasedataField basedataField = new BasedataField();
        basedataField.setBaseEntityId(((BasedataProp) entityProperty).getBaseEntityId());
        return basedataField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        BasedataProp basedataProp = new BasedataProp();
        basedataProp.setBaseEntityId(((BasedataProp) refProp).getBaseEntityId());
        this.addFieldProp(mainType, id, refProp, basedataProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        BasedataEdit basedataEdit = new BasedataEdit();
        basedataEdit.setKey(key);
        basedataEdit.setView(model.getView());
        return basedataEdit;
    }
}
