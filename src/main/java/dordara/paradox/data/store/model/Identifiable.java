package dordara.paradox.data.store.model;

/**
 * An entity keyed by an auto-generated row id; 0 means not stored yet, and CRUD's upsert sets the
 * id the insert was given.
 */
public abstract class Identifiable {
    private long id;

    public Identifiable(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }
}
