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
    }
    catch (Exception e)
    {
      WriteLog.GetInstance().addToLog(TAG, "DailyTips", e.getMessage(), e);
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
      // Each entry's description decides whether it fills the title or the body. When several
      // entries share a description, the last one wins.
      for (int i = 0; i < this.appInfoFMS.size(); i++)
      {
        // A null description or list throws, and the outer catch handles it. The remaining entries
        // are skipped and the ad is not requested. Descriptions other than "title" and "body" are
        // ignored.
        switch (this.appInfoFMS.get(i).getDesc())
        {
          case "title":
            titleView.setText(this.appInfoFMS.get(i).getValue());
            break;
          case "body":
            bodyView.setText(this.appInfoFMS.get(i).getValue());
            break;
        }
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
        WriteLog.GetInstance().addToLog(TAG, "onCreateView-mAdView", e.getMessage(), e);
      }
    }
    catch (Exception e)
    {
      WriteLog.GetInstance().addToLog(TAG, "onCreateView", e.getMessage(), e);
    }
    // The view is returned even after a failure, possibly with only some text filled in.
    return view;
  }
}
