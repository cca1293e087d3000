/*
 * Hosts a ViewPager of IrregularVerbsDetail pages, one per verb, and opens it at the verb chosen
 * in the list. The page count comes from SQL_IrregularVerbs on each getCount call. Each page
 * builds its detail fragment from its own position, so page numbers match the verb numbers except
 * at page 0.
 */
package com.zenrenia.englishkade.MainView.IrregularVerbs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_IrregularVerbs;

public class IrregularVerbsViewPager extends Fragment {

    private static final String TAG = "IrregularVerbsViewPager";
    private ViewPager mPager;
    private IrregularVerbsPagerAdapter mIrregularVerbsPagerAdapter;
    /**
     * Stays 1 when the framework uses the no-argument constructor, so the pager then opens on page
     * 1.
     */
    private int mStartPosition = 1;


    // Used by the framework, which re-creates fragments this way, for example after a rotation.
    public IrregularVerbsViewPager() {
    }

    public IrregularVerbsViewPager(int position) {

        try {

            this.mStartPosition = position;
        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "IrregularVerbsViewPager", ex.getMessage(), ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_irregular_verbs_view_pager, container, false);

        try {

            mPager = rootView.findViewById(R.id.viewPagerIrregular);

            //keep 2 page in start and end
            mPager.setOffscreenPageLimit(2);

            // Pages are managed by the child fragment manager, so their fragments belong to this
            // fragment rather than to the activity.
            mIrregularVerbsPagerAdapter = new IrregularVerbsPagerAdapter(getChildFragmentManager());
            // If getCount returns 0, the modulo in the next step divides by zero. The catch then
            // logs the ArithmeticException.
            mPager.setAdapter(mIrregularVerbsPagerAdapter);

            // Page n shows the verb whose _id is n, and page 0 the last verb, so the last verb's
            // _id (the count) wraps to page 0. For example, _id 6 opens page 6.
            mPager.setCurrentItem(this.mStartPosition % mIrregularVerbsPagerAdapter.getCount());

        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "onCreateView", ex.getMessage(), ex);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {

            // Removes the page views from the pager and tells the adapter its data changed, before
            // this view goes away.
            mPager.removeAllViews();
            mIrregularVerbsPagerAdapter.notifyDataSetChanged();
        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "onDestroyView", ex.getMessage(), ex);
        }
    }

    /**
     * Static, so it holds no reference to the outer fragment; it still logs with the outer TAG.
     */
    public static class IrregularVerbsPagerAdapter extends FragmentPagerAdapter {

        public IrregularVerbsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            try {

                // Runs a database query on every call. If the query throws, 0 is returned and the
                // pager shows no pages.
                return new SQL_IrregularVerbs().getCountIrregularVerbs();
            } catch (Exception ex) {

                WriteLog.GetInstance().addToLog(TAG, "getCount", ex.getMessage(), ex);
            }

            return 0;
        }

        @Override
        public Fragment getItem(int position) {

            // The IrregularVerbsDetail constructor turns page 0 into the last verb; every other
            // page loads the verb with the same number as the page.
            return new IrregularVerbsDetail(position);
        }
    }

}
