/*
 * Binds a list of PodCastModel to rows of list_podcast, one title per row. Each holder also
 * records the id of the podcast it currently shows. A null list counts as zero rows. Rows are
 * inflated from StaticParameters.mContext, not the parent's context, so that static value must be
 * set before the list is displayed.
 */
package com.zenrenia.englishkade.MainView.Podcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenia.englishkade.Model.PodCastModel;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import java.util.List;

public class PodCastRecyclerAdapter extends RecyclerView.Adapter<PodCastRecyclerAdapter.ViewHolder> {

    private List<PodCastModel> mPodCastList;
    private static final String TAG = "PodCastRecyclerAdapter";

    /**
     * Caches the title view found once per row view, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title;
        /**
         * Rewritten on every bind, so a recycled holder always has the id of its current row.
         */
        public int podCastId;

        public ViewHolder(View v) {
            super(v);
            try {
                txt_title = v.findViewById(R.id.txt_title);
            } catch (Exception e) {
                WriteLog.GetInstance().addToLog(TAG, "ViewHolder", e.getMessage(), e);
            }
        }
    }

    public PodCastRecyclerAdapter(List<PodCastModel> podCastList) {
        try {
            mPodCastList = podCastList;
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "PodCastRecyclerAdapter", e.getMessage(), e);
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list yields 0, so an empty or missing query result shows no rows instead of
            // throwing.
            return (mPodCastList != null ? mPodCastList.size() : 0);
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getItemCount", e.getMessage(), e);
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Both fields are set from the same list element at this position.
            holder.podCastId = mPodCastList.get(position).getId();
            holder.txt_title.setText(mPodCastList.get(position).getTitle());
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onBindViewHolder", e.getMessage(), e);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            // If inflation throws, the error is logged and null is returned to the RecyclerView.
            View view = LayoutInflater.from(StaticParameters.mContext).inflate(R.layout.list_podcast, viewGroup, false);
            return new ViewHolder(view);
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateViewHolder", e.getMessage(), e);
        }
        return null;
    }
}
