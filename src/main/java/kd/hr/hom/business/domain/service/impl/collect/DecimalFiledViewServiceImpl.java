/*
 * Supplies the two-decimal number type for dynamically collected info-group fields. It covers all
 * three pieces such a field needs: the metadata field, the runtime property registered on the main
 * data type, and the edit control bound to the current form view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.DecimalProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.DecimalEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.DecimalField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

public class DecimalFiledViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        DecimalField decimalField = new DecimalField();
        // Two fractional digits are kept. The runtime property in registerDynamicProps uses the
        // same scale, so the metadata and the stored data agree.
        decimalField.setScale(2);
        return decimalField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        DecimalProp decimalProp=new DecimalProp();
        decimalProp.setScale(2);
        // The prepared property is handed to the interface's addFieldProp together with the
        // reference property and the dynamic name, which attaches it to mainType.
        this.addFieldProp(mainType, id, refProp, decimalProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        DecimalEdit decimalEdit=new DecimalEdit();
        decimalEdit.setKey(key);
        // The control is tied to the plugin's view so that it works against the form that
        // requested it.
        decimalEdit.setView(model.getView());
        return decimalEdit;
    }
}
