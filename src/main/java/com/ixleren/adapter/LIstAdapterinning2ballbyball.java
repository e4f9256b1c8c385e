/*
 * Shows ball-by-ball entries for an innings as list rows, inflating a fresh row for every position
 * and filling over, session, rate, time, score and ball-score fields from the model. The creation
 * time is stored as a string of seconds since the epoch and is shown as hours and minutes in the
 * device's default time zone. When a favourite team is set, its first three letters, lower-cased,
 * are appended to the rate.
 */
package com.ixleren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixleren.R;
import com.ixleren.model.Ball_By_Ball_Model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LIstAdapterinning2ballbyball extends ArrayAdapter<Ball_By_Ball_Model> {

    private List<Ball_By_Ball_Model> ballList;


    private Context mCtx;

    public LIstAdapterinning2ballbyball(List<Ball_By_Ball_Model> ballList, Context mCtx) {
        // The layout id given here only matters to ArrayAdapter's default getView; the override
        // below inflates the innings-2 layout instead.
        super(mCtx, R.layout.list_item_ball_by_ball, ballList);
        this.ballList = ballList;
        this.mCtx = mCtx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View listViewItem = inflater.inflate(R.layout.list_item_inning_2, null, true);


        TextView teamover= (TextView) listViewItem.findViewById(R.id.teamover);
        TextView teamsession1= (TextView) listViewItem.findViewById(R.id.teamsession1);
        TextView teamrate1= (TextView) listViewItem.findViewById(R.id.teamrate1);
        TextView teamtime = (TextView) listViewItem.findViewById(R.id.teamtime);

        TextView teamscore = (TextView) listViewItem.findViewById(R.id.teamscore);
        TextView ballscore = (TextView) listViewItem.findViewById(R.id.ballscore);

        //getting ball of specified position
        Ball_By_Ball_Model ball = ballList.get(position);

        String s=ball.getCreated();

        // Seconds are multiplied by 1000 because Date takes milliseconds; for example "3600"
        // becomes 3,600,000 ms, which reads 01:00:00 in a UTC zone. Text that is not a whole
        // number throws NumberFormatException.
        String time1 = new SimpleDateFormat("HH:mm:ss").format(new java.util.Date(Long.parseLong(s) * 1000));
        SimpleDateFormat display = new SimpleDateFormat("HH:mm");
        Date result = null;
        try {
            // Parsing "HH:mm:ss" text with the "HH:mm" pattern reads the leading hours and minutes
            // and ignores the trailing seconds, giving a Date on the epoch day with that clock
            // time.
            result = display.parse(time1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //feeding data
        teamover.setText(ball.getOver());
        teamsession1.setText(ball.getSession_1() + "-" + ball.getSession_2());

        if (ball.getFavorite_team().isEmpty()) {
            teamrate1.setText(ball.getRate_1() + "-" + ball.getRate_2());
        } else {
            // Takes at most three characters, so a two-letter name is kept whole while a longer
            // one such as "India" becomes "ind".
            String fav = ball.getFavorite_team().substring(0,
                    Math.min(ball.getFavorite_team().length(), 3)).toLowerCase();

            teamrate1.setText(ball.getRate_1() + "-" + ball.getRate_2() + "(" + fav + ")");
        }

        // The time column shows the 24-hour "HH:mm" form.
        teamtime.setText(display.format(result).toLowerCase());
        // Runs and wickets are joined with a slash, so 120 and 3 show as 120/3.
        teamscore.setText(ball.getScore() + "/" + ball.getWicket());
        ballscore.setText(ball.getBallscore());

        return listViewItem;
    }

}
