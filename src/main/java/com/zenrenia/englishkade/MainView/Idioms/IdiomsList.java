/*
 * Shows idioms in a scrolling list, loaded through SQL_Idioms and narrowed either by a filter mode
 * or by search text, and opens an idiom's detail pager when a row is tapped. onCreateView must run
 * first: it finds the views and creates the layout manager, then loads the list for the saved
 * mode, then wires the listeners. Every load replaces mIdioms and installs a new
 * IdiomsRecyclerAdapter over it, and the tap handler reads the tapped idiom's ID from that same
 * list by position. The static mode and scroll fields outlive the fragment, so a recreated list
 * reopens with the last filter and, for the full list, near the last tapped row.
 */
package com.zenrenia.englishkade.MainView.Idioms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.Model.IdiomModel;
import com.zenrenia.englishkade.PublicClass.PublicFunction;
import com.zenrenia.englishkade.PublicClass.RecyclerTouchListener;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_Idioms;

import app.idioms.IdiomsMenuClickListener;

import java.util.List;
import java.util.Objects;

public class IdiomsList extends Fragment {
    private static final String TAG = "IdiomsList";
    private SearchView search_bar;
    private RecyclerView recycler_Idioms;
    private View view;
    /**
     * Replaced by every configRecycler method and handed to the new adapter. The tap handler
     * indexes it by adapter position, so it must be the list the current adapter shows.
     */
    private List<IdiomModel> mIdioms;
    /**
     * Created once per view, then attached again on every reload. Its first visible position is
     * what gets saved into mTotalScrolled.
     */
    private LinearLayoutManager mLLM;
    /**
     * Written just before an idiom's details open, and passed to scrollToPosition when the full
     * list is rebuilt. Being static, it outlives this fragment instance.
     */
    public static int mTotalScrolled;
    /**
     * Static, so the last chosen filter carries over to later instances. onFilterSelected writes
     * one of "all", "like", "unlike", "learn", "notLearn" or "confuse", and onCreateView switches
     * on it.
     */
    private static String mConfigStat = "all";

    @SuppressLint("NonConstantResourceId")
    private void setListener() {
        try {
            search_bar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submit to SearchView's default handling, since
                    // filtering already happens on every text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    try {
                        // An empty query reloads the full list with its saved scroll position,
                        // whatever mode mConfigStat holds.
                        if (query.length() == 0)
                            configRecyclerIdioms();
                        else
                            configRecyclerIdiomsWithSearch(query);
                    } catch (Exception e) {
                        WriteLog.GetInstance().addToLog(TAG, "set_Listener-onQueryTextChange", e.getMessage(), e);
                    }
                    return false;
                }
            });
            ImageView imageViewArrow = view.findViewById(R.id.imageViewArrow);
            imageViewArrow.setOnClickListener(new IdiomsMenuClickListener(this));
            recycler_Idioms.addOnItemTouchListener(new RecyclerTouchListener(requireContext(), recycler_Idioms, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    try {
                        // Saves the first visible row before leaving. For example, with rows 40 to
                        // 48 on screen, tapping row 45 stores 40, and configRecyclerIdioms later
                        // scrolls back to 40. Only the full-list load reads this value.
                        mTotalScrolled = mLLM.findFirstVisibleItemPosition();
                        ((ClassicMainActivity) requireActivity()).goToFragment(new IdiomsDetailViewPager(mIdioms.get(position).getID()));
                        // Hides the keyboard that the search bar may have left open once the
                        // detail fragment has been requested.
                        Close_Soft_Keyboard();
                    } catch (Exception e) {
                        WriteLog.GetInstance().addToLog(TAG, "setListener-recycler_Idioms", e.getMessage(), e);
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

    // Remembers the chosen filter and reloads the list with it
    public void onFilterSelected(DialogInterface dialog, int id) {
        // The favorite modes pass 1 (liked) or 0 (not liked). The remember modes pass 1 (learned),
        // -1 (not learned) or 0 (confused), the same signs the adapter maps to its three icons. An
        // unknown id changes neither the mode nor the list.
        switch (id) {
            case R.id.all:
                mConfigStat = "all";
                configRecyclerIdioms();
                break;
            case R.id.like:
                mConfigStat = "like";
                configRecyclerIdiomsWithFavorite(1);
                break;
            case R.id.unlike:
                mConfigStat = "unlike";
                configRecyclerIdiomsWithFavorite(0);
                break;
            case R.id.learn:
                mConfigStat = "learn";
                configRecyclerIdiomsWithRemember(1);
                break;
            case R.id.notLearn:
                mConfigStat = "notLearn";
                configRecyclerIdiomsWithRemember(-1);
                break;
            case R.id.confuse:
                mConfigStat = "confuse";
                configRecyclerIdiomsWithRemember(0);
                break;
            default:

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_idioms_list, container, false);
        try {
            search_bar = view.findViewById(R.id.search_bar);
            recycler_Idioms = view.findViewById(R.id.recycler_Idioms);
            mLLM = new LinearLayoutManager(requireContext());

            // The network check only shows a toast. Loading the list goes on either way.
            PublicFunction publicFunction = new PublicFunction(requireContext());
            if (!publicFunction.isNetworkAvailable())
                Toast.makeText(requireContext(), getString(R.string.NoInternetForIdioms), Toast.LENGTH_SHORT).show();

            // Each filter runs the same query that onFilterSelected runs for it. Any other string
            // loads no list, but the listeners are still set.
            switch (mConfigStat) {
                case "all":
                    configRecyclerIdioms();
                    break;
                case "like":
                    configRecyclerIdiomsWithFavorite(1);
                    break;
                case "unlike":
                    configRecyclerIdiomsWithFavorite(0);
                    break;
                case "learn":
                    configRecyclerIdiomsWithRemember(1);
                    break;
                case "notLearn":
                    configRecyclerIdiomsWithRemember(-1);
                    break;
                case "confuse":
                    configRecyclerIdiomsWithRemember(0);
                    break;
            }
            // Runs after the list is loaded, so the first tap already finds mIdioms set, unless
            // loading threw.
            setListener();
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", e.getMessage(), e);
        }
        // Kept in its own try so an ad failure and a list failure are logged separately and
        // neither stops the other.
        try {
            AdView mAdView = view.findViewById(R.id.adView);
            AdRequest.Builder mAdBuilder = new AdRequest.Builder();
            AdRequest adRequest = mAdBuilder.build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView-mAdView", e.getMessage(), e);
        }


        return view;
    }

    private void Close_Soft_Keyboard() {
        try {
            if (view != null) {
                // Takes the service from the Application context and hides the keyboard using the
                // token of this fragment's root window.
                InputMethodManager imm = (InputMethodManager) requireActivity().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "Close_Soft_Keyboard", e.getMessage(), e);
        }
    }

    /**
     * Creates a new SQL_Idioms and a new adapter on every call and attaches the same layout
     * manager again. It is the only load that restores mTotalScrolled.
     */
    private void configRecyclerIdioms() {
        try {
            SQL_Idioms sql_idioms = new SQL_Idioms();
            mIdioms = sql_idioms.getIdiomsList();
            IdiomsRecyclerAdapter recyclerAdapter = new IdiomsRecyclerAdapter(mIdioms);
            recycler_Idioms.setLayoutManager(mLLM);
            recycler_Idioms.setAdapter(recyclerAdapter);
            Objects.requireNonNull(recycler_Idioms.getLayoutManager()).scrollToPosition(mTotalScrolled);
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "configRecyclerIdioms", e.getMessage(), e);
        }
    }

    /**
     * Callers pass 1 for liked and 0 for not liked. No scroll call follows the adapter swap.
     */
    private void configRecyclerIdiomsWithFavorite(int mode) {
        try {
            SQL_Idioms sql_idioms = new SQL_Idioms();
            mIdioms = sql_idioms.getIdiomsListWithFavorite(mode);
            IdiomsRecyclerAdapter recyclerAdapter = new IdiomsRecyclerAdapter(mIdioms);
            recycler_Idioms.setLayoutManager(mLLM);
            recycler_Idioms.setAdapter(recyclerAdapter);
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "configRecyclerIdiomsWithFavorite", e.getMessage(), e);
        }
    }

    /**
     * Callers pass 1, -1 or 0, matching the learn, notLearn and confuse filters.
     */
    private void configRecyclerIdiomsWithRemember(int mode) {
        try {
            SQL_Idioms sql_idioms = new SQL_Idioms();
            mIdioms = sql_idioms.getIdiomsListWithRemember(mode);
            IdiomsRecyclerAdapter recyclerAdapter = new IdiomsRecyclerAdapter(mIdioms);
            recycler_Idioms.setLayoutManager(mLLM);
            recycler_Idioms.setAdapter(recyclerAdapter);
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "configRecyclerIdiomsWithRemember", e.getMessage(), e);
        }
    }

    /**
     * Search results always start at the top, unlike the full list, which returns to the saved
     * position.
     */
    private void configRecyclerIdiomsWithSearch(String Query) {
        try {
            SQL_Idioms sql_idioms = new SQL_Idioms();
            mIdioms = sql_idioms.getIdiomsListWithSearch(Query);
            IdiomsRecyclerAdapter recyclerAdapter = new IdiomsRecyclerAdapter(mIdioms);
            recycler_Idioms.setLayoutManager(mLLM);
            recycler_Idioms.setAdapter(recyclerAdapter);
            Objects.requireNonNull(recycler_Idioms.getLayoutManager()).scrollToPosition(0);
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "configRecyclerIdioms", e.getMessage(), e);
        }
    }
}
