/*
 * Fills one points-table row per team, inflating a new row layout on every call and copying the
 * team name and the model's seven standing fields into the row's text views.
 */
package com.ixleren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixleren.R;
import com.ixleren.model.PointTableModel;

import java.util.List;

public class PointTableAdapter extends ArrayAdapter<PointTableModel> {

    private List<PointTableModel> teamList;


    private Context mCtx;

    public PointTableAdapter(List<PointTableModel> teamList, Context mCtx) {
        // The list given to ArrayAdapter is the one read in getView, so the superclass's count and
        // the rows come from one source.
        super(mCtx, R.layout.point_model_item, teamList);
        this.teamList = teamList;
        this.mCtx = mCtx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // convertView is not reused; each position gets a freshly inflated row.
        View listViewItem = inflater.inflate(R.layout.point_model_item, null, true);

        TextView tv_team_name = (TextView) listViewItem.findViewById(R.id.team_name);
        TextView match = (TextView) listViewItem.findViewById(R.id.match);
        TextView won = (TextView) listViewItem.findViewById(R.id.won);
        TextView lost = (TextView) listViewItem.findViewById(R.id.lost);
        TextView tied = (TextView) listViewItem.findViewById(R.id.tied);
        TextView nr = (TextView) listViewItem.findViewById(R.id.nr);
        TextView pts = (TextView) listViewItem.findViewById(R.id.pts);
        TextView nrr = (TextView) listViewItem.findViewById(R.id.nrr);

        // position indexes teamList directly, which lines up with ArrayAdapter's count over the
        // same list.
        PointTableModel team = teamList.get(position);
        tv_team_name.setText(team.getTeam_name());
        match.setText(team.getMatch());
        won.setText(team.getWon());
        lost.setText(team.getLost());
        tied.setText(team.getTied());
        nr.setText(team.getNr());
        pts.setText(team.getPts());
        nrr.setText(team.getNrr());
        return listViewItem;
    }

}
