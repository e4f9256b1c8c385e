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

/**
 * Second-innings ball-by-ball rows; uses list_item_inning_2, not the layout passed to super.
 */
public class LIstAdapterinning2ballbyball extends ArrayAdapter<Ball_By_Ball_Model> {

    private List<Ball_By_Ball_Model> heroList;


    private Context mCtx;

    public LIstAdapterinning2ballbyball(List<Ball_By_Ball_Model> heroList, Context mCtx) {
        super(mCtx, R.layout.list_item_ball_by_ball, heroList);
        this.heroList = heroList;
        this.mCtx = mCtx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // A new row is inflated on every call and convertView is never reused.
        View listViewItem = inflater.inflate(R.layout.list_item_inning_2, null, true);


        TextView teamover= (TextView) listViewItem.findViewById(R.id.teamover);
        TextView teamsession1= (TextView) listViewItem.findViewById(R.id.teamsession1);
        TextView teamrate1= (TextView) listViewItem.findViewById(R.id.teamrate1);
        TextView teamtime = (TextView) listViewItem.findViewById(R.id.teamtime);

        TextView teamscore = (TextView) listViewItem.findViewById(R.id.teamscore);
        TextView ballscore = (TextView) listViewItem.findViewById(R.id.ballscore);

        //getting hero of specified position
        Ball_By_Ball_Model hero = heroList.get(position);

        // created must be a decimal number string; Long.parseLong throws NumberFormatException on
        // anything else, including an empty string.
        String s=hero.getCreated();

        // Here created is read as seconds (times 1000) and formatted in the device time zone; the
        // "HH:mm" parse below reads only the leading hours and minutes.
        String time1 = new SimpleDateFormat("HH:mm:ss").format(new java.util.Date(Long.parseLong(s) * 1000));
        SimpleDateFormat display = new SimpleDateFormat("HH:mm");
        Date result = null;
        try {
            result = display.parse(time1);
        } catch (ParseException e) {
            e.printStackTrace();
        }



        //feeding data
        teamover.setText(hero.getOver());
        teamsession1.setText(hero.getSession_1() + "-" + hero.getSession_2());

        // A favourite team is appended as its first three letters at most, lowercased, e.g.
        // "India" gives "(ind)".
        if (hero.getFavorite_team().isEmpty()) {
            teamrate1.setText(hero.getRate_1() + "-" + hero.getRate_2());
        } else {
            String fav = hero.getFavorite_team().substring(0,
                    Math.min(hero.getFavorite_team().length(), 3)).toLowerCase();

            teamrate1.setText(hero.getRate_1() + "-" + hero.getRate_2() + "(" + fav + ")");
        }

        // The time column shows the 24-hour "HH:mm" form.
        teamtime.setText(display.format(result).toLowerCase());
        teamscore.setText(hero.getScore() + "/" + hero.getWicket());
        ballscore.setText(hero.getBallscore());

        return listViewItem;
    }

}
