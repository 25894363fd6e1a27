/*
 * Handles multi-image fields among the dynamic info-group fields; the factory maps "ImageListProp"
 * to it. buildField returns a bare ImageListField, registerDynamicProps adds a new ImageListProp
 * named dynaPropName to the main type, and getControl (not on the interface, so callers cast)
 * returns an ImageListEdit with the given key, bound to the plugin's view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.ImageListProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.ImageListEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.entity.commonfield.ImageListField;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 多图片字段的视图服务
 */
public class ImageListViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        ImageListField imageListField = new ImageListField();
        return imageListField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        ImageListProp imageListProp = new ImageListProp();
        this.addFieldProp(mainType, id, refProp, imageListProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        ImageListEdit imageListEdit = new ImageListEdit();
        imageListEdit.setKey(key);
        imageListEdit.setView(model.getView());
        return imageListEdit;
    }
}
