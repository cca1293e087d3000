/*
 * Holds two integer settings, Notification and PodCast. The no-argument constructor and setters
 * let a caller or mapper fill it field by field, and any setting left unset reads as 0.
 */
package com.zenrenia.englishkade.Model;

public class ConfigModel {
    private int Notification;
    private int PodCast;
    public ConfigModel(){}
    public ConfigModel(int notification, int podCast) {
        Notification = notification;
        PodCast = podCast;
    }

    public int getNotification() {
        return Notification;
    }

    public int getPodCast() {
        return PodCast;
    }

    public void setNotification(int notification) {
        Notification = notification;
    }

    public void setPodCast(int podCast) {
        PodCast = podCast;
    }
}
