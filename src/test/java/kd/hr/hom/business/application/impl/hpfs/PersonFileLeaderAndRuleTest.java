/*
 * Exercises the person-file integration service on a test host that is started with the
 * perchg-data.json fixture before every test. Each test loads onboarding bills through the bill
 * domain service and, where a page is needed, wraps them in a host form view. It then calls one
 * service method and checks what was written to the bill or view, or what was returned. The tests
 * cover the leader, responsible and superior lookups and the page-cache reader. They also run the
 * change-rule lookup under both settings of hom_onbrd_hpfs_new and check the retry-button
 * visibility in RetryUtil.
 */
package kd.hr.hom.business.application.impl.hpfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.HostFormView;
import host.TestHost;
import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.hr.hom.business.application.hpfs.IPersonFileIntegrateService;
import kd.hr.hom.business.domain.service.onbrd.IOnbrdBillDomainService;
import kd.hr.hom.business.domain.service.util.RetryUtil;

class PersonFileLeaderAndRuleTest {

    /**
     * Field initializers run when JUnit builds each test instance, before setUp starts the host,
     * so the service is fetched before any fixture data is loaded.
     */
    private final IPersonFileIntegrateService service = IPersonFileIntegrateService.getInstance();

    @BeforeEach
    void setUp() {
        TestHost.start(10L, 100L, "perchg-data.json");
    }

    @Test
    void leaderComesFromThePositionsSuperiorAndIsLocked() {
        // Bill 2 has a position type, so getLeader fills the leader collection with the superior
        // found for it (901) and disables the field on the page.
        HostFormView view = new HostFormView("page", bill(2));
        service.getLeader(view);
        assertEquals(Collections.singletonList(901L), ids(view.getDataEntity().getDynamicObjectCollection("leader")));
        assertFalse(view.isEnabled("leader"));

        // Pointing the admin org at 221 changes which superior is found, so the same lookup now
        // yields 902 instead.
        DynamicObject oldOrgVersion = bill(1);
        oldOrgVersion.set("aadminorg", 221L);
        service.getLeader(new HostFormView("page", oldOrgVersion));
        assertEquals(Collections.singletonList(902L), ids(oldOrgVersion.getDynamicObjectCollection("leader")));

        // Without a position type getLeader clears the leader even though 901 was preset, leaving
        // the collection null rather than empty.
        DynamicObject noPositionType = bill(2);
        noPositionType.set("apositiontype", null);
        noPositionType.set("leader", new Object[] {901L});
        view = new HostFormView("page", noPositionType);
        service.getLeader(view);
        assertTrue(view.getDataEntity().getDynamicObjectCollection("leader") == null);
    }

    @Test
    void responsibleIsTheOrgHeadAndClearedWithoutOne() {
        HostFormView view = new HostFormView("page", bill(2));
        service.getResponsible(view);
        assertEquals(Collections.singletonList(902L), ids(view.getDataEntity().getDynamicObjectCollection("responsible")));

        // Bill 3's org has no head, so getResponsible clears responsible and also leader. Both
        // fields are preset to show that existing values are removed, not just left unset.
        DynamicObject headless = bill(3);
        headless.set("leader", new Object[] {901L});
        headless.set("responsible", new Object[] {902L});
        view = new HostFormView("page", headless);
        service.getResponsible(view);
        assertNull(headless.get("responsible"));
        assertNull(headless.get("leader"));
    }

    @Test
    void superiorsByRoleRuleAndOrg() {
        // The expected list is ordered, so the service's result order is part of what is checked:
        // roles 952 and 953 give persons 902, then 901.
        assertEquals(Arrays.asList(902L, 901L), service.getLeaderByRoleIdHrpi(Arrays.asList(952L, 953L)).stream()
            .map(person -> person.get("person.id")).collect(Collectors.toList()));
        assertTrue(service.getLeaderByRoleIdHrpi(Collections.emptyList()).isEmpty());
        // Main-charge info is keyed by org id, and bills 2 and 3 both fall under org 201, whose
        // first entry is person 902.
        assertEquals(902L, service.getListMainChargeInfoByOrg(new DynamicObject[] {bill(2), bill(3)}).get(201L).get(0)
            .get("person"));
        // The superior map is keyed by each requested org id. Null or empty input gives an empty
        // map, not null.
        assertEquals(902L, service.getListSuperiorByOrg(Arrays.asList(211L, 202L)).get(211L).get(0).get("person.id"));
        assertTrue(service.getListSuperiorByOrg(null).isEmpty());
        assertTrue(service.getMainChargeInfoByOrg(new DynamicObject[0]).isEmpty());
    }

    @Test
    void leaderPageCacheGivesTheCachedIds() {
        HostFormView view = new HostFormView("page", bill(1));
        // Before anything is cached the method returns null. Once the JSON array string is stored,
        // it is parsed into elements equal to the Integers 901 and 902.
        assertNull(service.getLeaderPageCache(view, "leaders"));
        view.put("leaders", "[901,902]");
        assertEquals(Arrays.asList(901, 902), Arrays.asList(service.getLeaderPageCache(view, "leaders")));
    }

    @Test
    void changeRulesComeFromTheConfiguredServiceAsIdsAndTips() {
        // Both settings of hom_onbrd_hpfs_new must give the same answer. In the tuple, item1 maps
        // each requested id to rule ids per entity number, and item2 maps it to comma-joined tip
        // text.
        for (String newChg : new String[] {"false", "true"}) {
            TestHost.setConfig("hom_onbrd_hpfs_new", newChg);
            Tuple<Map<Long, Map<String, List<Long>>>, Map<Long, Map<String, String>>> rules =
                service.getChgRuleInfo(Arrays.asList(1010L, 1030L));
            assertEquals(Arrays.asList(802L, 803L), rules.item1.get(1010L).get("hrpi_person"));
            assertEquals("人员信息,人员基本信息", rules.item2.get(1010L).get("hrpi_person"));
            assertEquals("任职经历", rules.item2.get(1030L).get("hrpi_empposorgrel"));
        }
    }

    @Test
    void retryButtonFollowsTheConfigAndThePageCache() {
        HostFormView view = new HostFormView("page", bill(1));
        RetryUtil.setRetryButtonVisible(view);
        // With the config unset the retry button stays hidden.
        assertFalse(view.isVisible("donothing_retry"));

        // Setting the config alone does not show the button while the view still holds a value
        // under the same key; the value cached on the view wins.
        TestHost.setConfig("hom_onbrd_hpfs_new", "true");
        RetryUtil.setRetryButtonVisible(view);
        assertFalse(view.isVisible("donothing_retry"));
        // Only after that page entry is removed does the call read the config, show the button and
        // store "true" back on the view.
        view.remove("hom_onbrd_hpfs_new");
        RetryUtil.setRetryButtonVisible(view);
        assertTrue(view.isVisible("donothing_retry"));
        assertEquals("true", view.get("hom_onbrd_hpfs_new"));
    }

    /**
     * Keeps collection order, so comparisons against expected lists are order sensitive.
     */
    private static List<Object> ids(DynamicObjectCollection objects) {
        return objects.stream().map(DynamicObject::getPkValue).collect(Collectors.toList());
    }

    /**
     * Shared by every test, so all bills come through the domain service rather than from the
     * store directly.
     */
    private static DynamicObject bill(long id) {
        return IOnbrdBillDomainService.getInstance().findOnbrdBillById("", id);
    }
}
