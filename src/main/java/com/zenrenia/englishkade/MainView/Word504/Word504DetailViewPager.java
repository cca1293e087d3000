/*
 * Hosts one Word504Detail page for each word of a lesson and lets the user swipe between them,
 * starting at the tapped row. The constructor loads the word list and the start index.
 * onCreateView attaches a state-saving adapter that works through the child fragment manager, then
 * jumps to the start page. The inner adapter builds each page from the id of the word at that
 * index.
 */
package com.zenrenia.englishkade.MainView.Word504;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.zenrenia.englishkade.Model.Word504Model;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_Word504;

import java.util.List;

public class Word504DetailViewPager extends Fragment {

    private static final String TAG = "Word504DetailViewPager";
    private Word504DetailPagerAdapter mWord504DetailPagerAdapter;
    private ViewPager mPager;
    /**
     * Stays 1 when the framework uses the no-argument constructor.
     */
    private int mStartPosition = 1;
    /**
     * Stays null under the no-argument constructor. getCount then catches the failure and reports
     * zero pages.
     */
    private List<Word504Model> words = null;

    // Used by the framework, which re-creates fragments this way, for example after a rotation.
    public Word504DetailViewPager() {
    }

    public Word504DetailViewPager(final int startPosition, int lessonId) {
        try {
            mStartPosition = startPosition;
            // Uses the same lesson query as the list screen, so list positions and page indexes
            // refer to the same words.
            words = new SQL_Word504().getWordList(lessonId);
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "Word504DetailViewPager", e.getMessage(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_word504_detail_view_pager, container, false);
        try {
            mPager = view.findViewById(R.id.viewPagerWord504);
            // Keeps two pages built on each side of the current one, so short swipes reuse them
            // instead of rebuilding.
            mPager.setOffscreenPageLimit(2);
            // Uses the child fragment manager because the pages are fragments nested inside this
            // one.
            mWord504DetailPagerAdapter = new Word504DetailPagerAdapter(getChildFragmentManager());
            mPager.setAdapter(mWord504DetailPagerAdapter);
            mPager.setCurrentItem(mStartPosition);
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", e.getMessage(), e);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            mPager.removeAllViews();
            mWord504DetailPagerAdapter.notifyDataSetChanged();

        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onDestroyView", e.getMessage(), e);
        }


    }

    public class Word504DetailPagerAdapter extends FragmentStatePagerAdapter {

        public Word504DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new page on each call. The state adapter may destroy off-screen pages and
            // ask for them again when they come back into range.
            return new Word504Detail(words.get(position).getId());
        }

        @Override
        public int getCount() {
            try {
                return words.size();
            } catch(Exception e) {
                WriteLog.GetInstance().addToLog(TAG, "getCount", e.getMessage(), e);
            }
            return 0;
        }
    }
}
