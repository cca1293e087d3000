/*
 * Lists all cards in a RecyclerView and filters the list as the user types. onCreateView binds the
 * search bar and the list, then loadData fills the list with every card from SQL_G5. set_Listener
 * hooks the search bar so that each text change calls loadSearchData with the query, or calls
 * loadData again once the query is empty. Every load builds a new G5RecyclerAdapter and layout
 * manager over the freshly read list, replacing the previous ones.
 */
package com.zenrenia.englishkade.MainView.G5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zenrenia.englishkade.Model.G5Model;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_G5;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

public class G5CardList extends Fragment {

    private static final String TAG = "G5CardList";

    //Templates
    private SearchView search_bar;
    /**
     * Bound in onCreateView before loadData runs, because both load methods set its adapter.
     */
    private RecyclerView recycler;
    //model
    private List<G5Model> cardList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_g5_card_list, container, false);
        try {
            //Binding
            search_bar = v.findViewById(R.id.search_bar);
            recycler = v.findViewById(R.id.recycler);
            //reader
            loadData();
            set_Listener();
            //display ad
            try {
                AdView mAdView = v.findViewById(R.id.adView);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                mAdView.loadAd(adRequest);
            } catch (Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "onCreateView-mAdView", ex.getMessage(), ex);
            }
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", ex.getMessage(), ex);
        }
        return v;
    }

    private void loadData() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
            //Get List from Sql table
            cardList = new SQL_G5().getG5CardList();
            // When the full list comes back null, the user gets a message and the list keeps
            // whatever it showed before.
            if (cardList == null)
                Toast.makeText(requireContext(), requireContext().getString(R.string.no_card_to_display), Toast.LENGTH_SHORT).show();
            else {
                //initial recycler adapter
                G5RecyclerAdapter Adapter = new G5RecyclerAdapter(cardList);
                //setting recycler
                recycler.setLayoutManager(linearLayoutManager);
                recycler.setAdapter(Adapter);
            }
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "loadData", ex.getMessage(), ex);
        }
    }

    /**
     * Reads the cards that SQL_G5 matches against s. A null result is skipped without any message,
     * so the previous rows stay on screen.
     */
    private void loadSearchData(String s) {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
            //Get List from Sql table
            cardList = new SQL_G5().getG5CardSearchList(s);
            if (cardList != null) {
                //initial recycler adapter
                G5RecyclerAdapter Adapter = new G5RecyclerAdapter(cardList);
                //setting recycler
                recycler.setLayoutManager(linearLayoutManager);
                recycler.setAdapter(Adapter);
            }
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "loadData", ex.getMessage(), ex);
        }
    }

    private void set_Listener() {
        try {
            search_bar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submit handling to the SearchView itself; filtering
                    // already happens on every text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    try {
                        // Clearing the query restores the full list instead of searching for an
                        // empty string.
                        if (s.length() == 0) {
                            loadData();
                        } else {
                            loadSearchData(s);
                        }
                    } catch (Exception ex) {
                        WriteLog.GetInstance().addToLog(TAG, "set_Listener-onQueryTextChange", ex.getMessage(), ex);
                    }
                    // Returning false tells the SearchView that its default handling of the change
                    // still applies.
                    return false;
                }
            });
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "set_Listener", ex.getMessage(), ex);
        }
    }
}
