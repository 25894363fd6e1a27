/*
 * Maps a field's metadata property type name to the view service that handles that kind of
 * extension field. A static table is filled once at class load with built-in services and is then
 * overlaid with implementations registered through ServiceFactory, so a registered service under
 * an existing key replaces the built-in one. getStandardField derives the type name for a field
 * from its page metadata, and getDynamicFiledViewService turns that name into a service. Used
 * together, they route each info-group field to its handler.
 */
package kd.hr.hom.business.domain.service.collect;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.hr.hom.business.domain.service.ServiceFactory;
import kd.hr.hom.business.domain.service.impl.collect.AdminFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.AttachFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.BaseDataFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.BigIntFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.BooleanFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.ComboFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.DateFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.DateRangePropViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.DecimalFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.ImageListViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.IntegerFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.LongFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.MultiBaseDataFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.MultiLangFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.PictureFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.TextAreaFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.TextFiledViewServiceImpl;
import kd.hr.hom.common.constant.InfoGroupFieldConstants;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

/**
 * 拓展字段的视图服务工厂类
 *
 */
public class DynamicFiledViewServiceFactory {

  /**
   * Shared by all callers and not changed after the static block; the same service instance is
   * returned for every field of a type, so any per-field state kept inside an implementation would
   * be shared across fields.
   */
  private static Map<String, IDynamicFiledViewService> FILED_VIEW_SERVICE_MAP = new HashMap<>();

  static {
    FILED_VIEW_SERVICE_MAP.put("BasedataProp", new BaseDataFiledViewServiceImpl());
    // City fields reuse the single base-data handler, though as a separate instance from the one
    // stored under BasedataProp.
    FILED_VIEW_SERVICE_MAP.put("CityProp", new BaseDataFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("MulBasedataProp", new MultiBaseDataFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("TextProp", new TextFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("LongProp", new LongFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("BigIntProp", new BigIntFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("DecimalProp", new DecimalFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("DateProp", new DateFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("BooleanProp", new BooleanFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("ComboProp", new ComboFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("IntegerProp", new IntegerFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("MuliLangTextProp", new MultiLangFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("AdminDivisionProp", new AdminFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("PictureProp", new PictureFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("AttachmentProp", new AttachFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("DateRangeProp", new DateRangePropViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("TextAreaProp", new TextAreaFiledViewServiceImpl());
    FILED_VIEW_SERVICE_MAP.put("ImageListProp", new ImageListViewServiceImpl());

    // Applied after the built-ins because putAll overwrites existing keys: a registered
    // implementation keyed "TextProp", for example, replaces TextFiledViewServiceImpl for every
    // text field.
    Map<String, IDynamicFiledViewService> apiServiceMap = ServiceFactory.getImplService(IDynamicFiledViewService.class);
    FILED_VIEW_SERVICE_MAP.putAll(apiServiceMap);
  }

  /**
   * Unknown type names and a null name fall back to the text handler. Because Java evaluates the
   * default argument before getOrDefault runs, a new TextFiledViewServiceImpl is created on every
   * call, even when the key is present.
   */
  public static IDynamicFiledViewService getDynamicFiledViewService(String propType) {
    return FILED_VIEW_SERVICE_MAP.getOrDefault(propType, new TextFiledViewServiceImpl());
  }

  /**
   * 获取对应的类型
   *
   * @param infoGroupField  信息项播报字段
   * @return 字段类型
   */
  public static String getStandardField(InfoGroupEntity.InfoGroupField infoGroupField) {
    // RSM_PTDATA 字段按日期范围类型处理
    if (InfoGroupFieldConstants.RSM_PTDATA.equals(infoGroupField.getFieldId())) {
      return "DateRangeProp";
    }
    // An empty object of the page's entity type is created only to reach its property metadata;
    // the field key then selects the property on that type.
    DynamicObject dy = new DynamicObject(MetadataServiceHelper.getDataEntityType(infoGroupField.getPageKey()));
    IDataEntityProperty property = dy.getDataEntityType().getProperties().get(infoGroupField.getFieldKey());

    // The simple class name doubles as the lookup key for getDynamicFiledViewService, so a field
    // whose property class is DecimalProp yields "DecimalProp" and routes to
    // DecimalFiledViewServiceImpl.
    return property.getClass().getSimpleName();
  }
}
