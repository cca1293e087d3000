package com.zenrenia.englishkade.MainView.DailyTips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.zenrenia.englishkade.Model.AppInfo;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

public class DailyTips
  extends Fragment
{
  private static final String TAG = "DailyTips";
  private List<AppInfo> appInfoFMS;
  
  // Used by the framework, which re-creates fragments this way, for example after a rotation.
  public DailyTips()
  {
  }

  public DailyTips(List<AppInfo> appInfoFMS)
  {
    try
    {
      this.appInfoFMS = appInfoFMS;
      return;
    }
    catch (Exception e)
    {
      WriteLog.GetInstance().addToLog("DailyTips", "DailyTips", e.getMessage(), e);
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_daily_tips, container, false);
    try
    {
      TextView titleView = view.findViewById(R.id.txt_title);
      TextView bodyView = view.findViewById(R.id.txt_body);
      int i = 0;
      // Each entry's description decides whether it fills the title or the body
      while (i < this.appInfoFMS.size())
      {
        // A null description or list throws, and the outer catch handles it. The remaining entries
        // are skipped and the ad is not requested.
        String str = this.appInfoFMS.get(i).getDesc();
        int j = -1;
        int k = str.hashCode();
        // The hash only narrows the choice, and equals() confirms the match. Descriptions other
        // than "title" and "body" keep -1 and are ignored.
        if (k != 3029410)
        {
          if ((k == 110371416) && (str.equals("title"))) {
            j = 0;
          }
        }
        else if (str.equals("body")) {
          j = 1;
        }
        // When several entries share a description, the last one wins.
        if (j != 0)
        {
          if (j == 1) {
            bodyView.setText(this.appInfoFMS.get(i).getValue());
          }
        }
        else {
          titleView.setText(this.appInfoFMS.get(i).getValue());
        }
        i += 1;
      }
      // An ad failure is logged separately and does not affect the text already set.
      try
      {
        AdView adView = view.findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        adView.loadAd(request);
      }
      catch (Exception e)
      {
        WriteLog.GetInstance().addToLog("DailyTips", "onCreateView-mAdView", e.getMessage(), e);
      }
    }
    catch (Exception e)
    {
      WriteLog.GetInstance().addToLog("DailyTips", "onCreateView", e.getMessage(), e);
    }
    // The view is returned even after a failure, possibly with only some text filled in.
    return view;
  }
}
