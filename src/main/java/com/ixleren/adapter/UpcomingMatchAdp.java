/*
 * Backs a ListView with a fixed list of fixtures, one raw_upcoming row each. getView reuses
 * recycled rows through a ViewHolder kept in the row's tag, so view lookups happen only when a row
 * is inflated. The text fields are filled on every call, and both team logos are loaded through
 * Glide.
 */
package com.ixleren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixleren.R;
import com.ixleren.model.ModelUpcomming;

import java.util.List;

/**
 * List of upcoming fixtures: both teams with their logos, the match, its date, time and location.
 */
public class UpcomingMatchAdp extends BaseAdapter {
    List<ModelUpcomming> matchList;
    Context context;
    LayoutInflater layoutInflater;

    public UpcomingMatchAdp(List<ModelUpcomming> matchList, Context context) {
        this.matchList = matchList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return matchList.size();
    }

    @Override
    public Object getItem(int i) {
        return matchList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id; the list offers no stable ids.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // ListView passes either a recycled row or null; only null leads to inflating a new row.
        if (view == null) {
            viewHolder = new ViewHolder();
            // With a null parent, the layout params declared on the row's root are not applied.
            view = layoutInflater.inflate(R.layout.raw_upcoming, null);
            viewHolder.tvMatch = view.findViewById(R.id.tvMatch);
            viewHolder.tvTeam1name = view.findViewById(R.id.tvTeam1name);
            viewHolder.tvTeam2name = view.findViewById(R.id.tvTeam2name);
            viewHolder.tvDate = view.findViewById(R.id.tvDate);
            viewHolder.tvTime = view.findViewById(R.id.tvTime);
            viewHolder.tvLocation = view.findViewById(R.id.tvLocation);
            viewHolder.logoTeam1 = view.findViewById(R.id.logoTeam1);
            viewHolder.logoTeam2 = view.findViewById(R.id.logoTeam2);
            // Storing the holder in the tag lets later reuse of this row skip the lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every field is set on each call because a recycled row still shows the previous match's
        // values.
        ModelUpcomming match = matchList.get(i);
        viewHolder.tvMatch.setText(match.getMatch());
        viewHolder.tvTeam1name.setText(match.getTeam1name());
        viewHolder.tvTeam2name.setText(match.getTeam2name());
        viewHolder.tvDate.setText(match.getDate());
        viewHolder.tvTime.setText(match.getMatch_time());
        viewHolder.tvLocation.setText(match.getLocation());
        // A missing or failed logo shows the launcher icon.
        RequestOptions options = RequestOptions.errorOf(R.mipmap.ic_launcher).fallback(R.mipmap.ic_launcher);
        // Loading into an ImageView cancels Glide's earlier pending load for that same view, so a
        // recycled row does not end up showing another match's logo.
        Glide.with(context).load(match.getTeam1logourl()).apply(options).into(viewHolder.logoTeam1);
        Glide.with(context).load(match.getTeam2logourl()).apply(options).into(viewHolder.logoTeam2);
        return view;
    }

    /**
     * Caches the row's eight views, found once when the row is inflated.
     */
    public class ViewHolder {
        TextView tvMatch, tvTeam1name, tvTeam2name, tvDate, tvTime, tvLocation;
        ImageView logoTeam1, logoTeam2;
    }
}
