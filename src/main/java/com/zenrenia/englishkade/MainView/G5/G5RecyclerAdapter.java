/*
 * Adapts a list of card models to rows of the list_g5 layout, showing each card's cell, front and
 * change date. The list arrives through the constructor and a null list yields zero rows.
 * onCreateViewHolder inflates a row and ViewHolder finds its three text views. onBindViewHolder
 * fills them and makes the whole row open UpdateG5Card for that card's id through the
 * ClassicMainActivity held in StaticParameters.mContext.
 */
package com.zenrenia.englishkade.MainView.G5;

import android.content.ActivityNotFoundException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.Model.G5Model;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import java.util.List;

public class G5RecyclerAdapter extends RecyclerView.Adapter<G5RecyclerAdapter.ViewHolder> {
    private static final String TAG = "G5RecyclerAdapter";

    /**
     * Holds the looked-up views of one row so they are found once per row, not on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //templates
        public TextView txt_cell;
        public TextView txt_Front;
        public TextView txt_changeDate;
        /**
         * The whole row view, used as the click target for opening the card.
         */
        public View container;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                container = itemView;
                //templates
                txt_cell = itemView.findViewById(R.id.txt_cell);
                txt_Front = itemView.findViewById(R.id.txt_Front);
                txt_changeDate = itemView.findViewById(R.id.txt_changeDate);

            } catch (Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "ViewHolder", ex.getMessage(), ex);
            }
        }
    }


    /**
     * The list shown; it is the caller's list, which G5CardList replaces by building a new adapter
     * on each load.
     */
    private List<G5Model> G5CardList;

    public G5RecyclerAdapter(List<G5Model> G5CardList) {
        try {
            this.G5CardList = G5CardList;
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "G5RecyclerAdapter", ex.getMessage(), ex);
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list gives zero rows, so the RecyclerView draws nothing instead of failing.
            return G5CardList != null ? G5CardList.size() : 0;
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "getItemCount", ex.getMessage(), ex);
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            holder.txt_cell.setText(String.valueOf(G5CardList.get(position).getCell()));
            holder.txt_Front.setText(G5CardList.get(position).getFront());
            //change date is stored as yyyyMMdd
            int date = G5CardList.get(position).getChangeDate();
            // The yyyyMMdd integer is split with mod 100 and division by 100: day first, then
            // month, then the four-digit year. Parts are printed without padding, so a stored day
            // of 05 shows as 5.
            int day = date % 100;
            date /= 100;
            int month = date % 100;
            date /= 100;
            int year = date % 10000;
            String change_date = year + "/" + month + "/" + day;
            holder.txt_changeDate.setText(change_date);


            //Event : click card
            holder.container.setOnClickListener(view -> {
                // The card id is taken from the position captured at bind time, and the row opens
                // UpdateG5Card for that id.
                try {
                    ((ClassicMainActivity) StaticParameters.mContext).goToFragment(new UpdateG5Card(G5CardList.get(position).getId()));
                } catch (ActivityNotFoundException ex) {
                    WriteLog.GetInstance().addToLog(TAG, "onBindViewHolder-container", ex.getMessage(), ex);
                }
            });
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onBindViewHolder", ex.getMessage(), ex);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Inflated with parent and attachToRoot false, so the RecyclerView can attach the row
            // itself while the parent's layout params still apply.
            View view = LayoutInflater.from(StaticParameters.mContext).inflate(R.layout.list_g5, parent, false);
            return new ViewHolder(view);
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateViewHolder", ex.getMessage(), ex);
            return null;
        }
    }
}
