/*
 * Lists stories from SQL_Story in a RecyclerView under a search box. Each change to the search
 * text reloads either the full list or a filtered one, and installs a new StoryRecyclerAdapter
 * over it. Tapping a row saves the first visible position in the static mTotalScrolled, opens
 * StoryDetail for that story through ClassicMainActivity, and hides the keyboard. Because the
 * saved position outlives this fragment's view, configRecycler scrolls back to it when the list is
 * rebuilt. mStories always holds the list that was last given to the adapter, so tap positions
 * index into the rows being shown.
 */
package com.zenrenia.englishkade.MainView.Story;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.Model.StoryModel;
import com.zenrenia.englishkade.PublicClass.RecyclerTouchListener;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_Story;

import com.google.android.gms.ads.AdRequest;

import java.util.List;
import java.util.Objects;

public class StoryList extends Fragment {
    private static final String TAG = "StoryList";
    /**
     * Static, so it is shared by every instance and survives the view being recreated; it is zero
     * until the first tap.
     */
    public static int mTotalScrolled = 0;
    private View view;
    private SearchView search_bar;
    private RecyclerView recycler;
    /**
     * Replaced on every reload together with the adapter, so the touch listener's position always
     * matches the rows on screen.
     */
    private List<StoryModel> mStories;
    private LinearLayoutManager mLLM;

    @SuppressLint("NonConstantResourceId")
    private void setListener() {

        try {
            search_bar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false lets the SearchView handle a submit in its default way;
                    // filtering happens only on text changes.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        // Clearing the box restores the full list; any other text, even a single
                        // character, runs the search query.
                        if (newText.length() == 0)
                            configRecycler();
                        else
                            configRecyclerWithSearch(newText);
                    } catch (Exception ex) {
                        WriteLog.GetInstance().addToLog(TAG, "setListener-onQueryTextChange", ex.getMessage(), ex);
                    }
                    return false;
                }
            });


            recycler.addOnItemTouchListener(new RecyclerTouchListener(requireContext(), recycler, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, int position) {
                    try {

                        // Saved before navigating, so configRecycler can return to it later. For
                        // example, if rows 8 to 14 are visible, 8 is stored.
                        mTotalScrolled = mLLM.findFirstVisibleItemPosition();

                        ((ClassicMainActivity) requireActivity()).goToFragment(new StoryDetail(mStories.get(position)));
                        // Hides the keyboard that may still be open from the search box once the
                        // detail screen opens.
                        Close_Soft_Keyboard();


                    } catch (Exception ex) {
                        WriteLog.GetInstance().addToLog(TAG, "setListener-recycler", ex.getMessage(), ex);
                    }
                }

                @Override
                public void onLongClick(View view, int position) {
                }
            }));


        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "setListener", ex.getMessage(), ex);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_story_list, container, false);

        try {

            search_bar = view.findViewById(R.id.search_bar);
            recycler = view.findViewById(R.id.recycler);

            // One layout manager is created before configRecycler and reused on every reload, so
            // the scroll state is applied to the same instance.
            mLLM = new LinearLayoutManager(requireContext());
            configRecycler();
            setListener();


            try {
                AdView mAdView = view.findViewById(R.id.adView);
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                mAdView.loadAd(adRequestBuilder.build());
            } catch (Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "onCreateView-mAdView", ex.getMessage(), ex);
            }


        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", ex.getMessage(), ex);
        }


        return view;
    }

    private void Close_Soft_Keyboard() {
        try {
            if (view != null) {
                // The input service is taken from the application context, and the window token
                // comes from this fragment's root view.
                InputMethodManager imm = (InputMethodManager) requireActivity().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "Close_Soft_Keyboard", ex.getMessage(), ex);
        }
    }

    private void configRecycler() {

        try {

            // Each call builds a new list and a new adapter rather than updating the existing
            // adapter.
            mStories = new SQL_Story().getStoryList();
            StoryRecyclerAdapter adapter = new StoryRecyclerAdapter(mStories);

            recycler.setLayoutManager(mLLM);
            recycler.setAdapter(adapter);
            // Restores the position saved on the last row tap.
            Objects.requireNonNull(recycler.getLayoutManager()).scrollToPosition(mTotalScrolled);

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "configRecycler", ex.getMessage(), ex);
        }
    }
    private void configRecyclerWithSearch(String searchStr) {

        try {

            mStories = new SQL_Story().getStoryListWithSearch(searchStr);
            StoryRecyclerAdapter adapter = new StoryRecyclerAdapter(mStories);

            recycler.setLayoutManager(mLLM);
            recycler.setAdapter(adapter);
            // The same saved index is applied to the filtered list, so it counts rows of the
            // search result.
            Objects.requireNonNull(recycler.getLayoutManager()).scrollToPosition(mTotalScrolled);

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "configRecyclerWithSearch", ex.getMessage(), ex);
        }
    }
}
