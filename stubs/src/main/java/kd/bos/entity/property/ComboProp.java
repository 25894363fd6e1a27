/*
 * Stand-in for the host platform: the schema's ComboProp property kind; its values are text, one
 * of the combo items the schema lists after the kind ("ComboProp 1,2,3").
 */
package kd.bos.entity.property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class ComboProp extends DynamicProperty {

    private final List<String> comboItems = new ArrayList<>();

    public List<String> getComboItems() {
        return comboItems;
    }

    @Override
    public void setSchemaArg(String arg) {
        comboItems.addAll(Arrays.asList(arg.split(",")));
    }
}
