/*
 * Fills each list_idioms row from one IdiomModel: English and other-language text, a view count, a
 * favorite icon, a remember icon chosen by sign, and an optional picture. The picture path is a
 * string resource prefix, then the idiom ID, then ".jpg", and Picasso loads it. Construction and
 * row inflation both read StaticParameters.mContext, so it must be set before this adapter is
 * used. The list is fixed at construction, so IdiomsList builds a new adapter for every reload.
 */
package com.zenrenia.englishkade.MainView.Idioms;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenia.englishkade.Model.IdiomModel;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import com.squareup.picasso.Picasso;

import java.util.List;

public class IdiomsRecyclerAdapter extends RecyclerView.Adapter<IdiomsRecyclerAdapter.ViewHolder> {
    private static final String TAG = "IdiomsRecyclerAdapter";
    /**
     * Holds the same list reference IdiomsList keeps, which keeps tap positions and bound rows in
     * step.
     */
    private List<IdiomModel> idiomsList;
    private String mMainPath;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            holder.txt_idiom_en.setText(idiomsList.get(position).getIdiomsEn());
            holder.txt_idiom_fa.setText(idiomsList.get(position).getIdiomsFa());
            // A count of 12, for example, shows as "12 view".
            holder.txt_viewNumber.setText(idiomsList.get(position).getViewNumber() + " view");
            // Only a value of exactly 1 shows the red like icon. Any other value shows unlike.
            if (idiomsList.get(position).getFavorite() == 1)
                holder.iv_favorite.setImageResource(R.drawable.redlike);
            else
                holder.iv_favorite.setImageResource(R.drawable.unlike);
            // Only the sign matters. For example, 3 and 1 both show learn, -1 shows notlearn, and
            // 0 shows confuse.
            if (idiomsList.get(position).getRemember() > 0)
                holder.iv_remember.setImageResource(R.drawable.learn);
            else if (idiomsList.get(position).getRemember() < 0)
                holder.iv_remember.setImageResource(R.drawable.notlearn);
            else
                holder.iv_remember.setImageResource(R.drawable.confuse);
            // With a flag of 1 and ID 57, the path is the resource prefix followed by "57.jpg".
            // Any other flag value hides the picture.
            if (idiomsList.get(position).getImage() == 1) {
                try {
                    String imgPath = mMainPath + idiomsList.get(position).getID() + ".jpg";
                    // a recycled holder may have been hidden for an item without image
                    holder.iv_idiom.setVisibility(View.VISIBLE);
                    // Picasso loads the picture asynchronously, and the null callback means load
                    // results are not reported. The catch below covers only exceptions thrown
                    // during this call.
                    Picasso.get().load(imgPath).into(holder.iv_idiom, null);
                } catch (Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "onBindViewHolder-getImage", e.getMessage(), e);
                    holder.iv_idiom.setVisibility(View.INVISIBLE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the picture's space, so rows keep the same
                // layout with or without a picture.
                holder.iv_idiom.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onBindViewHolder", e.getMessage(), e);
        }
    }

    /**
     * Looks up the six row views once per inflated row, so binding a recycled row needs no further
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_idiom_fa, txt_idiom_en, txt_viewNumber;
        public ImageView iv_idiom, iv_favorite, iv_remember;

        public ViewHolder(View view) {
            super(view);
            try {
                iv_idiom = view.findViewById(R.id.iv_idiom);
                iv_favorite = view.findViewById(R.id.iv_favorite);
                iv_remember = view.findViewById(R.id.iv_remember);
                txt_idiom_en = view.findViewById(R.id.txt_idiom_en);
                txt_idiom_fa = view.findViewById(R.id.txt_idiom_fa);
                txt_viewNumber = view.findViewById(R.id.txt_viewNumber);
            } catch (Exception e) {
                WriteLog.GetInstance().addToLog(TAG, "ViewHolder", e.getMessage(), e);
            }
        }
    }

    public IdiomsRecyclerAdapter(List<IdiomModel> idiomsList) {
        try {
            this.idiomsList = idiomsList;
            // The list is assigned before the resource lookup, so if the lookup throws, the rows
            // can still be counted and bound.
            mMainPath = StaticParameters.mContext.getString(R.string.IdiomsImagePath);
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "IdiomsRecyclerAdapter", e.getMessage(), e);
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list yields zero rows instead of an exception.
            return idiomsList != null ? idiomsList.size() : 0;
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getItemCount", e.getMessage(), e);
            return 0;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Inflates with the shared context instead of the parent's. It passes false for
            // attaching because RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(StaticParameters.mContext).inflate(R.layout.list_idioms, parent, false);
            return new ViewHolder(itemView);
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateViewHolder", e.getMessage(), e);
            return null;
        }
    }
}
