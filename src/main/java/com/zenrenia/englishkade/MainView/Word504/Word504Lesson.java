/*
 * Lists every Word504 lesson with its word range and opens the word list of the tapped lesson.
 * getData asks the database for the highest lesson id. For each id from 1 up to that value, it
 * then asks for the lowest and highest word numbers. loadData shows the result and restores the
 * saved scroll row. set_Listener records the scroll row, stores the tapped lesson's id in
 * Word504's static field and opens a new Word504.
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
import com.zenrenia.englishkade.Model.Word504LessonModel;
import com.zenrenia.englishkade.PublicClass.RecyclerTouchListener;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_Word504;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Word504Lesson extends Fragment {

    private static final String TAG = "Word504Lesson";
    private RecyclerView recycler;
    /**
     * Filled in place by getData and handed to the adapter by reference, so the adapter shows
     * exactly what this list holds.
     */
    private final List<Word504LessonModel> lessons = new ArrayList<>();
    private LinearLayoutManager mLLM;
    /**
     * Static like Word504's, so the lesson list reopens at the row that was first visible when a
     * lesson was tapped.
     */
    public static int mTotalScrolled;

    public Word504Lesson() {

    }

    private void set_Listener() {
        try {
            recycler.addOnItemTouchListener(new RecyclerTouchListener(
                    requireContext(), recycler,
                    new RecyclerTouchListener.ClickListener() {
                        @SuppressLint("NonConstantResourceId")
                        @Override
                        public void onClick(View view, final int position) {
                            try {
                                // Order matters here. Word504.lessonId must be set before the new
                                // Word504 builds its view, because loadData is the only place that
                                // reads it. For example, tapping position 4 stores
                                // lessons.get(4).getId(), which is 5, because getData numbers
                                // lessons from 1 with no gaps.
                                mTotalScrolled = mLLM.findFirstVisibleItemPosition();
                                Word504.lessonId = lessons.get(position).getId();
                                ((ClassicMainActivity) requireActivity()).goToFragment(new Word504());
                            } catch(Exception e) {
                                WriteLog.GetInstance().addToLog(TAG, "set_Listener-recycler", e.getMessage(), e);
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
        View view = inflater.inflate(R.layout.fragment_word504_lesson, container, false);

        try {
            recycler = view.findViewById(R.id.recycler);
            mLLM = new LinearLayoutManager(requireContext());
            // getData must run before loadData, because the adapter shows whatever the lessons
            // list holds at that moment.
            getData();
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

    private void getData() {
        try {
            // Lesson ids are taken to run from 1 to the maximum with no gaps. A maximum of 0
            // leaves the list empty. If a query throws partway through, the lessons already added
            // stay in the list.
            int max = new SQL_Word504().getMaxLessonId();
            for(int id = 1; id <= max; id++) {
                // minMax[0] is stored as the lesson's lowest word number and minMax[1] as its
                // highest. A new SQL_Word504 is created for each lesson.
                int[] minMax = new SQL_Word504().getMinMaxWordLesson(id);
                Word504LessonModel lesson = new Word504LessonModel();
                lesson.setId(id);
                lesson.setMin(minMax[0]);
                lesson.setMax(minMax[1]);
                lessons.add(lesson);
            }
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getData", e.getMessage(), e);
        }
    }

    private void loadData() {
        try {
            Word504LessonRecyclerAdapter adapter = new Word504LessonRecyclerAdapter(lessons);
            recycler.setLayoutManager(mLLM);
            recycler.setAdapter(adapter);
            // scrollToPosition needs the layout manager already attached. Otherwise requireNonNull throws and
            // the failure is only logged.
            Objects.requireNonNull(recycler.getLayoutManager())
                    .scrollToPosition(mTotalScrolled);
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "loadData", e.getMessage(), e);
        }
    }
}
