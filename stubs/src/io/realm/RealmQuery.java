/* Stand-in for Realm Java (io.realm), which no registry serves in a form that runs on a JVM: a
 * query over one model class. Conditions compare field values read by reflection; conditions are
 * joined by and, or() starts a new alternative. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Conditions go into the last group, and the store keeps a row when all conditions of any group
 * hold; unlike Realm, a dotted link path as a field name throws here.
 */
public class RealmQuery<E> {
    final RealmStore store;
    final Class<E> clazz;
    final List<List<Condition>> groups = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        groups.add(new ArrayList<Condition>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        groups.get(groups.size() - 1).add(new Condition(RealmStore.field(clazz, fieldName), value, false));
        return this;
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        groups.get(groups.size() - 1).add(new Condition(RealmStore.field(clazz, fieldName), value, true));
        return this;
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<Condition>());
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = select();
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> select() {
        return store.select(clazz, groups);
    }

    static final class Condition {
        private final Field field;
        private final String value;
        private final boolean contains;

        Condition(Field field, String value, boolean contains) {
            this.field = field;
            this.value = value;
            this.contains = contains;
        }

        boolean test(Object row) {
            Object actual;
            try {
                actual = field.get(row);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (contains) {
                return actual != null && value != null && actual.toString().contains(value);
            }
            return value == null ? actual == null : value.equals(actual);
        }
    }
}
