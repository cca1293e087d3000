/*
 * Binds a list of StoryModel to rows of the list_stories layout. Each row shows the title and a
 * shortened preview of the story, and its holder records the story's id. The adapter keeps the
 * list reference it is given, and a null list shows no rows. Rows are inflated with
 * StaticParameters.mContext, so that context must be set before the first row is created.
 */
package com.zenrenia.englishkade.MainView.Story;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenia.englishkade.Model.StoryModel;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import java.util.List;

public class StoryRecyclerAdapter extends RecyclerView.Adapter<StoryRecyclerAdapter.ViewHolder> {
    private static final String TAG = "StoryRecyclerAdapter";
    /**
     * The list passed in is stored as is, with no copy made here.
     */
    private List<StoryModel> storyList;

    public StoryRecyclerAdapter(List<StoryModel> storyList){
        try {
            this.storyList = storyList;
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "StoryRecyclerAdapter", ex.getMessage(), ex);
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        try {

            // A null list counts as zero rows, so the RecyclerView shows nothing rather than
            // calling onBindViewHolder.
            if(this.storyList != null)
                itemCount = this.storyList.size();

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "getItemCount", ex.getMessage(), ex);
        }
        return  itemCount;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {

            // The holder keeps the bound story's id next to its views.
            holder.story_id = this.storyList.get(position).getId();
            holder.txt_title.setText(this.storyList.get(position).getTitle());
            // The preview is the first 30 characters (all of a shorter story) plus "...".
            String story = this.storyList.get(position).getStory();
            // For example, a 100-character story shows characters 0 to 29 followed by "...".
            holder.txt_body.setText(story.substring(0, Math.min(30, story.length()))+"...");

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onBindViewHolder", ex.getMessage(), ex);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       try {
           // Passing parent with attachToRoot set to false applies the parent's layout parameters,
           // while the RecyclerView attaches the row itself.
           View v = LayoutInflater.from(StaticParameters.mContext)
                   .inflate(R.layout.list_stories, parent, false);
           return new ViewHolder(v);

       } catch (Exception ex) {
           WriteLog.GetInstance().addToLog(TAG, "onCreateViewHolder", ex.getMessage(), ex);
       }
       return null;
    }

    /**
     * Looks up the two text views once per inflated row, so each bind only sets their text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView txt_title;
        public TextView txt_body;
        public int story_id;
        public ViewHolder(View itemView) {
            super(itemView);
            try {


                txt_title = itemView.findViewById(R.id.txt_title);
                txt_body = itemView.findViewById(R.id.txt_body);

            } catch (Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "ViewHolder", ex.getMessage(), ex);
            }
        }
    }
}
