/*
 * Feeds a list view with comment rows, reserving position 0 for an optional advertisement rendered
 * from HTML text; tapping that row opens its link in whatever activity handles it. Rows reuse
 * inflated views through a holder stored as the view tag, so each bind first resets visibility and
 * click handling before filling in text. Comments whose description contains certain contact
 * markers, or whose title contains "Advertisement", are collapsed instead of shown.
 */
package com.ixleren.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.R;
import com.ixleren.model.Comment;

import java.util.List;

public class CommentsAdp extends BaseAdapter {
    List<Comment> commentList;
    Context context;
    LayoutInflater layoutInflater;
    String customText;
    private static final String TAG = "CommentsAdp";
    String customAdLink;
    public CommentsAdp(List<Comment> commentList, Context context,String customText,String customLink) {
        this.commentList = commentList;
        this.context = context;
        layoutInflater= LayoutInflater.from(context);
        this.customText=customText;
        this.customAdLink=customLink;

    }

    @Override
    public int getCount() {
        // One more than the comment count, because position 0 is always the advertisement slot
        // even when it ends up hidden; for example 3 comments give 4 rows.
        return  commentList.size()+1;
    }

    @Override
    public Object getItem(int i) {
        // Indexes the comment list directly, so callers must pass a comment index, not a row
        // position; getView subtracts one before calling it.
        return commentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommentHolder commentHolder;
        // A null view means nothing to recycle, so the row is inflated and its child views cached
        // in a new holder; otherwise the holder is read back from the tag.
        if (view==null)
        {
            commentHolder=new CommentHolder();
            view=layoutInflater.inflate(R.layout.raw_comments,null);
            commentHolder.title=view.findViewById(R.id.tvCommentTitle);
            commentHolder.tvDescription=view.findViewById(R.id.tvDescription);
            commentHolder.llMainComments = (LinearLayout)view.findViewById(R.id.llMainComments);
            view.setTag(commentHolder);
        }else {
            commentHolder=(CommentHolder)view.getTag();
        }
        // A recycled row may have been hidden, or have been the advertisement row with its link.
        commentHolder.llMainComments.setVisibility(View.VISIBLE);
        commentHolder.llMainComments.setOnClickListener(null);
        if(i == 0)
        {
            // Empty advertisement text collapses row 0 with GONE, so the visible list starts with
            // the first comment.
            if(!customText.isEmpty())
            {
                commentHolder.title.setText("Advertisement");
                // From API 24 on, these flags separate block elements such as paragraphs, lists,
                // headings and divs with single line breaks; older versions use the one-argument
                // form.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    commentHolder.tvDescription.setText(Html.fromHtml(customText,Html.FROM_HTML_MODE_LEGACY|Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV|Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING|Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM|Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH|Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST|Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE));
                } else {
                    commentHolder.tvDescription.setText(Html.fromHtml(customText));
                }
                commentHolder.llMainComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String adLink = customAdLink;
                        if(!adLink.startsWith("http://") && !adLink.startsWith("https://"))
                            adLink = "http://" + adLink;

                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(adLink));
                        // Starting the activity throws when no app can handle the link; the
                        // exception is only logged, so the tap does nothing visible.
                        try {
                            context.startActivity(i);
                        }catch (Exception e)
                        {
                            Log.d(TAG,"No Activity foiundd"+e.getMessage());
                        }

                    }
                });
            }else commentHolder.llMainComments.setVisibility(View.GONE);

        }else {
            // Shifts past the advertisement slot: row 1 shows comment 0, row 2 shows comment 1.
            i = i - 1;
            Comment comment = (Comment) getItem(i);
            // Matching rows are hidden rather than removed, so they still count in getCount and
            // take up a position of zero height.
            if(comment.getDescrption().contains("gmail") || comment.getDescrption().contains("wa.me") || comment.getTitle().contains("Advertisement")) {
                commentHolder.llMainComments.setVisibility(View.GONE);
            } else {
                commentHolder.title.setText(comment.getTitle());
                commentHolder.tvDescription.setText(comment.getDescrption());
            }
        }
        return view;
    }
    /**
     * Caches the row's child views so a recycled row skips repeated findViewById lookups.
     */
    public class CommentHolder
    {
        TextView title,tvDescription;
        WebView webview;
        LinearLayout llMainComments;
    }
}
