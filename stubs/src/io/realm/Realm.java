/* Stand-in for Realm Java (io.realm), which no registry serves in a form that runs on a JVM (the
 * served 10.x needs Android native libraries and a Gradle bytecode step). It keeps the calls the app
 * makes: init, the default configuration, getDefaultInstance, executeTransaction with
 * createOrUpdateAllFromJson (an upsert by the @PrimaryKey field), and where(...) queries. The data
 * is held in memory for the process and saved as JSON files in the app's filesDir (see RealmStore). */
package io.realm;

import android.content.Context;

import java.io.Closeable;

public class Realm implements Closeable {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        applicationContext = context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(RealmStore.of(defaultConfiguration.directory));
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs the transaction and saves what it wrote; if it throws, its writes are dropped. */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            inTransaction = true;
            try {
                transaction.execute(this);
                store.commit();
            } catch (RuntimeException e) {
                store.rollback();
                throw e;
            } finally {
                inTransaction = false;
            }
        }
    }

    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        store.createOrUpdateAllFromJson(clazz, json);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /** The data belongs to the shared store, so closing only marks this instance closed. */
    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
