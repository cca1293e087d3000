/*
 * Inflates the main menu layout and gives each menu tile a click listener built with this
 * fragment. The podcast tile is the one conditional entry: a config row read through SQL_Config
 * decides whether it gets a listener or is hidden. All tiles are wired inside one try block in a
 * fixed order. If any lookup or call throws, the tiles after it stay unwired, the error is logged,
 * and the inflated view is still returned.
 */
package com.zenrenia.englishkade.MainView.Main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.mainmenu.CheckG5CardClickListener;
import app.mainmenu.DoreSaraClickListener;
import app.mainmenu.G5CardListClickListener;
import app.mainmenu.IdiomsClickListener;
import app.mainmenu.InsertG5CardClickListener;
import app.mainmenu.IrregularVerbsClickListener;
import app.mainmenu.PodCastClickListener;
import app.mainmenu.RandomQuestionClickListener;
import app.mainmenu.StoryClickListener;
import app.mainmenu.TopWordClickListener;
import app.mainmenu.Word504ClickListener;

import com.zenrenia.englishkade.Model.ConfigModel;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_Config;

public class MainFragment extends Fragment {
    private final String TAG = "MainFragment";

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must stay
     * even though it does nothing.
     */
    public MainFragment() { }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // Order matters inside this single try: every tile wired before a failing line keeps its
        // listener, and every tile after it is left without one.
        try {
            LinearLayout LL_Idioms = view.findViewById(R.id.LL_Idioms);
            LL_Idioms.setOnClickListener(new IdiomsClickListener(this));

            LinearLayout LL_IrregularVerbs = view.findViewById(R.id.LL_IrregularVerbs);
            LL_IrregularVerbs.setOnClickListener(new IrregularVerbsClickListener(this));

            LinearLayout LL_TopWord = view.findViewById(R.id.LL_TopWord);
            LL_TopWord.setOnClickListener(new TopWordClickListener(this));

            LinearLayout LL_Word504 = view.findViewById(R.id.LL_Words504);
            LL_Word504.setOnClickListener(new Word504ClickListener(this));

            LinearLayout LL_RandomQuestion = view.findViewById(R.id.LL_RandomQuestion);
            LL_RandomQuestion.setOnClickListener(new RandomQuestionClickListener(this));

            LinearLayout LL_InsertG5Card = view.findViewById(R.id.LL_AddNewG5Card);
            LL_InsertG5Card.setOnClickListener(new InsertG5CardClickListener(this));

            LinearLayout LL_CheckG5Card = view.findViewById(R.id.LL_CheckG5Card);
            LL_CheckG5Card.setOnClickListener(new CheckG5CardClickListener(this));

            LinearLayout LL_G5CardList = view.findViewById(R.id.LL_G5CardList);
            LL_G5CardList.setOnClickListener(new G5CardListClickListener(this));

            LinearLayout LL_Story = view.findViewById(R.id.LL_Story);
            LL_Story.setOnClickListener(new StoryClickListener(this));

            LinearLayout LL_DoreSara = view.findViewById(R.id.LL_DoreSara);
            LL_DoreSara.setOnClickListener(new DoreSaraClickListener(this));

            // Podcast
            ConfigModel configModel = new SQL_Config().getConfig();

            LinearLayout LL_Podcast = view.findViewById(R.id.LL_Podcast);
            // The tile works only when getPodCast() returns exactly 1. Any other value, such as 0
            // or 2, sets GONE, so the tile takes no space in the layout. If getConfig returns
            // null, this line throws after the tile was found, and the tile stays as the layout
            // defines it, with no listener.
            if (configModel.getPodCast() == 1)
                LL_Podcast.setOnClickListener(new PodCastClickListener(this));
            else
                LL_Podcast.setVisibility(View.GONE);
        } catch (Exception e) {
            // The exception is only logged. The caller still gets the view returned below.
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", e.getMessage(), e);
        }

        // The view is returned even when wiring stopped part way through.
        return view;
    }

}
