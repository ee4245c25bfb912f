package dordara.paradox.data.store.dao;

import java.util.Collection;

/**
 * The writes Room generates for one entity, and an upsert made of them: an insert the table
 * ignores (returns -1, the row is there) becomes an update.
 */
public interface CRUD<T> {
    long insert(T value);

    long[] insertAll(Collection<T> values);

    void delete(T value);

    int update(T value);

    void updateAll(Collection<T> values);

    default T upsert(T value) {
        return DefaultImpls.upsert(this, value);
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static <T> T upsert(CRUD<T> dao, T value) {
            if (dao.insert(value) == -1L) {
                dao.update(value);
            }
            return value;
        }
    }
}
