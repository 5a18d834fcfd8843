/* Stand-in for Realm Java (io.realm), which no registry serves in a form that runs on a JVM: the
 * marker interface of model classes. */
package io.realm;

public interface RealmModel {
}
