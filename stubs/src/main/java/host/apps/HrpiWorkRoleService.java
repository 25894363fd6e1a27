/*
 * Stand-in for the host platform: the person app's IHRPIWorkRoleService over the work roles in the
 * store (hrpi_workrole: a person in a position of an admin org, the org's main charge or not, and
 * the role it reports to). A superior is the person of the role that the role in the position
 * reports to; without such a role it is the main charge of the admin org. Positions and orgs are
 * matched by boid, except in listSuperiorByOrg, which takes org ids.
 */
package host.apps;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.Store;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class HrpiWorkRoleService {

    public List<Map<String, Object>> getSuperiorByRole(List<Long> roleIds) {
        List<Map<String, Object>> superiors = new ArrayList<>();
        for (DynamicObject role : roles(new QFilter("id", "in", roleIds))) {
            DynamicObject superior = role.getDynamicObject("superior");
            if (superior != null) {
                Map<String, Object> person = person(superior);
                person.put("role", role.getLong("id"));
                superiors.add(person);
            }
        }
        return superiors;
    }

    public Map<Long, List<Map<String, Object>>> listSuperior(List<Map<String, Object>> params) {
        Map<Long, List<Map<String, Object>>> superiors = new HashMap<>();
        for (Map<String, Object> param : params) {
            List<Map<String, Object>> persons = new ArrayList<>();
            for (DynamicObject role : roles(new QFilter("position.boid", "=", param.get("position")))) {
                if (role.getDynamicObject("superior") != null) {
                    persons.add(person(role.getDynamicObject("superior")));
                }
            }
            if (persons.isEmpty()) {
                persons = mainCharges(new QFilter("adminorg.boid", "=", param.get("adminorg")));
            }
            if (!persons.isEmpty()) {
                superiors.put((Long) param.get("id"), persons);
            }
        }
        return superiors;
    }

    /** The main charges of the orgs given by boid, as of the date. */
    public List<Map<String, Object>> getMainChargeInfoByOrg(List<Long> orgBoids, Date date) {
        return mainCharges(new QFilter("adminorg.boid", "in", orgBoids));
    }

    public Map<Long, List<Map<String, Object>>> listSuperiorByOrg(List<Long> orgIds) {
        Map<Long, List<Map<String, Object>>> superiors = new HashMap<>();
        for (Long orgId : orgIds) {
            List<Map<String, Object>> persons = mainCharges(new QFilter("adminorg.id", "=", orgId));
            if (!persons.isEmpty()) {
                superiors.put(orgId, persons);
            }
        }
        return superiors;
    }

    private static List<Map<String, Object>> mainCharges(QFilter orgFilter) {
        List<Map<String, Object>> persons = new ArrayList<>();
        for (DynamicObject role : roles(orgFilter.and("ismaincharge", "=", Boolean.TRUE))) {
            persons.add(person(role));
        }
        return persons;
    }

    private static List<DynamicObject> roles(QFilter filter) {
        return Store.get().query("hrpi_workrole", new QFilter[] {filter});
    }

    private static Map<String, Object> person(DynamicObject role) {
        Map<String, Object> person = new HashMap<>();
        person.put("person", role.getLong("person.id"));
        person.put("person.id", role.getLong("person.id"));
        person.put("person.name", role.getString("person.name"));
        person.put("adminorg", role.getLong("adminorg.boid"));
        return person;
    }
}
