package com.github.weltebex.callrecorder.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import adapter.RecordListAdapter;

import app.ads.AppContext;
import app.ads.BaseAdActivity;
import app.callrecorder.listeners.AudioListLoader;

import databinding.MainActivityBinding;

import insets.InsetsHelper;

/**
 * The recordings, newest first, reloaded each time the screen shows. From here the user records,
 * plays a recording and opens the settings.
 */
public final class MainActivity extends BaseAdActivity {
    public RecordListAdapter adapter;
    public MainActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        InsetsHelper.applyTopInset(binding.tvTitle);

        adapter = new RecordListAdapter(this);
        binding.lvRecords.setAdapter(adapter);
        binding.lvRecords.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, PlayAudioActivity.class);
            intent.putExtra("KEY_DATA", adapter.getItem(position));
            startActivity(intent);
        });
        binding.btnRecord.setOnClickListener(v -> startActivity(new Intent(this, RecordAudioActivity.class)));
        binding.btnSettings.setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppContext.backgroundHandler.post(new AudioListLoader(this));
    }

    @Override
    public ViewGroup getAdContainer() {
        return binding != null ? binding.flAdContainer : null;
    }

    @Override
    public void initAds() {
    }
}
