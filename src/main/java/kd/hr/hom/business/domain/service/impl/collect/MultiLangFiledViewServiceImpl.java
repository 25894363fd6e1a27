/*
 * Handles multi-language text fields among the dynamic info-group fields; the factory maps
 * "MuliLangTextProp" to it. buildField returns a bare MuliLangTextField, registerDynamicProps adds
 * a new MuliLangTextProp named dynaPropName to the main type, and getControl (not on the interface,
 * so callers cast) returns a MuliLangTextEdit with the given key, bound to the plugin's view.
 */
package kd.hr.hom.business.domain.service.impl.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.MuliLangTextProp;
import kd.bos.form.control.Control;
import kd.bos.form.field.MuliLangTextEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.entity.commonfield.MuliLangTextField;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 多语言文本字段的视图服务
 */
public class MultiLangFiledViewServiceImpl implements IDynamicFiledViewService {
    @Override
    public Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix) {
        MuliLangTextField muliLangTextField = new MuliLangTextField();
        return muliLangTextField;
    }

    @Override
    public void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        MuliLangTextProp muliLangTextProp = new MuliLangTextProp();
        this.addFieldProp(mainType, id, refProp, muliLangTextProp, dynaPropName, field);
    }

    public Control getControl(String key, AbstractFormPlugin model, InfoGroupEntity.InfoGroupField field) {
        MuliLangTextEdit muliLangTextEdit = new MuliLangTextEdit();
        muliLangTextEdit.setKey(key);
        muliLangTextEdit.setView(model.getView());
        return muliLangTextEdit;
    }
}
