package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmebex.tivimodule.data.holder.ItemHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * RecyclerView adapter over list entries with sections. The current items are the top-level
 * entries handed in (section headers and plain rows); an expanded {@link ItemHeader} shows its
 * children right below it. With a search text set, only {@link SearchableItem}s that match it are
 * shown, and a header only while one of its children matches.
 * <p>
 * The listeners are taken from the object given to the constructor: an
 * {@link OnItemClickListener} gets row taps, an {@link EndlessScrollListener} gets asked for the
 * next page when the last row is shown, until a page comes back empty.
 */
public class ItemAdapter<T extends ListEntry> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        boolean onItemClick(View view, int position);
    }

    public interface EndlessScrollListener {
        /** The last page came back empty: nothing more to load. */
        void noMoreLoad(int newItemsSize);

        /** The last row is shown: load the next page, then hand it to {@link #addItems}. */
        void onLoadMore(int itemCount, int lastPosition);
    }

    private final List<T> items = new ArrayList<>();
    private final List<ListEntry> visible = new ArrayList<>();
    private final SparseArray<ListEntry> typeOwners = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener clickListener;
    private EndlessScrollListener endlessListener;
    private boolean loading;
    private boolean endReached;
    private String searchText = "";
    private Runnable pendingFilter;

    public ItemAdapter(List<T> items, Object listener) {
        if (listener instanceof OnItemClickListener)
            clickListener = (OnItemClickListener) listener;
        if (listener instanceof EndlessScrollListener)
            endlessListener = (EndlessScrollListener) listener;
        if (items != null)
            this.items.addAll(items);
        rebuild();
    }

    /** The current top-level items (headers and plain rows), without expanded children. */
    public List<T> getCurrentItems() {
        return Collections.unmodifiableList(items);
    }

    /** The entry shown at this adapter position, or null. */
    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        if (position < 0 || position >= visible.size())
            return null;
        return (T) visible.get(position);
    }

    /** Replaces all items and starts paging afresh. */
    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null)
            items.addAll(newItems);
        loading = false;
        endReached = false;
        rebuild();
    }

    /** Clears all items and starts paging afresh. */
    public void reset() {
        setItems(null);
    }

    /**
     * A page of load-more has come: its items are appended (an empty list adds none, and paging
     * goes on). Null means there is no more to load.
     */
    public void addItems(List<T> newItems) {
        loading = false;
        if (newItems == null) {
            endReached = true;
            if (endlessListener != null)
                endlessListener.noMoreLoad(0);
            return;
        }
        items.addAll(newItems);
        rebuild();
    }

    public boolean isLoading() {
        return loading;
    }

    /** Expands a header, showing its children; with init it is laid out again even when open. */
    public void expand(T item, boolean init) {
        if (item instanceof ItemHeader && (init || !((ItemHeader) item).isExpanded())) {
            ((ItemHeader) item).setExpanded(true);
            rebuild();
        }
    }

    public void expand(T item) {
        expand(item, false);
    }

    /** Collapses the header at this position of the current items. */
    public void collapse(int position) {
        if (position < 0 || position >= items.size())
            return;
        T item = items.get(position);
        if (item instanceof ItemHeader && ((ItemHeader) item).isExpanded()) {
            ((ItemHeader) item).setExpanded(false);
            rebuild();
        }
    }

    public boolean hasFilter() {
        return searchText.length() > 0;
    }

    public <F> F getFilter(Class<F> cls) {
        return cls.cast(searchText);
    }

    public boolean hasNewSearchText(String text) {
        return !searchText.equals(normalize(text));
    }

    public void setSearchText(String text) {
        searchText = normalize(text);
    }

    /**
     * Shows the given items filtered by the search text, after the delay (a newer call replaces a
     * waiting one).
     */
    public void filterItems(List<T> unfiltered, long delay) {
        final List<T> source = new ArrayList<>(unfiltered);
        if (pendingFilter != null)
            handler.removeCallbacks(pendingFilter);
        pendingFilter = () -> {
            pendingFilter = null;
            items.clear();
            items.addAll(source);
            rebuild();
        };
        if (delay > 0)
            handler.postDelayed(pendingFilter, delay);
        else
            pendingFilter.run();
    }

    private static String normalize(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
    }

    @SuppressWarnings("unchecked")
    private boolean matches(ListEntry entry) {
        return !hasFilter() || entry instanceof SearchableItem && ((SearchableItem<String>) entry).matchesQuery(searchText);
    }

    private void rebuild() {
        visible.clear();
        for (T entry : items) {
            if (entry instanceof ItemHeader) {
                ItemHeader header = (ItemHeader) entry;
                List<ListEntry> shown = new ArrayList<>();
                for (ListItem child : header.getChildren()) {
                    if (matches(child))
                        shown.add(child);
                }
                if (hasFilter() && shown.isEmpty())
                    continue;
                visible.add(header);
                if (header.isExpanded())
                    visible.addAll(shown);
            } else if (matches(entry)) {
                visible.add(entry);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visible.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListEntry entry = visible.get(position);
        typeOwners.put(entry.getLayoutId(), entry);
        return entry.getLayoutId();
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final RecyclerView.ViewHolder holder = ((BindableItem) typeOwners.get(viewType)).createViewHolder(view, this);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION)
                clickListener.onItemClick(v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ((BindableItem) visible.get(position)).bindViewHolder(this, holder, position, payloads);
        if (position == visible.size() - 1 && endlessListener != null && !loading && !endReached && !hasFilter()) {
            loading = true;
            final int itemCount = items.size();
            handler.post(() -> endlessListener.onLoadMore(itemCount, position));
        }
    }
}
