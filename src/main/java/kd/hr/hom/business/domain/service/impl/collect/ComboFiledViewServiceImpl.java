/*
 * Handles drop-down fields among the dynamic info-group fields; the factory maps "ComboProp" to it.
 * buildField and registerDynamicProps copy the combo items of the reference property, which must be
 * a ComboProp (a ClassCastException otherwise), into a new ComboField or ComboProp named
 * dynaPropName. getControl (not on the interface, so callers cast) returns a ComboEdit bound to the
 * plugin's view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.ComboProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.ComboEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.ComboField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 下拉列表字段的视图服务：字段和属性带上参照属性的下拉项
 */
public class ComboFiledViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        ComboField comboField = new ComboField();
        comboField.getComboItems().addAll(((ComboProp) entityProperty).getComboItems());
        return comboField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        ComboProp comboProp = new ComboProp();
        comboProp.getComboItems().addAll(((ComboProp) refProp).getComboItems());
        this.addFieldProp(mainType, id, refProp, comboProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        ComboEdit comboEdit = new ComboEdit();
        comboEdit.setKey(key);
        comboEdit.setView(model.getView());
        return comboEdit;
    }
}
