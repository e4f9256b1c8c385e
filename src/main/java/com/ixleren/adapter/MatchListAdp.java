/*
 * Shows recent matches as list rows with title, team names, scores, overs and team logos, and
 * opens a detail screen for the tapped match. Rows reuse views through a holder kept in the view
 * tag, and logos are loaded asynchronously by the shared Universal Image Loader instance with
 * memory and disk caching. The expiry flag is read once from shared preferences when the adapter
 * is built, so later changes to it are not seen by an existing adapter. Each tap passes the team
 * names, match id and title to the detail screen as intent extras.
 */
package com.ixleren.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleren.R;
import com.ixleren.RecentMatchDetail;
import com.ixleren.model.RecentMatchModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MatchListAdp extends BaseAdapter {
    ArrayList<RecentMatchModel> matchModelArrayList;
    Context context;
    LayoutInflater layoutInflater;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    SharedPreferences pref;
    Intent intent;
    /**
     * Starts as true and is then replaced by the stored "isexpire" value, which also defaults to
     * true when absent.
     */
    Boolean isexpired = true;
    public MatchListAdp(ArrayList<RecentMatchModel> matchModelArrayList, Context context) {
        this.matchModelArrayList = matchModelArrayList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // resetViewBeforeLoading clears a recycled ImageView before its new logo arrives; the
        // launcher icon stands in while loading, on failure and for an empty URI.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .showImageOnLoading(R.mipmap.ic_launcher)
                .build();

        pref = context.getSharedPreferences("MY_PREFS", context.MODE_PRIVATE);
        isexpired =pref.getBoolean("isexpire",true);
    }

    @Override
    public int getCount() {
        return matchModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return matchModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means a fresh inflate and holder; otherwise the holder cached in the tag is
        // reused.
        if (view==null)
        {
            viewHolder=new ViewHolder();
            view=layoutInflater.inflate(R.layout.raw_recenttest,null);
            viewHolder.tvTeam2name=view.findViewById(R.id.tvTeam2name);
            viewHolder.tvTeam1name=view.findViewById(R.id.tvTeam1name);
          viewHolder.tvTitle=view.findViewById(R.id.tvTitle);
            viewHolder.tvDetails=view.findViewById(R.id.tvDetails);
            viewHolder.logoTeam1=view.findViewById(R.id.logoTeam1);
            viewHolder.logoTeam2=view.findViewById(R.id.logoTeam2);
            viewHolder.tvscore1=view.findViewById(R.id.tvscore1);
            viewHolder.tvovers1=view.findViewById(R.id.tvovers1);
            viewHolder.tvscore2=view.findViewById(R.id.tvscore2);
            viewHolder.tvovers2=view.findViewById(R.id.tvovers2);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }
        final RecentMatchModel recentMatchModel=(RecentMatchModel) getItem(i);
      viewHolder.tvTitle.setText(recentMatchModel.getTitle());
        // Expects day-month-year digits, a literal T, then 24-hour time; if parsing fails, date
        // keeps the current time set just above.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy'T'HH:mm");
        Date date = new Date();

        try {

            date = simpleDateFormat.parse(recentMatchModel.getDateTime());
            System.out.println(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String d=(String) DateFormat.format("EEEE", date); // Thursday
        String dd=(String) DateFormat.format("dd-MM-yyyy", date);
        try {
            // The start time is turned into 12-hour form only for logging; for example 14:30
            // becomes 02:30 PM.
            String dateTime=(String) DateFormat.format("HH:mm",date);
            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");

            SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm");
            Date date1 = parseFormat.parse(dateTime);
            System.out.println(date1);
            System.out.println(displayFormat.format(date1));

            Log.i("12hour",displayFormat.format(date1));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        viewHolder.tvTeam1name.setText(recentMatchModel.getTeam1().getTeamName());
        viewHolder.tvTeam2name.setText(recentMatchModel.getTeam2().getTeamName());
       viewHolder.tvDetails.setText(recentMatchModel.getMatch_details());
        viewHolder.tvscore1.setText(recentMatchModel.getTeam1().getTeam1_run()+"/"+recentMatchModel.getTeam1().getTeam1_wicket());
        viewHolder.tvscore2.setText(recentMatchModel.getTeam2().getTeam2_run()+"/"+recentMatchModel.getTeam2().getTeam2_wicket());
        // Double.toString puts digits on both sides of the dot, so 19.0 splits into "19" and "0"
        // and 19.3 into "19" and "3", giving index 1 for ordinary over counts.
        String [] firstdecimal=Double.toString(recentMatchModel.getTeam1().getTeam1_overs()).split("\\."); // Splitting string containing '.'
        int before=Integer.parseInt(firstdecimal[0]);

     int after=Integer.parseInt(firstdecimal[1]);
         // A zero fraction shows whole overs without a trailing .0, so 20.0 displays as 20 while
         // 19.3 stays 19.3.
         if(after>0) {
             viewHolder.tvovers1.setText(recentMatchModel.getTeam1().getTeam1_overs()+"");
         } else {
             viewHolder.tvovers1.setText(before+"");
         }
        String [] seconddecimal=Double.toString(recentMatchModel.getTeam2().getTeam2_overs()).split("\\."); // Splitting string containing '.'
        int beforesecondteam=Integer.parseInt(seconddecimal[0]);

        int aftersecondteam=Integer.parseInt(seconddecimal[1]);
        // Same rule for the second team: 50.0 shows as 50, 47.2 as 47.2.
        if(aftersecondteam>0) {
            viewHolder.tvovers2.setText(recentMatchModel.getTeam2().getTeam2_overs()+"");
        } else {
            viewHolder.tvovers2.setText(beforesecondteam+"");
        }
        // A null or empty logo URL falls back to the launcher icon.
        if(recentMatchModel.getTeam1().getTeamLogo()==null || recentMatchModel.getTeam1().getTeamLogo().equals("")) {
            // A logo still loading for the row's earlier match must not land here later.
            imageLoader.cancelDisplayTask(viewHolder.logoTeam1);
            viewHolder.logoTeam1.setImageResource(R.mipmap.ic_launcher);
        } else {
            imageLoader.displayImage(recentMatchModel.getTeam1().getTeamLogo(),viewHolder.logoTeam1,options);
        }

        if(recentMatchModel.getTeam2().getTeamLogo()==null || recentMatchModel.getTeam2().getTeamLogo().equals("")) {
            imageLoader.cancelDisplayTask(viewHolder.logoTeam2);
            viewHolder.logoTeam2.setImageResource(R.mipmap.ic_launcher);
        } else {
            imageLoader.displayImage(recentMatchModel.getTeam2().getTeamLogo(),viewHolder.logoTeam2,options);
        }


          // A new listener is set on every bind so a recycled row opens the match it currently
          // shows; recentMatchModel is final so the listener can capture it.
          view.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {

                  intent = new Intent(context, RecentMatchDetail.class);
                  intent.putExtra("team1", recentMatchModel.getTeam1().getTeamName());
                  intent.putExtra("team2", recentMatchModel.getTeam2().getTeamName());
                  intent.putExtra("pos", recentMatchModel.getRecentMatchId());
                  intent.putExtra("title",recentMatchModel.getTitle());
                  if(isexpired) {
                      FullScreen(intent);
                  } else {
                      context.startActivity(intent);

                  }
              }
          });


      return view;

    }

    /**
     * Caches the row's text and image views so recycled rows skip findViewById.
     */
    public class ViewHolder
    {
        TextView tvTitle,tvTeam1name,tvTeam2name,tvDetails,tvscore1,tvscore2,tvovers1,tvovers2;
      ImageView logoTeam1,logoTeam2;


    }
    /**
     * Starts the given intent from the adapter's context.
     */
    public void FullScreen(Intent intent) {
        context.startActivity(intent);
    }

}
