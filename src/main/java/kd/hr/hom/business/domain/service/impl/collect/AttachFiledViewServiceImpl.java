/*
 * Handles attachment fields among the dynamic info-group fields; the factory maps "AttachmentProp"
 * to it. buildField returns a bare AttachmentField, registerDynamicProps adds a new AttachmentProp
 * named dynaPropName to the main type, and getControl (not on the interface, so callers cast)
 * returns an AttachmentEdit with the given key, bound to the plugin's view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.AttachmentProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.AttachmentEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.AttachmentField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 附件字段的视图服务
 */
public class AttachFiledViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        AttachmentField attachmentField = new AttachmentField();
        return attachmentField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        AttachmentProp attachmentProp = new AttachmentProp();
        this.addFieldProp(mainType, id, refProp, attachmentProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        AttachmentEdit attachmentEdit = new AttachmentEdit();
        attachmentEdit.setKey(key);
        attachmentEdit.setView(model.getView());
        return attachmentEdit;
    }
}
