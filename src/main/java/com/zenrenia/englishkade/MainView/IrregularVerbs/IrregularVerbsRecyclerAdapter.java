/*
 * Turns a list of IrregularVerbModel into rows of the list_irregularverbs layout, each showing the
 * base form, past simple and past participle. The fragment builds a new adapter for every load or
 * search. The constructor stores the given list reference without copying it, so the rows reflect
 * that same list.
 */
package com.zenrenia.englishkade.MainView.IrregularVerbs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenia.englishkade.Model.IrregularVerbModel;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import java.util.List;

public class IrregularVerbsRecyclerAdapter extends RecyclerView.Adapter<IrregularVerbsRecyclerAdapter.ViewHolder> {

    private static final String TAG = "IrregularVerbsRecyclerAdapter";
    /**
     * May be null; getItemCount then reports 0 rows, so no binding happens.
     */
    private List<IrregularVerbModel> irregularVerbsList;

    public IrregularVerbsRecyclerAdapter(List<IrregularVerbModel> irregularVerbsList) {

        try {

            this.irregularVerbsList = irregularVerbsList;
        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "IrregularVerbsRecyclerAdapter", ex.getMessage(), ex);
        }
    }

    @Override
    public int getItemCount() {

        try {

            if (this.irregularVerbsList != null)
                return irregularVerbsList.size();
            else
                return 0;
        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "getItemCount", ex.getMessage(), ex);
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {

            // RecyclerView only passes positions below getItemCount, so each get stays inside the
            // list.
            holder.txt_BaseForm.setText(this.irregularVerbsList.get(position).getBaseForm());
            holder.txt_PastSimple.setText(this.irregularVerbsList.get(position).getPastSimple());
            holder.txt_PastParticiple.setText(this.irregularVerbsList.get(position).getPastParticiple());
        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "onBindViewHolder", ex.getMessage(), ex);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {

            // Inflates with StaticParameters.mContext rather than the parent's context.
            // attachToRoot is false, so RecyclerView adds the row itself. If inflation throws, the
            // method logs and returns null.
            View v = LayoutInflater.from(StaticParameters.mContext).inflate(R.layout.list_irregularverbs, parent, false);

            return new ViewHolder(v);
        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "onCreateViewHolder", ex.getMessage(), ex);
        }


        return null;
    }

    /**
     * Holds the three TextViews of one row. They are looked up once per inflated row and reused on
     * every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_BaseForm;
        public TextView txt_PastSimple;
        public TextView txt_PastParticiple;

        public ViewHolder(View itemView) {
            super(itemView);

            try {

                txt_BaseForm = itemView.findViewById(R.id.txt_BaseForm);
                txt_PastSimple = itemView.findViewById(R.id.txt_PastSimple);
                txt_PastParticiple = itemView.findViewById(R.id.txt_PastParticiple);
            } catch (Exception ex) {

                WriteLog.GetInstance().addToLog(TAG, "ViewHolder", ex.getMessage(), ex);
            }
        }
    }
}
