/* Stand-in for Realm Java (io.realm), which no registry serves in a form that runs on a JVM: a
 * configuration names the folder that holds the stored data, the filesDir of the Context given to
 * Realm.init. */
package io.realm;

import java.io.File;

public class RealmConfiguration {
    final File directory;

    RealmConfiguration(File directory) {
        this.directory = directory;
    }

    public static class Builder {
        private final File directory;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = new File(Realm.applicationContext.getFilesDir(), "default.realm.d");
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(directory);
        }
    }
}
