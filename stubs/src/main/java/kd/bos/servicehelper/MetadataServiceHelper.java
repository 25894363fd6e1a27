/*
 * Stand-in for the host platform: the metadata service. Entity types come from the schema, the
 * JSON files metadata/*.json on the class path: {"entity": {"field": "TextProp", "ref":
 * "BasedataProp other_entity", "_table": "entity whose rows it reads"}}; "id" is a LongProp unless
 * the entity names it.
 */
package kd.bos.servicehelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import host.ResourceFiles;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class MetadataServiceHelper {

    private static final Map<String, JSONObject> SCHEMA = loadSchema();
    private static final Map<String, DynamicObjectType> TYPES = new HashMap<>();

    public static synchronized DynamicObjectType getDataEntityType(String entityName) {
        DynamicObjectType type = TYPES.get(entityName);
        if (type != null) {
            return type;
        }
        JSONObject fields = SCHEMA.get(entityName);
        if (fields == null) {
            throw new IllegalArgumentException("no entity in the schema: " + entityName);
        }
        type = new DynamicObjectType(entityName, fields.getString("_table"));
        TYPES.put(entityName, type);
        if (!fields.containsKey("id")) {
            type.addProperty(property("id", "LongProp"));
        }
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            if (!field.getKey().startsWith("_")) {
                type.addProperty(property(field.getKey(), field.getValue().toString()));
            }
        }
        return type;
    }

    private static DynamicProperty property(String name, String spec) {
        String[] kindAndArg = spec.trim().split("\\s+", 2);
        try {
            DynamicProperty property = (DynamicProperty) Class.forName("kd.bos.entity.property." + kindAndArg[0])
                .getDeclaredConstructor().newInstance();
            property.setName(name);
            if (kindAndArg.length > 1) {
                property.setSchemaArg(kindAndArg[1]);
            }
            return property;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("unknown property kind: " + spec, e);
        }
    }

    private static Map<String, JSONObject> loadSchema() {
        Map<String, JSONObject> schema = new HashMap<>();
        for (File file : ResourceFiles.list("metadata", ".json")) {
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                JSONObject entities = JSON.parseObject(text, Feature.OrderedField);
                entities.keySet().forEach(entity -> schema.put(entity, entities.getJSONObject(entity)));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the schema " + file, e);
            }
        }
        return schema;
    }
}
