/*
 * Shows a list of Word504Model entries in a RecyclerView, one row per entry holding its word and
 * its synonym. onCreateViewHolder inflates list_word504 with the shared StaticParameters.mContext
 * rather than the parent's context. ViewHolder keeps the two TextViews, and onBindViewHolder
 * copies the entry at the given position into them. Every method catches any exception, logs it
 * through WriteLog and falls back to a neutral result.
 */
package com.zenrenia.englishkade.MainView.Word504;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenia.englishkade.Model.Word504Model;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import java.util.List;

public class Word504RecyclerAdapter extends RecyclerView.Adapter<Word504RecyclerAdapter.ViewHolder> {
    private static final String TAG="Word504RecyclerAdapter";
    /**
     * Holds the reference passed in, and getItemCount reads its size on every call, so a caller
     * that changes this list must notify the adapter.
     */
    private List<Word504Model> words;
    // class is holding objects for each view (item)
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_word;
        public TextView txt_synonym;

        public ViewHolder( View convertView) {
            super(convertView);
            try {
                // get view objects
                txt_word = convertView.findViewById(R.id.txt_word);
                txt_synonym = convertView.findViewById(R.id.txt_synonym);
            }catch (Exception e){
                WriteLog.GetInstance().addToLog(TAG,"ViewHolder",e.getMessage(),e);
            }
        }
    }

    public Word504RecyclerAdapter(List<Word504Model> words) {
        try {
            this.words=words;
        }catch (Exception e){
            WriteLog.GetInstance().addToLog(TAG,"Word504RecyclerAdapter",e.getMessage(),e);
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
            return words != null ? words.size() : 0;
        }catch (Exception e){
            WriteLog.GetInstance().addToLog(TAG,"getItemCount",e.getMessage(),e);
            return 0;
        }
    }


    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        try {
            // If the list shrank without a notify call, get throws, the catch logs it, and the row
            // keeps whatever text it showed before.
            holder.txt_word.setText(words.get(position).getWord());
            holder.txt_synonym.setText(words.get(position).getSynonym());
        }catch (Exception e){
            WriteLog.GetInstance().addToLog(TAG,"onBindViewHolder",e.getMessage(),e);
        }
    }

    @Override
    public Word504RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Passing parent with attachToRoot false lets the row take its layout params from the
            // RecyclerView while leaving the attaching to the RecyclerView itself.
            View convertView = LayoutInflater.from(StaticParameters.mContext)
                    .inflate(R.layout.list_word504, parent, false);
            return new ViewHolder(convertView);
        }catch (Exception e){
            WriteLog.GetInstance().addToLog(TAG,"onCreateViewHolder",e.getMessage(),e);
            // When inflation fails, null is returned to the RecyclerView after the error is
            // logged.
            return null;
        }
    }
}
