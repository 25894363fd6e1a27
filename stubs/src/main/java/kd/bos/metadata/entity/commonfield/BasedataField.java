/*
 * Stand-in for the host platform: the metadata of a base-data field, with the base entity it refers to.
 */
package kd.bos.metadata.entity.commonfield;

import kd.bos.form.field.BasedataEdit;

public class BasedataField extends Field<BasedataEdit> {

    private String baseEntityId;

    public String getBaseEntityId() {
        return baseEntityId;
    }

    public void setBaseEntityId(String baseEntityId) {
        this.baseEntityId = baseEntityId;
    }
}
