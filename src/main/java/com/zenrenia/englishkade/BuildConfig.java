package com.zenrenia.englishkade;

public final class BuildConfig
{
  public static final String APPLICATION_ID = "com.zenrenia.englishkade";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int GooglePlayBuild = 1;
  public static final int ShowAdMob = 1;
  public static final int ShowDoreSara = 1;
  public static final int ShowPodcast = 0;
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.2";
}
