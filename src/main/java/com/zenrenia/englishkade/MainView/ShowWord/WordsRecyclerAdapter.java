/*
 * Binds WordModel entries to rows of the list_words layout, each showing the word, its joined
 * types and a rank label. The int given to the constructor selects the rank label: 0 shows
 * speaking and writing ranks together, 1 only the speaking rank, 2 only the writing rank. The list
 * is kept as the reference passed in. Every override catches exceptions and logs them through
 * WriteLog.
 */
package com.zenrenia.englishkade.MainView.ShowWord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenia.englishkade.Model.WordModel;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import java.util.List;

public class WordsRecyclerAdapter extends RecyclerView.Adapter< WordsRecyclerAdapter.ViewHolder >{
    private List< WordModel > wordList;
    /**
     * Rank display mode: 0 shows both ranks, 1 speaking, 2 writing; any other value leaves the
     * rank label empty.
     */
    private int mWordListStat = 0;
    private static final String TAG = "WordsRecyclerAdapter";

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per row view, so binding does not repeat findViewById.
         */
        public TextView txt_word, txt_TypeWord, txt_RankWord;

        public ViewHolder( View v) {
            super( v );
            try {
                txt_word = v.findViewById( R.id.txt_word );
                txt_TypeWord = v.findViewById( R.id.txt_TypeWord );
                txt_RankWord = v.findViewById( R.id.txt_RankWord );
            }catch (Exception e) {
                WriteLog.GetInstance().addToLog( TAG ,"ViewHolder",e.getMessage(), e);
            }
        }
    }

    public WordsRecyclerAdapter( List< WordModel > wordList, int WordListStat) {
        super();
        try {
            this.wordList = wordList;
            this.mWordListStat = WordListStat;
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"WordsRecyclerAdapter",e.getMessage(), e);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Inflates with the context stored in StaticParameters.mContext; if inflation fails,
            // the error is logged and null is returned.
            View itemView = LayoutInflater.from( StaticParameters.mContext).inflate( R.layout.list_words, parent, false );
            return new WordsRecyclerAdapter.ViewHolder( itemView );
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"onCreateViewHolder",e.getMessage(), e);
            return null;
        }
    }

    @Override
    public void onBindViewHolder(WordsRecyclerAdapter.ViewHolder holder, int position) {
        try {
            holder.txt_word.setText( wordList.get( position ).getWord() );
            // Types are joined with " , " and empty second or third types are skipped; for
            // example, noun, empty, verb gives "noun , verb". A null field throws, and the row
            // keeps the text set before the failure.
            String TypeWord = wordList.get( position ).getTypeOne();
            if ( !wordList.get( position ).getTypeTwo().equals( "" ) ){
                TypeWord += " , " + wordList.get( position ).getTypeTwo();
            }
            if ( !wordList.get( position ).getTypeThree().equals( "" ) ){
                TypeWord += " , " + wordList.get( position ).getTypeThree();
            }
            holder.txt_TypeWord.setText( TypeWord );
            StringBuilder RankWord = new StringBuilder();
            // Mode 0 joins the ranks with ", "; for example, S1 and W2 give "S1, W2" (6 chars) and
            // are left as is, while S1 alone (2 chars) gets six leading spaces, and no rank gives
            // six spaces alone.
            if ( mWordListStat == 0 ) {
                if ( !wordList.get( position ).getSpeakingRank().equals( "" ) )
                    RankWord = new StringBuilder( wordList.get( position ).getSpeakingRank() );
                if( !wordList.get( position ).getSpeakingRank().equals( "" ) && !wordList.get( position ).getWritingRank().equals( "" ) )
                    RankWord.append( ", " );
                if (!wordList.get( position ).getWritingRank().equals( "" ) )
                    RankWord.append( wordList.get( position ).getWritingRank() );
                if ( RankWord.length() != 6 )
                    RankWord.insert( 0, "      " );
            }
            else if ( mWordListStat == 1 ) {
                if ( !wordList.get( position ).getSpeakingRank().equals( "" ) )
                    RankWord = new StringBuilder( wordList.get( position ).getSpeakingRank() );
                // Modes 1 and 2 always add six leading spaces, so an empty rank shows as padding
                // only.
                RankWord.insert( 0, "      " );
            }
            else if ( mWordListStat == 2 ) {
                if ( !wordList.get( position ).getWritingRank().equals( "" ) )
                    RankWord = new StringBuilder( wordList.get( position ).getWritingRank() );
                RankWord.insert( 0, "      " );
            }
            holder.txt_RankWord.setText( RankWord.toString() );
        }
        catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"onBindViewHolder",e.getMessage(), e);
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list counts as empty, so the list shows no rows instead of failing.
            return wordList != null ? wordList.size() : 0;
        }
        catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"getItemCount",e.getMessage(), e);
            return 0;
        }
    }
}
