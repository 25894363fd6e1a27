/*
 * Declares the view service for one kind of dynamic info-group field;
 * DynamicFiledViewServiceFactory keys it by property class simple name, and implementations
 * registered through ServiceFactory under an @Service value replace the built-in one for that key.
 * buildField returns the metadata field; the default addFieldProp names the runtime property
 * dynaPropName and adds it to mainType, ignoring id, refProp and field.
 */
package kd.sdk.hr.hom.business.collect;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.metadata.entity.commonfield.Field;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 拓展字段的视图服务：按字段类型构建元数据字段并注册运行时属性
 */
public interface IDynamicFiledViewService {

    /**
     * 构建元数据字段
     *
     * @param entityProperty 参照属性
     * @param infoGroupField 信息组字段
     * @param suffix 后缀
     * @return 元数据字段
     */
    Field<?> buildField(IDataEntityProperty entityProperty, InfoGroupEntity.InfoGroupField infoGroupField, String suffix);

    /**
     * 在主实体类型上注册运行时属性
     */
    void registerDynamicProps(DynamicObjectType mainType, String id, IDataEntityProperty refProp, String dynaPropName, InfoGroupEntity.InfoGroupField field);

    /**
     * 把属性以动态名称加到主实体类型上
     */
    default void addFieldProp(DynamicObjectType mainType, String id, IDataEntityProperty refProp, DynamicProperty prop,
        String dynaPropName, InfoGroupEntity.InfoGroupField field) {
        prop.setName(dynaPropName);
        mainType.addProperty(prop);
    }
}
