/*
 * Shows a searchable word list in a RecyclerView and speaks words aloud on request. onCreateView
 * starts a TextToSpeech engine, loads every word, wires the list, search box and filter arrow,
 * bumps a view counter and requests a banner ad. Each load method replaces the shared words field
 * and sets a fresh WordsRecyclerAdapter, so the position from a row tap indexes the list on
 * screen. onInit sets textToSpeechFlag, which TextToSpeech checks before speaking, and
 * onDestroyView shuts the engine down.
 */
package com.zenrenia.englishkade.MainView.ShowWord;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zenrenia.englishkade.Model.WordModel;
import com.zenrenia.englishkade.PublicClass.PublicFunction;
import com.zenrenia.englishkade.PublicClass.RecyclerTouchListener;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_Word;

import app.topword.callbacks.TopWordDialogClickListener;
import app.topword.callbacks.TopWordMenuClickListener;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

import libs.mjn.prettydialog.PrettyDialog;

public class TopWord extends Fragment implements TextToSpeech.OnInitListener {
    /**
     * Stays non-null after the first tap, so the next tap can dismiss the sheet that is still
     * open.
     */
    public BottomSheet mBottomSheet;
    private TextToSpeech mTextToSpeech;
    private static final String TAG = "TopWord";
    private List<WordModel> words;
    private View view;
    private SearchView search_bar;
    private RecyclerView recycler;
    /**
     * Stays false until onInit reports success; TextToSpeech() reads it to choose between speaking
     * and the unsupported toast.
     */
    private Boolean textToSpeechFlag = false;
    /**
     * Held in a field so the OK button's callback can dismiss the dialog and clear the reference.
     */
    private PrettyDialog pDialog = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate( R.layout.fragment_top_word , container , false );
        try {
            search_bar = view.findViewById( R.id.search_bar );
            recycler = view.findViewById( R.id.recycler );

            // Requests a specific engine package; initialisation is asynchronous and finishes in
            // onInit, so speaking before then shows the unsupported toast.
            mTextToSpeech = new TextToSpeech(requireContext(), this ,"com.google.android.tts");

            loadData();
            Set_ClickListener();
            // Counts this view creation; the count may trigger the info dialog.
            addUse();
            try {
                // The ad gets its own try, so an ad failure is logged under its own label instead
                // of the outer one.
                AdView mAdView = view.findViewById( R.id.adView );
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                mAdView.loadAd( adRequestBuilder.build() );
            }catch (Exception e) {
                WriteLog.GetInstance().addToLog( TAG ,"onCreateView-mAdView",e.getMessage(), e);
            }

        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"onCreateView",e.getMessage(), e);
        }

        return view;
    }
    @SuppressLint("NonConstantResourceId")
    private void Set_ClickListener(){
        try {
            recycler.addOnItemTouchListener( new RecyclerTouchListener( requireContext() , recycler , new RecyclerTouchListener.ClickListener() {
                @SuppressLint("NonConstantResourceId")
                @Override
                public void onClick(View view, final int position) {

                    try {
                        // The tap is skipped while the activity is finishing, because a sheet then
                        // has no live window to attach to.
                        if (!requireActivity().isFinishing()) {
                            // position indexes the words field, which each load method sets to the
                            // same list it gives the adapter.
                            String word = words.get( position ).getWord();

                            // Only one sheet is shown at a time: the previous one is dismissed
                            // before the new one is built.
                            if ( mBottomSheet != null) {
                                mBottomSheet.dismiss();
                            }
                            BottomSheet.Builder builder = new BottomSheet.Builder(requireActivity());
                            // A grid sheet is built from the dictionary menu; its listener
                            // receives this fragment and the tapped word.
                            builder.grid();
                            builder.sheet(R.menu.topword_dictionary_list);
                            builder.listener(new TopWordDialogClickListener(TopWord.this, word));
                            mBottomSheet = builder.show();
                        }
                    }
                    catch (Exception e) {
                        WriteLog.GetInstance().addToLog( TAG ,"set_Listener-recycler",e.getMessage(), e);
                    }
                }
                @Override
                public void onLongClick(View view, int position) {
                }
            } ) );

            search_bar.setOnQueryTextListener( new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String newText) {
                    // Submitting does nothing extra, because filtering already runs on every text
                    // change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        // Every keystroke queries SQL_Word again: an empty query restores the full
                        // list, and any other text is passed to the search query.
                        if (newText.length() == 0) {
                            //remove filter
                            loadData();
                        } else {
                            //put filter
                            loadSearchData( newText );
                        }
                    }
                    catch (Exception e) {
                        WriteLog.GetInstance().addToLog( TAG ,"set_Listener-onQueryTextChange",e.getMessage(), e);
                    }
                    // Returning false keeps the SearchView's default handling.
                    return false;
                }
            } );

            ImageView iv = view.findViewById(R.id.imageViewArrow);
            // Clicks on the arrow go to TopWordMenuClickListener, which receives this fragment.
            iv.setOnClickListener(new TopWordMenuClickListener(this));
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"Set_ClickListener",e.getMessage(), e);
        }
    }
    /**
     * W ids load writing-ranked words and S ids load speaking-ranked words; an id not listed here
     * leaves the current list unchanged.
     */
    public void onWordListChosen(DialogInterface dialog , int menuItemId ) {
        switch ( menuItemId ) {
            case R.id.all:
                // just show all the words.
                loadData();
                break;
            case R.id.w1:
                loadWritingData("W1");
                break;
            case R.id.w2:
                loadWritingData("W2");
                break;
            case R.id.w3:
                loadWritingData("W3");
                break;
            case R.id.s1:
                loadSpeakingData("S1");
                break;
            case R.id.s2:
                loadSpeakingData("S2");
                break;
            case R.id.s3:
                loadSpeakingData("S3");
                break;
        }
    }
    public final void TextToSpeech( String text ) {

        try {
            // Three conditions must hold to speak: the engine initialised, the media volume is on,
            // and the text is non-empty.
            if ( textToSpeechFlag ) {
                PublicFunction publicFunction = new PublicFunction( requireContext() );
                if (publicFunction.checkMediaVolume()) {
                    // Empty text is ignored without a toast; QUEUE_FLUSH cuts off anything still
                    // being spoken, so repeated taps don't queue up.
                    if (!text.equals( "" ))
                        mTextToSpeech.speak( text , TextToSpeech.QUEUE_FLUSH , null , null );
                }
                else{
                    Toast.makeText( requireContext() , requireContext().getString( R.string.media_volume_is_off ) , Toast.LENGTH_SHORT ).show();
                }
            }
            else{
                Toast.makeText( requireContext() , requireContext().getString( R.string.not_support_tts ) , Toast.LENGTH_SHORT ).show();
            }
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"TextToSpeech",e.getMessage(), e);
        }
    }
    private void addUse() {
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences( getContext() );
            // Reads the stored count, defaulting to 0, and adds one; for example, a stored 4
            // becomes 5, which is one of the values that show the info dialog.
            int UseApp = settings.getInt( "UseAppTopWord" , 0 ) + 1;
            settings = PreferenceManager.getDefaultSharedPreferences( getContext() );
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt( "UseAppTopWord" , UseApp );
            // apply writes in the background, but the in-memory preferences are updated at once,
            // so the next read sees the new count.
            editor.apply();
            // The dialog appears only on the 1st, 5th and 10th creation of this view; the counter
            // keeps growing past 10.
            if (UseApp == 1 || UseApp == 5 || UseApp == 10) {
                showInfo();
            }
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG, "addUse", e.getMessage(), e );
        }
    }
    private void loadData() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager( requireContext() );
            words = new SQL_Word().getAllWordList();
            // Mode 0 shows speaking and writing ranks together; a new adapter and layout manager
            // replace the old ones on every load.
            WordsRecyclerAdapter adapter = new WordsRecyclerAdapter( words , 0 );
            recycler.setLayoutManager( layoutManager );
            recycler.setAdapter( adapter );
        }
        catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"loadData",e.getMessage(), e);
        }
    }
    private void loadSearchData( String SearchText ) {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager( requireContext() );
            // The search text goes straight to SQL_Word, and results use the same mode 0 as the
            // full list.
            words = new SQL_Word().getAllWordSearchList( SearchText );
            WordsRecyclerAdapter adapter = new WordsRecyclerAdapter( words , 0 );
            recycler.setLayoutManager( layoutManager );
            recycler.setAdapter( adapter );
        }
        catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"loadSearchData",e.getMessage(), e);
        }
    }
    private void loadSpeakingData(String rank) {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager( requireContext() );
            words = new SQL_Word().getSpeakingWordList( rank );
            // Mode 1 shows only the speaking rank.
            WordsRecyclerAdapter adapter = new WordsRecyclerAdapter( words , 1 );
            recycler.setLayoutManager( layoutManager );
            recycler.setAdapter( adapter );
        }
        catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"loadSpeakingData",e.getMessage(), e);
        }
    }
    private void loadWritingData(String rank) {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager( requireContext() );
            words = new SQL_Word().getWritingWordList( rank );
            // Mode 2 shows only the writing rank.
            WordsRecyclerAdapter adapter = new WordsRecyclerAdapter( words , 2 );
            recycler.setLayoutManager( layoutManager );
            recycler.setAdapter( adapter );
        }
        catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"loadWritingData",e.getMessage(), e);
        }
    }
    public final void showBrowser( String url_File ) {
        try {
            // Nothing is started while the activity is finishing; a URL that no app handles
            // throws, and the error is logged.
            if (!requireActivity().isFinishing())
                startActivity( new Intent( Intent.ACTION_VIEW , Uri.parse( url_File ) ) );
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"showBrowser",e.getMessage(), e);
        }
    }
    private void showInfo() {
        try {
            pDialog = new PrettyDialog( requireContext() );
            pDialog.setTitle( "S1, S2, S3       W1, W2, W3" );
            pDialog.setMessage( getString( R.string.show_top_word_info ) );
            pDialog.setIcon( R.drawable.pdlg_icon_info );
            pDialog.setIconTint( R.color.pdlg_color_green );
            pDialog.addButton( getString( R.string.ok ) , R.color.pdlg_color_black , R.color.pdlg_color_green ,
                    () -> {
                        try {
                            // Clearing the field after dismissing lets the dialog object be
                            // released.
                            pDialog.dismiss();
                            pDialog = null;
                        } catch (Exception e) {
                            WriteLog.GetInstance().addToLog( TAG, "showInfo-ok", e.getMessage(), e );
                        }
                    }
            );
            pDialog.show();
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG, "showInfo", e.getMessage(), e );
        }
    }
    @Override
    public void onDestroyView() {
        // The engine is stopped, then released; onCreateView builds a new one, so a recreated view
        // never reuses this engine.
        super.onDestroyView();
        try {
            if (mTextToSpeech != null) {
                mTextToSpeech.stop();
                mTextToSpeech.shutdown();
            }
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"onDestroyView",e.getMessage(), e);
        }
    }
    @Override
    public void onInit(int status) {
        try {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeechFlag = true;
                TypedValue speechRate = new TypedValue();
                // resolveRefs true follows resource aliases; the dimen must hold a float, which is
                // used as the speech rate multiplier, where 1.0 is normal speed.
                getResources().getValue( R.dimen.SpeechRate , speechRate , true );
                mTextToSpeech.setSpeechRate( speechRate.getFloat() );
            } else
                textToSpeechFlag = false;
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"onInit",e.getMessage(), e);
        }
    }
}
