package unnamed;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmebex.base.BaseFragment;
import com.jalmebex.tivimodule.data.holder.ItemHeader;
import com.solvelix.foopager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for list screens: a pull-to-refresh list of {@link #items} shown by {@link #adapter}, a
 * loading indicator and an empty text. The adapter takes item taps and load-more from the
 * fragment when it implements those listeners; pull-to-refresh is on when it implements
 * {@link SwipeRefreshLayout.OnRefreshListener}.
 */
public abstract class AbstractListFragment extends BaseFragment {
    protected final List<ListItem> items = new ArrayList<>();
    protected ItemAdapter<ListItem> adapter;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private View progress;
    private TextView emptyText;
    private boolean loading;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        progress = view.findViewById(R.id.progress);
        emptyText = view.findViewById(R.id.empty_text);
        if (adapter == null) {
            adapter = new ItemAdapter<>(new ArrayList<>(items), this);
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateEmptyView(adapter.getItemCount());
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.get()));
        recyclerView.setAdapter(adapter);
        if (this instanceof SwipeRefreshLayout.OnRefreshListener) {
            swipeRefreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /** A grid of spanCount columns in which section headers take a whole row. */
    protected GridLayoutManager createGridLayoutManager(int spanCount) {
        GridLayoutManager manager = new GridLayoutManager(activity.get(), spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItem(position) instanceof ItemHeader ? spanCount : 1;
            }
        });
        return manager;
    }

    public void showLoading() {
        loading = true;
        if (progress == null) return;
        progress.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
    }

    public void hideLoading() {
        loading = false;
        if (progress == null) return;
        progress.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        updateEmptyView(adapter.getItemCount());
    }

    /** The list now holds itemCount rows: with none (and nothing loading) the empty text shows. */
    protected void updateEmptyView(int itemCount) {
        if (emptyText != null) {
            emptyText.setVisibility(itemCount == 0 && !loading ? View.VISIBLE : View.GONE);
        }
    }
}
