/*
 * Shows the words of one lesson as a list and opens a swipeable detail pager at the tapped word.
 * onCreateView inflates the layout and calls loadData, which fetches the words for the static
 * lessonId, attaches the layout manager and adapter and scrolls to the saved row. It then calls
 * set_Listener to wire taps. The banner ad is requested last in its own try, so an ad failure does
 * not undo the list setup. lessonId must be set before this fragment builds its view, because
 * loadData is the only place that reads it.
 */
package com.zenrenia.englishkade.MainView.Word504;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.Model.Word504Model;
import com.zenrenia.englishkade.PublicClass.RecyclerTouchListener;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_Word504;

import com.google.android.gms.ads.AdRequest;

import java.util.List;
import java.util.Objects;

public class Word504 extends Fragment {

    private static final String TAG = "Word504";
    /**
     * Static because the caller assigns it before creating this fragment with the no-argument
     * constructor, so no id travels through fragment arguments.
     */
    public static int lessonId;
    private RecyclerView recycler_words;
    private LinearLayoutManager mLLM;
    /**
     * Static so the scroll position outlives this fragment instance. It is written on each tap and
     * replayed by loadData when the list is rebuilt on return.
     */
    public static int mTotalScrolled;

    public Word504() {

    }

    private void set_Listener() {
        try {
            recycler_words.addOnItemTouchListener(new RecyclerTouchListener(
                    requireContext(), recycler_words,
                    new RecyclerTouchListener.ClickListener() {
                        @SuppressLint("NonConstantResourceId")
                        @Override
                        public void onClick(View view, final int position) {
                            try {
                                // Saves the first visible row first, so returning from the pager
                                // scrolls back to it. For example, with row 12 at the top the list
                                // reopens at 12 rather than 0. The tapped position becomes the
                                // pager's start page, and the pager reloads the same lesson's list
                                // so the indexes match.
                                mTotalScrolled = mLLM.findFirstVisibleItemPosition();
                                ((ClassicMainActivity) requireActivity())
                                        .goToFragment(new Word504DetailViewPager(position, lessonId));
                            } catch(Exception e) {
                                WriteLog.GetInstance().addToLog(TAG, "set_Listener-recycler_words", e.getMessage(), e);
                            }
                        }

                        @Override
                        public void onLongClick(View view, int position) {
                        }
                    }));
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "set_Listener", e.getMessage(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word504, container, false);

        try {
            recycler_words = view.findViewById(R.id.recycler_words);
            // Kept in a field because the click handler later asks it for the first visible row.
            mLLM = new LinearLayoutManager(requireContext());
            loadData();
            set_Listener();

            try {
                AdView mAdView = view.findViewById(R.id.adView);
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                mAdView.loadAd(adRequestBuilder.build());
            } catch(Exception e) {
                WriteLog.GetInstance().addToLog(TAG, "onCreateView-mAdView", e.getMessage(), e);
            }
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", e.getMessage(), e);
        }

        return view;
    }

    private void loadData() {
        try {
            // Queries the database on each call. If it throws, the failure is logged and the list
            // is left without an adapter.
            List<Word504Model> words = new SQL_Word504().getWordList(lessonId);
            Word504RecyclerAdapter adapter = new Word504RecyclerAdapter(words);
            // The layout manager is attached before scrollToPosition is called on it. If it were missing,
            // requireNonNull would throw and the failure would only be logged.
            recycler_words.setLayoutManager(mLLM);
            recycler_words.setAdapter(adapter);
            Objects.requireNonNull(recycler_words.getLayoutManager())
                    .scrollToPosition(mTotalScrolled);
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "loadData", e.getMessage(), e);
        }
    }
}
