/* Stand-in for Realm Java (io.realm), which no registry serves in a form that runs on a JVM: the
 * storage behind it. One store per folder, kept for the life of the process: a table per model
 * class, keyed by the class's @PrimaryKey field, in insertion order. A committed write saves the
 * changed tables as one JSON file per class in that folder, and a table is read back from its file
 * the first time it is used, so the data survives later launches. */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RealmStore {
    private static final Map<String, RealmStore> stores = new HashMap<>();

    static synchronized RealmStore of(File directory) {
        RealmStore store = stores.get(directory.getAbsolutePath());
        if (store == null) {
            store = new RealmStore(directory);
            stores.put(directory.getAbsolutePath(), store);
        }
        return store;
    }

    private final File directory;
    private final Gson gson = new Gson();
    private final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();
    private final Set<Class<?>> changed = new HashSet<>();
    /** Goes up with every change, so live results know when to run their query again. */
    volatile int version;

    private RealmStore(File directory) {
        this.directory = directory;
    }

    private File file(Class<?> clazz) {
        return new File(directory, clazz.getName() + ".json");
    }

    private LinkedHashMap<Object, Object> table(Class<?> clazz) {
        LinkedHashMap<Object, Object> table = tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            File file = file(clazz);
            if (file.exists()) {
                Field key = primaryKey(clazz);
                try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                    for (JsonElement element : new JsonParser().parse(in).getAsJsonArray()) {
                        Object row = gson.fromJson(element, clazz);
                        table.put(key.get(row), row);
                    }
                } catch (IOException | IllegalAccessException e) {
                    throw new IllegalStateException("Cannot read " + file, e);
                }
            }
            tables.put(clazz, table);
        }
        return table;
    }

    synchronized void createOrUpdateAllFromJson(Class<?> clazz, String json) {
        Field key = primaryKey(clazz);
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        LinkedHashMap<Object, Object> table = table(clazz);
        changed.add(clazz);
        try {
            for (JsonElement element : array) {
                JsonObject object = element.getAsJsonObject();
                Object row = gson.fromJson(object, clazz);
                Object id = key.get(row);
                Object stored = table.get(id);
                if (stored == null) {
                    table.put(id, row);
                } else {
                    // Only the fields that the JSON names are updated, the others keep their value.
                    for (Field field : fields(clazz)) {
                        if (object.has(jsonName(field))) {
                            field.set(stored, field.get(row));
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        version++;
    }

    synchronized void commit() {
        directory.mkdirs();
        for (Class<?> clazz : changed) {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(file(clazz)), "UTF-8")) {
                gson.toJson(new ArrayList<>(table(clazz).values()), out);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot write " + file(clazz), e);
            }
        }
        changed.clear();
    }

    /** Drops what a failed transaction changed: those tables are read again from their files. */
    synchronized void rollback() {
        for (Class<?> clazz : changed) {
            tables.remove(clazz);
        }
        changed.clear();
        version++;
    }

    synchronized <E> List<E> select(Class<E> clazz, List<List<RealmQuery.Condition>> groups) {
        List<E> rows = new ArrayList<>();
        for (Object row : table(clazz).values()) {
            if (matches(row, groups)) {
                rows.add(clazz.cast(row));
            }
        }
        return rows;
    }

    /** The groups are joined by or(), the conditions within a group by and. */
    private static boolean matches(Object row, List<List<RealmQuery.Condition>> groups) {
        for (List<RealmQuery.Condition> group : groups) {
            boolean all = true;
            for (RealmQuery.Condition condition : group) {
                if (!condition.test(row)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field");
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field '" + name + "' in " + clazz.getSimpleName());
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String jsonName(Field field) {
        SerializedName name = field.getAnnotation(SerializedName.class);
        return name != null ? name.value() : field.getName();
    }
}
