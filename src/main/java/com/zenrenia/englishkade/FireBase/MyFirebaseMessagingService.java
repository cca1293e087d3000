/*
 * Handles Firebase Cloud Messaging callbacks. A message carrying data calls scheduleJob(), and a
 * new token calls sendRegistrationToServer(). Exceptions raised while inspecting a message are
 * logged instead of propagated.
 */
package com.zenrenia.englishkade.FireBase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.zenrenia.englishkade.PublicClass.WriteLog;

import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService
  extends FirebaseMessagingService
{
  private static final String TAG = "MyFirebaseMessagingService";
  
  private void scheduleJob() {}
  
  private void sendRegistrationToServer() {}
  
  @Override
  public void onMessageReceived(RemoteMessage message)
  {
    try
    {
      // Only messages whose getData() map has at least one entry reach scheduleJob().
      if (message.getData().size() > 0)
      {
        scheduleJob();
      }
    }
    catch (Exception e)
    {
      // The exception is swallowed, so the callback returns normally.
      WriteLog.GetInstance().addToLog(TAG, "onMessageReceived", e.getMessage(), e);
    }
  }
  
  @Override
  public void onNewToken(String token)
  {
    // The token string itself is not passed on.
    sendRegistrationToServer();
  }
}
