// Stand-in for the Vungle publisher SDK, which no registry here serves (an ad service, not
// rebuilt): placements given to init can be loaded and played; playing starts the stand-in ad
// activity and answers the listeners on the main looper.
package com.vungle.publisher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub {

    private static final VunglePub instance = new VunglePub();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<VungleAdEventListener> listeners = new ArrayList<>();
    private final Set<String> placements = new HashSet<>();
    private final Set<String> available = new HashSet<>();
    private final AdConfig globalAdConfig = new AdConfig();
    private Context context;
    private String appId;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String[] placements, final VungleInitListener listener) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.placements.addAll(Arrays.asList(placements));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public void clearAndSetEventListeners(VungleAdEventListener... listeners) {
        this.listeners.clear();
        this.listeners.addAll(Arrays.asList(listeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public void loadAd(final String placementId) {
        if (!placements.contains(placementId)) {
            return;
        }
        available.add(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (VungleAdEventListener listener : new ArrayList<>(listeners)) {
                    listener.onAdAvailabilityUpdate(placementId, true);
                }
            }
        });
    }

    public boolean isAdPlayable(String placementId) {
        return available.contains(placementId);
    }

    /**
     * Unlike Vungle, which calls onAdEnd only when the ad closes and reports onUnableToPlayAd for
     * a placement that is not loaded, this stub calls onAdStart and onAdEnd at once, as a
     * completed view without a click, and plays any placement.
     */
    public void playAd(String placementId, AdConfig config) {
        available.remove(placementId);
        Intent intent = new Intent(context, VungleAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(VungleAdActivity.EXTRA_APP_ID, appId);
        intent.putExtra(VungleAdActivity.EXTRA_PLACEMENT, placementId);
        context.startActivity(intent);
        for (VungleAdEventListener listener : new ArrayList<>(listeners)) {
            listener.onAdStart(placementId);
        }
        for (VungleAdEventListener listener : new ArrayList<>(listeners)) {
            listener.onAdEnd(placementId, true, false);
        }
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }
}
