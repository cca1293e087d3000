package com.zenrenia.englishkade.FireBase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.zenrenia.englishkade.PublicClass.WriteLog;

import d.c.d.z.e0;

public class MyFirebaseMessagingService
  extends FirebaseMessagingService
{
  private static final String TAG = "MyFirebaseMessagingService";
  
  private void scheduleJob() {}
  
  private void sendRegistrationToServer() {}
  
  @Override
  public void onMessageReceived(e0 message)
  {
    try
    {
      // Only messages whose c() map has at least one entry reach scheduleJob().
      if (message.c().size() > 0)
      {
        scheduleJob();
      }
      return;
    }
    catch (Exception e)
    {
      // Exceptions are logged and swallowed, so a bad message does not propagate out of the
      // service.
      WriteLog.GetInstance().addToLog("MyFirebaseMessagingService", "onMessageReceived", e.getMessage(), e);
    }
  }
  
  @Override
  public void onNewToken(String token)
  {
    sendRegistrationToServer();
  }
}
