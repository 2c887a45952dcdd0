package unnamed;

/**
 * An item of a list fragment: a data row or a section header holding data rows.
 */
public interface ListItem extends ListEntry {
}
