/*
 * Lists podcasts from SQL_PodCast in a RecyclerView with a search box. An empty query rebuilds the
 * full list; any other text re-queries with it and rebuilds a filtered list. Tapping a row saves
 * the first visible position in the static mTotalScrolled, stores the tapped model in
 * StaticParameters.podCast for PodCastActivity to read, and starts that activity. Each rebuild
 * replaces mPodCasts, so a tapped position always indexes the list currently shown.
 */
package com.zenrenia.englishkade.MainView.Podcast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenia.englishkade.Model.PodCastModel;
import com.zenrenia.englishkade.PublicClass.RecyclerTouchListener;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_PodCast;

import java.util.List;
import java.util.Objects;

public class PodCastList extends Fragment {
    private RecyclerView recycler;
    /**
     * Kept so Close_Soft_Keyboard can take a window token from it.
     */
    private View view;

    private SearchView search_bar;
    private List<PodCastModel> mPodCasts;
    /**
     * One layout manager is reused across every rebuild. Its first visible position is what gets
     * saved on a tap.
     */
    private LinearLayoutManager mLLM;
    /**
     * Static, so the stored value outlives this fragment instance. Both list builders pass it to
     * scrollToPosition on the layout manager after setting the adapter.
     */
    public static int mTotalScrolled = 0;

    private static final String TAG = "PodCastList";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pod_cast_list, container, false);

        try {
            search_bar = view.findViewById(R.id.search_bar);
            recycler = view.findViewById(R.id.recycler);
            mLLM = new LinearLayoutManager(requireContext());

            // The list must be built before the listeners are set, because the tap handler reads
            // mPodCasts and mLLM.
            configRecycler();
            setListener();
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", e.getMessage(), e);

        }

        return view;
    }

    private void setListener() {
        try {
            search_bar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submission to SearchView's default handling.
                    // Filtering already happens on each text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        // Clearing the box restores the full list. Every other keystroke runs a
                        // new query and builds a new adapter.
                        if (newText.length() == 0)
                            configRecycler();
                        else
                            configRecyclerWithSearch(newText);
                    } catch (Exception e) {
                        WriteLog.GetInstance().addToLog(TAG, "setListener-onQueryTextChange", e.getMessage(), e);
                    }
                    return false;
                }
            });

            recycler.addOnItemTouchListener(new RecyclerTouchListener(requireContext(), recycler, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    try {
                        // Saved before leaving, so the next rebuild scrolls back to this row.
                        mTotalScrolled = mLLM.findFirstVisibleItemPosition();
                        // Reads the tapped row from the list currently shown, which is either the
                        // full list or the search result.
                        StaticParameters.podCast = mPodCasts.get(position);

                        Intent intent = new Intent(requireActivity(), PodCastActivity.class);
                        startActivity(intent);
                        // The keyboard is hidden after the activity starts, using the fragment
                        // view's window token.
                        Close_Soft_Keyboard();
                    } catch (Exception e) {
                        WriteLog.GetInstance().addToLog(TAG, "setListener-recycler", e.getMessage(), e);
                    }
                }

                @Override
                public void onLongClick(View view, int position) {
                }
            }));
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "setListener", e.getMessage(), e);
        }
    }

    private void Close_Soft_Keyboard() {
        try {
            if (view != null) {
                Activity activity = requireActivity();
                // The service is fetched through the application. A null manager is skipped rather
                // than dereferenced.
                InputMethodManager imm = (InputMethodManager) activity.getApplication().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "Close_Soft_Keyboard", e.getMessage(), e);
        }

    }

    private void configRecycler() {
        try {
            mPodCasts = new SQL_PodCast().getPodCastList();

            PodCastRecyclerAdapter theAdapter = new PodCastRecyclerAdapter(mPodCasts);
            recycler.setLayoutManager(mLLM);
            recycler.setAdapter(theAdapter);
            // Scrolls to the saved index after the adapter is set. That index refers to whichever
            // list was shown when the row was tapped.
            Objects.requireNonNull(recycler.getLayoutManager()).scrollToPosition(mTotalScrolled);
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "configRecycler", e.getMessage(), e);
        }
    }

    private void configRecyclerWithSearch(String searchWord) {
        try {
            // Same steps as configRecycler, but the rows come from the search query for
            // searchWord.
            mPodCasts = new SQL_PodCast().getPodCastListWithSearch(searchWord);

            PodCastRecyclerAdapter theAdapter = new PodCastRecyclerAdapter(mPodCasts);
            recycler.setLayoutManager(mLLM);
            recycler.setAdapter(theAdapter);
            Objects.requireNonNull(recycler.getLayoutManager()).scrollToPosition(mTotalScrolled);
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "configRecyclerWithSearch", e.getMessage(), e);
        }
    }
}
