/*
 * Stand-in for the host platform: the metadata of a combo field, with its combo items.
 */
package kd.bos.metadata.entity.commonfield;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.field.ComboEdit;

public class ComboField extends Field<ComboEdit> {

    private final List<String> comboItems = new ArrayList<>();

    public List<String> getComboItems() {
        return comboItems;
    }
}
