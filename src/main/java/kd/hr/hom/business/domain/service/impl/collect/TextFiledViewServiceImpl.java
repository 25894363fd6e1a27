/*
 * Handles text fields among the dynamic info-group fields: the factory maps "TextProp" to it and
 * returns a new instance of it for any unknown or null type name, even when "TextProp" is replaced
 * through ServiceFactory. buildField returns a bare TextField, registerDynamicProps adds a new
 * TextProp named dynaPropName, and getControl (not on the interface) returns a TextEdit bound to
 * the view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.TextProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.TextEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.entity.commonfield.TextField;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 文本字段的视图服务，未知类型也用它
 */
public class TextFiledViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        TextField textField = new TextField();
        return textField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        TextProp textProp = new TextProp();
        this.addFieldProp(mainType, id, refProp, textProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        TextEdit textEdit = new TextEdit();
        textEdit.setKey(key);
        textEdit.setView(model.getView());
        return textEdit;
    }
}
