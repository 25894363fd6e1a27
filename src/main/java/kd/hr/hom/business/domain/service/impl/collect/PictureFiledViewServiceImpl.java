/*
 * Handles single-picture fields among the dynamic info-group fields; the factory maps "PictureProp"
 * to it. buildField returns a bare PictureField, registerDynamicProps adds a new PictureProp named
 * dynaPropName to the main type, and getControl (not on the interface, so callers cast) returns a
 * PictureEdit with the given key, bound to the plugin's view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.PictureProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.PictureEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.entity.commonfield.PictureField;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 图片字段的视图服务
 */
public class PictureFiledViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        PictureField pictureField = new PictureField();
        return pictureField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        PictureProp pictureProp = new PictureProp();
        this.addFieldProp(mainType, id, refProp, pictureProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        PictureEdit pictureEdit = new PictureEdit();
        pictureEdit.setKey(key);
        pictureEdit.setView(model.getView());
        return pictureEdit;
    }
}
