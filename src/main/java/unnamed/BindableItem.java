package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * An entry that makes and fills its own view holder.
 */
public interface BindableItem<VH extends RecyclerView.ViewHolder> extends ListEntry {

    VH createViewHolder(View view, ItemAdapter<ListEntry> adapter);

    /**
     * Fills the holder; empty payloads mean a full bind.
     */
    void bindViewHolder(ItemAdapter<ListEntry> adapter, VH holder, int position, List<Object> payloads);
}
