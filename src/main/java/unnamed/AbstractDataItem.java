package unnamed;

/**
 * A list item carrying one data object, under an optional parent (its section header). T is the
 * data type, F the type of the search filter the item is matched against.
 */
public abstract class AbstractDataItem<T, F> implements ListItem {

    protected final String key;
    protected T data;
    protected ListItem parent;

    public AbstractDataItem(String key, T data) {
        this.key = key;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setParent(ListItem parent) {
        this.parent = parent;
    }
}
