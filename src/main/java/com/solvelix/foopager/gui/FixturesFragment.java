/*
 * Shows a tournament spinner above a child fragment that lists fixtures. initViews first adds the
 * child held in presenter to R.id.container, then requests the league list. When the list arrives
 * it gets an all-tournaments entry at position 0 and becomes the spinner's data. Each selection
 * passes the chosen league's id to presenter.loadFixtures. The same list object backs both the
 * adapter and the listener, so spinner positions and list indices always match.
 */
package com.solvelix.foopager.gui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.solvelix.foopager.R;
import com.jalmebex.base.BaseFragment;

import unnamed.AppContext;
import unnamed.DataDecoder;
import unnamed.FootballApi;
import unnamed.LeagueListResponse;
import unnamed.ResponseCallback;

public class FixturesFragment extends BaseFragment {
    private unnamed.FixturesFragment presenter;

    @BindView(R.id.spinner_Tournament)
    Spinner mSpinnerTournament;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_fixture;
    }

    @Override
    protected void initViews(View contentView, Bundle bundle) {
        presenter = unnamed.FixturesFragment.newInstance();
        getChildFragmentManager().beginTransaction().add(R.id.container, presenter).commit();

        FootballApi.getFilterTables(new ResponseCallback<LeagueListResponse>() {
            @Override
            public void onResponse(LeagueListResponse response) {
                super.onResponse(response);
                // The response can arrive after the fragment is detached, and then the spinner and
                // activity are left alone.
                if (!isAdded()) return;

                // Position 0 becomes an extra entry built from -1, -1, the localized
                // all-tournaments text and an empty string, which moves the real leagues to
                // positions 1..n; choosing it sends that entry's id to loadFixtures.
                response.data.add(0, new LeagueListResponse.League(-1, -1, AppContext.get().getString(R.string.text_all_tournaments), ""));

                // getView and getDropDownView both go through buildView, so the closed spinner and
                // the dropdown rows share one layout and one binding.
                mSpinnerTournament.setAdapter(new ArrayAdapter<LeagueListResponse.League>(activity.get(), R.layout.item_spinner_dropdown_header, R.id.text, response.data) {
                    @Override
                    public View getView(int position, View view, ViewGroup parent) {
                        return buildView(view, position);
                    }

                    @Override
                    public View getDropDownView(int position, View view, ViewGroup parent) {
                        return buildView(view, position);
                    }

                    private View buildView(View view, int position) {
                        View itemView = view;
                        ViewHolder2 holder2;
                        LeagueListResponse.League league = getItem(position);
                        // Rows are recycled: a view is inflated only when none is offered, and its
                        // holder is kept in the tag so later binds skip the findViewById lookups.
                        if (itemView == null) {
                            holder2 = new ViewHolder2();

                            itemView = LayoutInflater.from(activity.get()).inflate(R.layout.item_spinner_dropdown_header, null, false);
                            holder2.label = (TextView) itemView.findViewById(R.id.text);
                            holder2.icon = (ImageView) itemView.findViewById(R.id.icon);

                            itemView.setTag(holder2);
                        } else {
                            holder2 = (ViewHolder2) itemView.getTag();
                        }

                        // Image and label are set on every bind because a recycled row still shows
                        // the previous league.
                        DataDecoder.loadImage(league.image, holder2.icon);
                        holder2.label.setText(league.name);
                        return itemView;
                    }

                    class ViewHolder2 {
                        TextView label;
                        ImageView icon;
                    }
                });
                mSpinnerTournament.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        DataDecoder.trackView();
                        // The spinner also reports its initial selection, so position 0 (all
                        // tournaments) loads without a tap.
                        presenter.loadFixtures(0, response.data.get(position).id);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });
    }
}
