/*
 * Binds lesson models to rows that show the lesson number and its word range. The list is held by
 * reference, so each row shows whatever the caller's list contains when binding happens.
 * getItemCount returns 0 when the list is null.
 */
package com.zenrenia.englishkade.MainView.Word504;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenia.englishkade.Model.Word504LessonModel;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import java.util.List;

public class Word504LessonRecyclerAdapter extends RecyclerView.Adapter<Word504LessonRecyclerAdapter.ViewHolder> {
    private static final String TAG = "Word504LessonRecyclerAdapter";
    /**
     * The same list object the fragment passed in, not a copy.
     */
    private List<Word504LessonModel> lessons;

    public Word504LessonRecyclerAdapter(List<Word504LessonModel> list) {
        try {
            this.lessons = list;
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "Word504LessonRecyclerAdapter", e.getMessage(), e);
        }
    }

    @Override
    public int getItemCount() {
        try {
            if(lessons != null) {
                return lessons.size();
            }
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getItemCount", e.getMessage(), e);
        }
        return 0;
    }

    /**
     * Looks up both text views once per row view, so binding only has to set their text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_Lesson;
        public TextView txt_min_max;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                this.txt_Lesson = itemView.findViewById(R.id.txt_Lesson);
                this.txt_min_max = itemView.findViewById(R.id.txt_min_max);
            } catch(Exception e) {
                WriteLog.GetInstance().addToLog(TAG, "ViewHolder", e.getMessage(), e);
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // For example, a lesson with id 3, min 41 and max 60 shows "Lesson: 3" and "(41- 60)".
            holder.txt_Lesson.setText("Lesson: " + lessons.get(position).getId());
            holder.txt_min_max.setText("(" + lessons.get(position).getMin() + "- "
                    + lessons.get(position).getMax() + ")");
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onBindViewHolder", e.getMessage(), e);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Inflates with the context held in StaticParameters rather than the parent's context.
            // The false flag leaves attaching the row to RecyclerView.
            View view = LayoutInflater.from(StaticParameters.mContext)
                    .inflate(R.layout.list_word504lesson, parent, false);

            return new ViewHolder(view);
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateViewHolder", e.getMessage(), e);
        }
        return null;
    }
}
