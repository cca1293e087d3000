/*
 * Pages through all idioms, one IdiomsDetail per page, starting at a 1-based idiom number given to
 * the constructor. The adapter maps page index p to idiom id p + 1 and gets the page count from
 * SQL_Idioms, so ids 1..count line up with pages 0..count-1.
 */
package com.zenrenia.englishkade.MainView.Idioms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_Idioms;

public class IdiomsDetailViewPager extends Fragment {
    private static final String TAG = "IdiomsDetailViewPager";
    private IdiomsDetailPagerAdapter mIdiomsDetailPagerAdapter;
    private ViewPager mPager;
    /**
     * 1-based; the default of 1 opens the first page.
     */
    private int mStartPosition = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_idioms_detail_view_pager, container, false);

        try {

            mPager = view.findViewById(R.id.viewPagerIdioms);
            // Keeps two pages built on each side of the current one, so up to five IdiomsDetail
            // fragments, each with its own speech engine, exist at once.
            mPager.setOffscreenPageLimit(2);

            // The child fragment manager makes the page fragments belong to this fragment rather
            // than to the activity.
            mIdiomsDetailPagerAdapter = new IdiomsDetailPagerAdapter(getChildFragmentManager());

            mPager.setAdapter(mIdiomsDetailPagerAdapter);
            // Converts to the pager's 0-based index: a start of 5 selects page 4, which getItem
            // turns back into IdiomsDetail(5).
            mPager.setCurrentItem(mStartPosition - 1);

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", e.getMessage(), e);
        }

        return view;
    }

    // Used by the framework, which re-creates fragments this way, for example after a rotation.
    public IdiomsDetailViewPager() {
    }

    public IdiomsDetailViewPager(int mStartPosition) {
        try {
            this.mStartPosition = mStartPosition;
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "IdiomsDetailViewPager", e.getMessage(), e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {

            // Clears the pager's page views as this fragment's view goes away.
            mPager.removeAllViews();
            mIdiomsDetailPagerAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onDestroyView", e.getMessage(), e);
        }

    }

    public static class IdiomsDetailPagerAdapter extends FragmentPagerAdapter {

        public IdiomsDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            try {

                // Queried on every call; a failure is logged and gives 0 pages.
                return new SQL_Idioms().getCountIdioms();

            } catch (Exception e) {
                WriteLog.GetInstance().addToLog(TAG, "getCount", e.getMessage(), e);
            }

            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Page p shows idiom p + 1, so page 0 is idiom 1.
            return new IdiomsDetail(position + 1);
        }
    }
}
