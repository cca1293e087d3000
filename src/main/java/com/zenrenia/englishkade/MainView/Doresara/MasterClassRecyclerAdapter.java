/*
 * Binds a list of MasterClassModel entries to rows inflated from list_masterclass, showing each
 * entry's title and keeping its id on the holder. The list is stored by reference, so it is the
 * same object the fragment indexes on a tap. Row views are inflated with the static
 * StaticParameters.mContext instead of the parent's context.
 */
package com.zenrenia.englishkade.MainView.Doresara;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenia.englishkade.Model.MasterClassModel;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import java.util.List;

public class MasterClassRecyclerAdapter extends RecyclerView.Adapter<MasterClassRecyclerAdapter.ViewHolder> {

    private static final String TAG = "MasterClassRecyclerAdapter";
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<MasterClassModel> masterClassList;

    public MasterClassRecyclerAdapter(List<MasterClassModel> masterClassList) {
        try {
            this.masterClassList = masterClassList;
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "MasterClassRecyclerAdapter", ex.getMessage(), ex);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title;
        /**
         * Set from the entry's id on each bind; nothing in this adapter reads it.
         */
        public int masterClassId;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                txt_title = itemView.findViewById(R.id.txt_title);

            } catch (Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "ViewHolder", ex.getMessage(), ex);
            }
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list gives zero rows instead of a NullPointerException.
            return masterClassList != null ? masterClassList.size() : 0;
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "getItemCount", ex.getMessage(), ex);
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // RecyclerView only binds positions 0 to getItemCount()-1, so get stays in range while
            // the list is unchanged.
            holder.masterClassId = masterClassList.get(position).getId();
            holder.txt_title.setText(masterClassList.get(position).getTitle());

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onBindViewHolder", ex.getMessage(), ex);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // attachToRoot is false: the parent supplies layout params, and RecyclerView adds the
            // row itself.
            View itemView = LayoutInflater.from(StaticParameters.mContext).inflate(R.layout.list_masterclass, parent, false);
            return new ViewHolder(itemView);

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateViewHolder", ex.getMessage(), ex);
            return null;
        }
    }
}
