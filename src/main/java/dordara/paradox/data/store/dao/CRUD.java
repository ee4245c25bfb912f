package dordara.paradox.data.store.dao;

import dordara.paradox.data.store.model.Identifiable;

import java.util.Collection;

/**
 * The writes Room generates for one entity, and an upsert made of them: an insert the table
 * ignores (returns -1, the row is there) becomes an update; an Identifiable inserted gets its new
 * row id.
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

    default void deleteAll(Collection<T> values) {
        DefaultImpls.deleteAll(this, values);
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static <T> T upsert(CRUD<T> dao, T value) {
            long id = dao.insert(value);
            if (id == -1L) {
                dao.update(value);
            } else if (value instanceof Identifiable) {
                ((Identifiable) value).setId(id);
            }
            return value;
        }

        public static <T> void deleteAll(CRUD<T> dao, Collection<T> values) {
            for (T value : values) {
                dao.delete(value);
            }
        }
    }
}
