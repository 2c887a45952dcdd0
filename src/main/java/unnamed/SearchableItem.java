package unnamed;

/**
 * An item the search text of an {@link ItemAdapter} is matched against. The query is lowercase.
 */
public interface SearchableItem<F> {

    boolean matchesQuery(F query);
}
