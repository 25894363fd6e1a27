/*
 * Checks how HcfDataDomainService moves candidate data into onboarding bills, saves candidates,
 * and reads per-candidate single-row and multi-row entities. It also covers address types and
 * saving and deleting attached data. Results are read back through HRBaseServiceHelper, so the
 * assertions see what actually reached the store. setUp starts TestHost with user 10, org 100 and
 * hcf-data.json before every test.
 */
package kd.hr.hom.business.domain.service.impl.hcf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.TestHost;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

class HcfDataDomainServiceTest {

    /**
     * The tests expect candidate 501 to have a contact row and two education rows in the data, and
     * 502 to start with neither.
     */
    private static final List<Long> CANDIDATES = Arrays.asList(501L, 502L);

    /**
     * JUnit by default makes a new test instance per test method, so each test gets its own
     * service.
     */
    private final HcfDataDomainService service = new HcfDataDomainService();

    @BeforeEach
    void setUp() {
        TestHost.start(10L, 100L, "hcf-data.json");
    }

    @Test
    void billTakesCandidateContactAndBaseInfo() {
        // Bill 1's candidate has contact and base info and bill 2's has none, so bill 2 must keep
        // its own values.
        service.syncDataFormHcfToHom(1L);
        service.syncDataFormHcfToHom(2L);

        DynamicObject bill = bill(1L);
        // Phone, email, name and gender are all expected to come from bill 1's candidate.
        assertEquals("13800000001", bill.getString("phone"));
        assertEquals("wangwu@example.com", bill.getString("peremail"));
        assertEquals("王小五", bill.getString("name"));
        assertEquals("1", bill.getString("gender"));
        // 候选人没有联系信息和基本信息时单据不变
        assertEquals("13900000002", bill(2L).getString("phone"));
        assertEquals("赵六", bill(2L).getString("name"));
    }

    @Test
    void savedCandidatesComeBackByNumberWithBoid() {
        // The array form returns the saved objects keyed by number; the single form returns the
        // saved object itself.
        Map<String, DynamicObject> saved = service.saveCandidate(new DynamicObject[] {candidate("C-601"), candidate("C-602")});
        DynamicObject single = service.saveCandidate(candidate("C-603"));

        assertEquals(2, saved.size());
        DynamicObject first = saved.get("C-601");
        // Saving assigns a positive id and sets boid to the same value, for both forms.
        assertTrue(first.getLong("id") > 0);
        assertEquals(first.getLong("id"), first.getLong("boid"));
        assertEquals(single.getLong("id"), single.getLong("boid"));
        // An empty array gives null from both array methods, not an empty result.
        assertNull(service.saveCandidateWithResult(new DynamicObject[0]));
        assertNull(service.saveCandidate(new DynamicObject[0]));
    }

    @Test
    void billTakesTheGivenFieldsOnlyForAnIdAndValues() {
        // Only keys present in the map are written: gender is absent, so bill 1 keeps its loaded
        // gender 2.
        Map<String, Object> param = new HashMap<>();
        param.put("phone", "13700000000");
        param.put("name", "王五五");
        service.saveHcfToHom(1L, param);
        // Id 0 and an empty map are both expected to change nothing; bill 2's phone is checked
        // below.
        service.saveHcfToHom(0L, Collections.singletonMap("phone", "1"));
        service.saveHcfToHom(2L, new HashMap<>());

        assertEquals("13700000000", bill(1L).getString("phone"));
        assertEquals("王五五", bill(1L).getString("name"));
        assertEquals("2", bill(1L).getString("gender"));
        assertEquals("13900000002", bill(2L).getString("phone"));
    }

    @Test
    void rowEntitiesLeaveOutOrEmptyCandidatesWithoutRows() {
        // An empty field list loads whole rows and a field list queries them. Either way 502,
        // which has no contact row, is left out of the map.
        Map<Long, DynamicObject> loaded = service.querySingleRowEntity(CANDIDATES, "hcf_cancontactinfo", "");
        Map<Long, DynamicObject> queried = service.querySingleRowEntity(CANDIDATES, "hcf_cancontactinfo", "phone");
        assertEquals(Collections.singleton(501L), loaded.keySet());
        assertEquals(Collections.singleton(501L), queried.keySet());
        // The queried row carries its own id 5011, not the candidate id.
        assertEquals(5011L, queried.get(501L).getLong("id"));

        // A full load leaves out candidates without rows, while the query with id,candidate below
        // keeps 502 with an empty collection.
        Map<Long, DynamicObjectCollection> multi = service.queryMultiRowEntity(CANDIDATES, "hcf_caneduexp", "");
        assertEquals(Collections.singleton(501L), multi.keySet());
        assertEquals(2, multi.get(501L).size());
        Map<Long, DynamicObjectCollection> ids = service.queryMultiRowEntity(CANDIDATES, "hcf_caneduexp", "id,candidate");
        assertEquals(2, ids.get(501L).size());
        assertTrue(ids.get(502L).isEmpty());

        // Lookup by number or by id; an unknown number gives null.
        assertEquals(72L, service.getAddressType("WORK").getLong("id"));
        assertEquals("HOME", service.getAddressTypeById(71L).getString("number"));
        assertNull(service.getAddressType("NONE"));
    }

    @Test
    void attachedDataIsSavedAndDeleted() {
        // Unsaved contact and education rows for candidate 502.
        DynamicObject contact = new HRBaseServiceHelper("hcf_cancontactinfo").generateEmptyDynamicObject();
        contact.set("candidate", 502L);
        contact.set("phone", "13600000000");
        DynamicObject edu = new HRBaseServiceHelper("hcf_caneduexp").generateEmptyDynamicObject();
        edu.set("candidate", 502L);
        // Both save forms report their outcome as a Boolean under success: one entity with an
        // array, and a map of entity to list.
        assertTrue((Boolean) service.saveHcfAttachedData("hcf_cancontactinfo", new DynamicObject[] {contact}).get("success"));
        assertTrue((Boolean) service.saveHcfAttachedData(
            Collections.singletonMap("hcf_caneduexp", Collections.singletonList(edu))).get("success"));
        assertEquals("13600000000", service.querySingleRowEntity(CANDIDATES, "hcf_cancontactinfo", "").get(502L)
            .getString("phone"));
        // 501's two education rows plus 502's new one make 3.
        assertEquals(3, service.queryHcfAttachedData(CANDIDATES, "hcf_caneduexp", "id").length);

        // Results come back per id: 5013 is expected to succeed and 9999 to fail.
        Map<Long, Map<String, Object>> deleted = service.deleteByIds(new HashSet<>(Arrays.asList(5013L, 9999L)), "hcf_caneduexp");
        assertTrue((Boolean) deleted.get(5013L).get("success"));
        assertFalse((Boolean) deleted.get(9999L).get("success"));
        // An empty id set gives an empty result map.
        assertTrue(service.deleteByIds(Collections.emptySet(), "hcf_caneduexp").isEmpty());
        // Deleting by candidate removes every education row of 501; queryOrLoadHcfAttachedData
        // still lists 501, with an empty collection, and 502 keeps its single row.
        service.deleteHcfAttachedData("hcf_caneduexp", Collections.singletonList(501L));
        Map<Long, Map<String, DynamicObjectCollection>> left = service.queryOrLoadHcfAttachedData(CANDIDATES,
            Collections.singletonMap("hcf_caneduexp", ""));
        assertTrue(left.get(501L).get("hcf_caneduexp").isEmpty());
        assertEquals(1, left.get(502L).get("hcf_caneduexp").size());
    }

    /**
     * Loads a fresh copy of the bill, so assertions see what was stored, not a cached object.
     */
    private static DynamicObject bill(long id) {
        return new HRBaseServiceHelper("hom_onbrdbillbase").loadSingle(id);
    }

    /**
     * Unsaved candidate whose number and name are both the given string, so saveCandidate's result
     * can be looked up by it.
     */
    private static DynamicObject candidate(String number) {
        DynamicObject candidate = new HRBaseServiceHelper("hcf_candidate").generateEmptyDynamicObject();
        candidate.set("number", number);
        candidate.set("name", number);
        return candidate;
    }
}
