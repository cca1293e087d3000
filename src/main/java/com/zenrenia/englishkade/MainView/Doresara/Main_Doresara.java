/*
 * Shows master-class entries from SQL_MasterClass in a vertical RecyclerView and opens
 * MasterClassActivity for the entry the user taps. onCreateView inflates the layout, creates the
 * layout manager, then calls configRecycler before setListener, because the tap handler reads the
 * mMasterClass and mLLM values set up first. The tapped entry is passed through the static
 * StaticParameters.masterClass instead of the Intent. The first visible position is kept in the
 * static mTotalScrolled so a recreated view scrolls back to it. A tap on the image sends a VIEW
 * intent for a fixed web address.
 */
package com.zenrenia.englishkade.MainView.Doresara;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenia.englishkade.Model.MasterClassModel;
import com.zenrenia.englishkade.PublicClass.RecyclerTouchListener;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_MasterClass;

import java.util.List;
import java.util.Objects;

public class Main_Doresara extends Fragment {

    /**
     * Static, so it outlives this fragment instance; it is written on each tap and read by
     * configRecycler, starting at 0 (the top of the list).
     */
    public static int mTotalScrolled = 0;
    private static final String TAG = "Main_Doresara";
    private View view;
    private List<MasterClassModel> mMasterClass;
    private RecyclerView recycler;
    private LinearLayoutManager mLLM;

    private void setListener() {
        try {
            // Exceptions from the launch are logged here instead of reaching the click dispatcher.
            view.findViewById(R.id.img_doresara).setOnClickListener(view -> {
                try {
                    launchDoreSaraWebPage();
                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "-setListener-img_doresara", ex.getMessage(), ex);
                }
            });
            recycler.addOnItemTouchListener(
                    new RecyclerTouchListener(requireContext(), recycler, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, final int position) {
                            try {
                                // remember the list position so it can be restored on return
                                mTotalScrolled = mLLM.findFirstVisibleItemPosition();
                                // MasterClassActivity reads this static field in onCreate, so it
                                // has to be set before startActivity; position indexes the same
                                // list object the adapter displays.
                                StaticParameters.masterClass = mMasterClass.get(position);

                                startActivity(new Intent(requireActivity(), MasterClassActivity.class));

                            } catch (Exception ex) {
                                WriteLog.GetInstance().addToLog(TAG, "setListener-recycler", ex.getMessage(), ex);
                            }
                        }

                        // Long presses are ignored.
                        @Override
                        public void onLongClick(View view, int position) {
                        }
                    })
            );

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "setListener", ex.getMessage(), ex);
        }
    }

    private void configRecycler() {
        try {
            // The adapter keeps this same list reference, so a tapped position in onClick indexes
            // exactly the rows on screen.
            mMasterClass = new SQL_MasterClass().getMasterClassList();
            MasterClassRecyclerAdapter adapter = new MasterClassRecyclerAdapter(mMasterClass);

            recycler.setLayoutManager(mLLM);
            recycler.setAdapter(adapter);
            // Runs after the adapter is set so the position exists: if row 12 was first visible at
            // the tap, the view rebuilt on return scrolls until row 12 is on screen.
            Objects.requireNonNull(recycler.getLayoutManager()).scrollToPosition(mTotalScrolled);
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "configRecycler", ex.getMessage(), ex);
        }
    }

    private void launchDoreSaraWebPage() {
        try {
            Uri webpage = Uri.parse("https://www.masterclass-portal.example/");
            // ACTION_VIEW lets the system choose an app for the address; a failure such as no
            // handler is logged.
            startActivity(new Intent(Intent.ACTION_VIEW, webpage));
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "launchDoreSaraWebPage", ex.getMessage(), ex);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated outside the try so a view is still returned if any later setup step throws.
        view = inflater.inflate(R.layout.fragment_main__doresara, container, false);
        try {
            recycler = view.findViewById(R.id.recycler);

            // Has to exist before configRecycler and setListener, which both use mLLM.
            mLLM = new LinearLayoutManager(requireContext());
            configRecycler();

            setListener();

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", ex.getMessage(), ex);
        }

        return view;
    }
}
