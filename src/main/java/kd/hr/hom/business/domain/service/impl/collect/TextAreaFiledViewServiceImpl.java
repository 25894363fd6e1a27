/*
 * Handles multi-line text fields among the dynamic info-group fields; the factory maps
 * "TextAreaProp" to it. buildField returns a bare TextAreaField, registerDynamicProps adds a new
 * TextAreaProp named dynaPropName to the main type, and getControl (not on the interface, so
 * callers cast) returns a TextAreaEdit with the given key, bound to the plugin's view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.TextAreaProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.TextAreaEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.entity.commonfield.TextAreaField;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 多行文本字段的视图服务
 */
public class TextAreaFiledViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        TextAreaField textAreaField = new TextAreaField();
        return textAreaField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        TextAreaProp textAreaProp = new TextAreaProp();
        this.addFieldProp(mainType, id, refProp, textAreaProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        TextAreaEdit textAreaEdit = new TextAreaEdit();
        textAreaEdit.setKey(key);
        textAreaEdit.setView(model.getView());
        return textAreaEdit;
    }
}
