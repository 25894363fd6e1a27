/*
 * Handles administrative-division fields among the dynamic info-group fields; the factory maps
 * "AdminDivisionProp" to it. buildField returns a bare AdminDivisionField, registerDynamicProps
 * adds a new AdminDivisionProp named dynaPropName to the main type, and getControl (not on the
 * interface, so callers cast) returns an AdminDivisionEdit with the given key, bound to the
 * plugin's view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.AdminDivisionProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.AdminDivisionEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.AdminDivisionField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 行政区划字段的视图服务
 */
public class AdminFiledViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        AdminDivisionField adminDivisionField = new AdminDivisionField();
        return adminDivisionField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        AdminDivisionProp adminDivisionProp = new AdminDivisionProp();
        this.addFieldProp(mainType, id, refProp, adminDivisionProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        AdminDivisionEdit adminDivisionEdit = new AdminDivisionEdit();
        adminDivisionEdit.setKey(key);
        adminDivisionEdit.setView(model.getView());
        return adminDivisionEdit;
    }
}
