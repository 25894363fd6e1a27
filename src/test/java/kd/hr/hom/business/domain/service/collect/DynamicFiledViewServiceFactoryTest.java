/*
 * Checks DynamicFiledViewServiceFactory, which maps an info-group field to a standard property
 * kind and that kind to a view service. The service builds the designer field and registers a
 * dynamic property on a runtime type. The first test registers every hom_infogrouppage property on
 * a fresh hom_infogroupmain type under a dyn_ prefix. It then reads and writes values through that
 * type and binds a base-data control to a form plugin. The other tests pin the kind chosen for a
 * special field id and for unknown kinds, and the reference settings carried by the base-data,
 * city, multi-base-data and combo services.
 */
package kd.hr.hom.business.domain.service.collect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.HostFormView;
import host.TestHost;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.form.control.Control;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.metadata.entity.commonfield.BasedataField;
import kd.bos.metadata.entity.commonfield.ComboField;
import kd.bos.metadata.entity.commonfield.MulBasedataField;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.hr.hom.business.domain.service.impl.collect.BaseDataFiledViewServiceImpl;
import kd.hr.hom.business.domain.service.impl.collect.TextFiledViewServiceImpl;
import kd.hr.hom.common.constant.InfoGroupFieldConstants;
import kd.sdk.hr.hom.business.collect.IDynamicFiledViewService;
import kd.sdk.hr.hom.common.InfoGroupEntity;

class DynamicFiledViewServiceFactoryTest {

    private static final String PAGE = "hom_infogrouppage";

    @BeforeEach
    void setUp() {
        TestHost.start(1L, 101L, "collect-data.json");
    }

    @Test
    void everyPageFieldGetsItsPropertyAndABaseDataFieldWorksOnTheForm() {
        // With a null parent the runtime type starts empty and gains one property per registration
        // below.
        DynamicObjectType mainType = new DynamicObjectType("hom_infogroupmain", null);
        for (IDataEntityProperty refProp : MetadataServiceHelper.getDataEntityType(PAGE).getProperties().values()) {
            // Skipping id leaves only the page's own fields to register.
            if ("id".equals(refProp.getName())) {
                continue;
            }
            InfoGroupEntity.InfoGroupField field = field(refProp.getName(), 1L);
            // The kind comes from the field, and the service is looked up by that kind; both build
            // and register use the same page property.
            String kind = DynamicFiledViewServiceFactory.getStandardField(field);
            IDynamicFiledViewService service = DynamicFiledViewServiceFactory.getDynamicFiledViewService(kind);
            service.buildField(refProp, field, "");
            service.registerDynamicProps(mainType, "1", refProp, "dyn_" + refProp.getName(), field);
            // 城市字段由基础资料服务处理
            String expected = "cityfield".equals(refProp.getName()) ? "BasedataProp" : refProp.getClass().getSimpleName();
            // Apart from the city field, each runtime property keeps the class of its page
            // property.
            assertEquals(expected, mainType.getProperty("dyn_" + refProp.getName()).getClass().getSimpleName());
        }

        DynamicObject data = new DynamicObject(mainType);
        // Setting the org field by id resolves the base-data object, so its name is readable. The
        // decimal field parses the string and keeps two places: 1.005 gives 1.01.
        data.set("dyn_orgfield", 101L);
        data.set("dyn_decimalfield", "1.005");
        assertEquals("总部", data.getString("dyn_orgfield.name"));
        assertEquals("1.01", ((BigDecimal) data.get("dyn_decimalfield")).toPlainString());

        // getControl needs a plugin that has a view; the control it returns is keyed by the
        // dynamic key and bound to that same view.
        AbstractFormPlugin plugin = new AbstractFormPlugin();
        plugin.setView(new HostFormView("page1", data));
        Control control = ((BaseDataFiledViewServiceImpl) DynamicFiledViewServiceFactory
            .getDynamicFiledViewService("BasedataProp")).getControl("dyn_orgfield", plugin, field("orgfield", 1L));
        assertEquals("dyn_orgfield", control.getKey());
        assertSame(plugin.getView(), control.getView());
    }

    @Test
    void partTimeDateFieldIsADateRangeAndUnknownKindsAreText() {
        // Field id RSM_PTDATA turns even a text key into a date range; another id leaves the field
        // as TextProp.
        assertEquals("DateRangeProp", DynamicFiledViewServiceFactory.getStandardField(field("textfield", InfoGroupFieldConstants.RSM_PTDATA)));
        assertEquals("TextProp", DynamicFiledViewServiceFactory.getStandardField(field("textfield", 2L)));
        // Kinds without a dedicated service, and null, fall back to the text service.
        assertInstanceOf(TextFiledViewServiceImpl.class, DynamicFiledViewServiceFactory.getDynamicFiledViewService("DateTimeProp"));
        assertInstanceOf(TextFiledViewServiceImpl.class, DynamicFiledViewServiceFactory.getDynamicFiledViewService(null));
    }

    @Test
    void baseDataCityMultiAndComboCarryTheReferenceSettings() {
        DynamicObjectType pageType = MetadataServiceHelper.getDataEntityType(PAGE);
        DynamicObjectType mainType = new DynamicObjectType("hom_infogroupmain", null);
        for (String key : Arrays.asList("orgfield", "cityfield", "userfield", "combofield")) {
            IDataEntityProperty refProp = pageType.getProperty(key);
            // Services are picked by the page property's class name and register under the plain
            // key.
            DynamicFiledViewServiceFactory.getDynamicFiledViewService(refProp.getClass().getSimpleName())
                .registerDynamicProps(mainType, "1", refProp, key, field(key, 1L));
        }
        // Each registered property keeps the referenced entity or combo items of its page
        // property.
        assertEquals("bos_org", ((BasedataProp) mainType.getProperty("orgfield")).getBaseEntityId());
        assertEquals("bd_city", ((BasedataProp) mainType.getProperty("cityfield")).getBaseEntityId());
        assertEquals("bos_user", ((MulBasedataProp) mainType.getProperty("userfield")).getBaseEntityId());
        assertEquals(Arrays.asList("1", "2", "3"), ((ComboProp) mainType.getProperty("combofield")).getComboItems());

        // buildField returns designer fields carrying the same settings the runtime properties
        // got.
        assertEquals("bd_city", ((BasedataField) DynamicFiledViewServiceFactory.getDynamicFiledViewService("CityProp")
            .buildField(pageType.getProperty("cityfield"), field("cityfield", 1L), "")).getBaseEntityId());
        assertEquals("bos_user", ((MulBasedataField) DynamicFiledViewServiceFactory.getDynamicFiledViewService("MulBasedataProp")
            .buildField(pageType.getProperty("userfield"), field("userfield", 1L), "")).getBaseEntityId());
        assertEquals(Arrays.asList("1", "2", "3"), ((ComboField) DynamicFiledViewServiceFactory.getDynamicFiledViewService("ComboProp")
            .buildField(pageType.getProperty("combofield"), field("combofield", 1L), "")).getComboItems());
    }

    /**
     * The page key is always hom_infogrouppage; the id is what getStandardField checks for special
     * handling.
     */
    private static InfoGroupEntity.InfoGroupField field(String key, Long fieldId) {
        InfoGroupEntity.InfoGroupField field = new InfoGroupEntity.InfoGroupField();
        field.setFieldId(fieldId);
        field.setPageKey(PAGE);
        field.setFieldKey(key);
        return field;
    }
}
