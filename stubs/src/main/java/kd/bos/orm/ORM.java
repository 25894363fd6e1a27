/*
 * Stand-in for the host platform: the ORM entry; here it only hands out new long ids.
 */
package kd.bos.orm;

import host.Store;

public class ORM {

    public static ORM create() {
        return new ORM();
    }

    public long genLongId(String entityName) {
        return Store.get().genId();
    }
}
