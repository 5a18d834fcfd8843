/* Stand-in for Realm Java (io.realm), which no registry serves in a form that runs on a JVM: the
 * results of a query. Like Realm's, they are live: after a write they run their query again, so a
 * list taken before a download shows the downloaded rows. */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private List<E> rows;
    private int version;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        int current = query.store.version;
        if (rows == null || version != current) {
            rows = query.select();
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }
}
