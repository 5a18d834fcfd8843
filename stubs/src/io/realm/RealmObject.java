/* Stand-in for Realm Java (io.realm), which no registry serves in a form that runs on a JVM: the
 * base class of the app's model classes. It has no fields of its own, so Gson reads and writes a
 * model object by its own fields only. */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
