package com.crexify.tv.app;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AppSettings;
import unnamed.EventItem;

public final class ProApplication extends Application {
    public static ProApplication instance;
    public AppSettings settings;
    public List highlights;
    public List channels;
    public List<EventItem> events;
    // One pool for every list, so rows made for one screen are reused by the next.
    final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public final void onCreate() {
        super.onCreate();
        instance = this;
        settings = new AppSettings(this);
    }

    public final void attachRecycler(final RecyclerView recyclerView) {
        recyclerView.setRecycledViewPool(viewPool);
    }
}
