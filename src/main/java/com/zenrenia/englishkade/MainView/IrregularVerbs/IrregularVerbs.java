/*
 * Shows the irregular verbs in a RecyclerView and filters them as the user types in a SearchView.
 * Each query change reloads mIrregularVerbs_list from SQL_IrregularVerbs and wraps it in a new
 * IrregularVerbsRecyclerAdapter, so a row position always indexes the list currently shown. A row
 * tap saves the first visible row in the static mTotalScrolled, opens IrregularVerbsViewPager
 * through ClassicMainActivity and then hides the keyboard. When this fragment's view is built
 * again, loadData scrolls back to the saved row.
 */
package com.zenrenia.englishkade.MainView.IrregularVerbs;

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
import com.zenrenia.englishkade.Model.IrregularVerbModel;
import com.zenrenia.englishkade.PublicClass.RecyclerTouchListener;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_IrregularVerbs;

import com.google.android.gms.ads.AdRequest;

import java.util.List;
import java.util.Objects;

/**
 * Lists all irregular verbs with a search box. Tapping a row opens the pager at that row's
 * verb, by its _id.
 */
public class IrregularVerbs extends Fragment {

    /**
     * Root view kept from onCreateView; Close_Soft_Keyboard takes its window token from it.
     */
    private View view;
    private static final String TAG = "IrregularVerbs";
    private SearchView search_bar;
    private RecyclerView recycler_IrregularVerbs;
    /**
     * Replaced on every load or search, and the click handler reads it at tap time, so a tap in a
     * filtered list picks the verb from that filtered list.
     */
    private List<IrregularVerbModel> mIrregularVerbs_list;
    private LinearLayoutManager mLLM;
    /**
     * Static, so it outlives this fragment instance. It is written on a row tap and read by
     * loadData to restore the scroll row when the full list is shown again; searches neither read
     * nor reset it.
     */
    public static int mTotalScrolled = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_irregular_verbs, container, false);

        try {
            search_bar = view.findViewById(R.id.search_bar);
            recycler_IrregularVerbs = view.findViewById(R.id.recycler_IrregularVerbs);

            // Has to exist before loadData runs, because loadData attaches it to the RecyclerView
            // and scrolls it.
            mLLM = new LinearLayoutManager(requireContext());

            loadData();

            set_Listener();

            // Ad loading has its own try, so an ad failure is logged under its own label.
            try {

                AdView mAdView = view.findViewById(R.id.adView);
                AdRequest.Builder builder = new AdRequest.Builder();
                mAdView.loadAd(builder.build());
            } catch (Exception ex1) {

                WriteLog.GetInstance().addToLog(TAG, "onCreateView-mAdView", ex1.getMessage(), ex1);
            }

        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "onCreateView", ex.getMessage(), ex);
        }

        return view;
    }

    private void set_Listener() {

        try {

            search_bar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String Query) {
                    // Returning false leaves submit handling to the SearchView itself; filtering
                    // already happens in onQueryTextChange.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String Query) {

                    try {

                        // An empty query, for example after the user clears the box, brings back
                        // the full list and the saved scroll row.
                        if (Query.length() == 0) {

                            loadData();
                        } else {

                            loadSearchData(Query);
                        }
                    } catch (Exception ex) {

                        WriteLog.GetInstance().addToLog(TAG, "set_Listener-onQueryTextChange", ex.getMessage(), ex);
                    }
                    return false;
                }
            });

            recycler_IrregularVerbs.addOnItemTouchListener(new RecyclerTouchListener(requireContext(), recycler_IrregularVerbs, new RecyclerTouchListener.ClickListener() {

                @SuppressLint("NonConstantResourceId")
                @Override
                public void onClick(View view, int position) {

                    try {

                        // Saved before leaving, so that loadData scrolls back here when this
                        // fragment's view is rebuilt. For example, if rows 12 to 20 are on screen,
                        // 12 is saved.
                        mTotalScrolled = mLLM.findFirstVisibleItemPosition();

                        ((ClassicMainActivity) requireActivity()).goToFragment(new IrregularVerbsViewPager(mIrregularVerbs_list.get(position).getId()));

                        // Hides the keyboard that the search box may have left open, using the
                        // root view's window token.
                        Close_Soft_Keyboard();
                    } catch (Exception ex) {

                        WriteLog.GetInstance().addToLog(TAG, "set_Listener-recycler_IrregularVerbs", ex.getMessage(), ex);
                    }
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "set_Listener", ex.getMessage(), ex);
        }
    }


    private void Close_Soft_Keyboard() {

        try {

            if (view != null) {

                // The input method service is taken from the Application context, and a null
                // manager is skipped.
                InputMethodManager imm = (InputMethodManager) requireActivity().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "Close_Soft_Keyboard", ex.getMessage(), ex);
        }

    }

    private void loadData() {

        try {

            // Each load builds a new adapter around the fresh list instead of updating the old
            // one.
            mIrregularVerbs_list = new SQL_IrregularVerbs().getIrregularVerbsList();

            IrregularVerbsRecyclerAdapter adapter = new IrregularVerbsRecyclerAdapter(mIrregularVerbs_list);

            recycler_IrregularVerbs.setLayoutManager(mLLM);
            recycler_IrregularVerbs.setAdapter(adapter);

            // Scrolls to the row saved on the last tap. It is 0 until the first tap, which shows
            // the top.
            Objects.requireNonNull(recycler_IrregularVerbs.getLayoutManager()).scrollToPosition(mTotalScrolled);
        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "loadData", ex.getMessage(), ex);
        }
    }

    private void loadSearchData(String SearchText) {

        try {

            // Unlike loadData, this does not scroll to mTotalScrolled.
            mIrregularVerbs_list = new SQL_IrregularVerbs().getIrregularVerbsSearchList(SearchText);

            IrregularVerbsRecyclerAdapter adapter = new IrregularVerbsRecyclerAdapter(mIrregularVerbs_list);

            recycler_IrregularVerbs.setLayoutManager(mLLM);
            recycler_IrregularVerbs.setAdapter(adapter);

        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "loadSearchData", ex.getMessage(), ex);
        }
    }
}
