// Stand-in for Vungle's init listener, which no registry here serves.
package com.vungle.publisher;

public interface VungleInitListener {

    void onSuccess();

    void onFailure(Throwable error);
}
