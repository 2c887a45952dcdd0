/*
 * Shows a league standings table picked through a tournament spinner and a season spinner. On
 * setup it adds a standings list as a child fragment, then fetches the league list and fills the
 * tournament spinner with it. Choosing a tournament refills the season spinner with that
 * tournament's seasons. The first selection enables the filter button and loads the table, and
 * later loads run on button clicks. Each network callback checks that the fragment is still
 * attached before it touches any views.
 */
package com.solvelix.foopager.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvelix.foopager.R;
import com.jalmebex.base.BaseFragment;

import java.util.List;

import unnamed.DataDecoder;
import unnamed.FootballApi;
import unnamed.LeagueListResponse;
import unnamed.StandingsListFragment;
import unnamed.ResponseCallback;

public class TablesFragment extends BaseFragment {

    @BindView(R.id.btn_filter)
    Button btnFilter;
    @BindView(R.id.spinner_season)
    Spinner mSpinnerSeason;
    @BindView(R.id.spinner_tournament)
    Spinner mSpinnerTournament;

    /**
     * Child fragment that renders the table; it is created in initViews and must exist before
     * filterData runs.
     */
    private StandingsListFragment contentFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tables;
    }

    @Override
    protected void initViews(View inflate, Bundle bundle) {
        contentFragment = StandingsListFragment.create();
        // Added under R.id.frameLayout through the child manager, so its lifecycle follows this
        // fragment.
        getChildFragmentManager().beginTransaction().add(R.id.frameLayout, contentFragment).commit();

        FootballApi.getFilterTables(new ResponseCallback<LeagueListResponse>(){

            @Override
            public void onResponse(LeagueListResponse leagueListResponse) {
                super.onResponse(leagueListResponse);
                // Skips the follow-up request when the fragment was detached before the response
                // arrived.
                if (isAdded()) {
                    // Issues the league request a second time; only this nested response's data
                    // reaches the spinners.
                    FootballApi.getFilterTables(new ResponseCallback<LeagueListResponse>(){

                        @Override
                        public void onResponse(final LeagueListResponse response) {
                            super.onResponse(response);
                            if (isAdded()) {
                                // Each League shows its name and icon, and the same binding serves
                                // both the closed spinner and its drop-down list.
                                mSpinnerTournament.setAdapter(new ArrayAdapter<LeagueListResponse.League>(activity.get(), R.layout.item_spinner_tournament, R.id.name, response.data) {
                                    @Override
                                    public View getView(int position, View convertView, ViewGroup parent) {
                                        return bindItemView(convertView, position);
                                    }

                                    @Override
                                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                        return bindItemView(convertView, position);
                                    }

                                    private View bindItemView(View parent, int position) {
                                        ItemViewHolder holder;
                                        LeagueListResponse.League league = getItem(position);
                                        // A null convertView means there is no recycled row, so a
                                        // new one is inflated and its holder stored as the tag;
                                        // otherwise the holder is read back from the tag instead
                                        // of searching the views again.
                                        if (parent == null) {
                                            holder = new ItemViewHolder();
                                            parent = LayoutInflater.from(activity.get()).inflate(R.layout.item_spinner_tournament, null, false);
                                            holder.name = (TextView) parent.findViewById(R.id.name);
                                            holder.icon = (ImageView) parent.findViewById(R.id.icon);
                                            parent.setTag(holder);
                                        }else{
                                            holder = (ItemViewHolder) parent.getTag();
                                        }
                                        // Image and name are set on every call because a recycled
                                        // row may still show another league.
                                        DataDecoder.loadImage(league.image, holder.icon);
                                        holder.name.setText(league.name);
                                        return parent;
                                    }

                                    class ItemViewHolder{
                                        TextView name;
                                        ImageView icon;
                                    }
                                });

                                mSpinnerTournament.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // position indexes response.data in the same order as the
                                        // adapter, so these seasons belong to the chosen League.
                                        List<LeagueListResponse.Season> seasons = response.data.get(position).seasons;
                                        // Replacing the adapter moves the season selection back to
                                        // its first entry.
                                        mSpinnerSeason.setAdapter(new ArrayAdapter<LeagueListResponse.Season>(activity.get(), R.layout.item_spinner_season,  R.id.name, seasons));
                                        // The first tournament selection enables the filter and loads the table once
                                        if(initialLoad){
                                            initialLoad = false;
                                            btnFilter.setEnabled(true);
                                            filterData(btnFilter);
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * True until the first tournament selection. Android reports the spinner's initial selection,
     * so the table loads without a click.
     */
    private boolean initialLoad = true;
    @OnClick
    public void filterData(View view) {
            DataDecoder.showLoading();
            contentFragment.loadList(0, ((LeagueListResponse.Season)mSpinnerSeason.getSelectedItem()).id);
    }
}
